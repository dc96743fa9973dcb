/*
 * Drives the About and Wishes tabs of a started MainActivity and checks what they show, which
 * pages their buttons open, and how the ad banner follows billing callbacks. Each test starts the
 * app through AppHost, and stop tears it down afterwards. openTab selects a bottom navigation
 * item, calls AppHost.idle, and returns the navigation_fragment container, whose texts the tests
 * then compare. The banner test calls the BillingManager that Koin holds for BillingApi directly.
 */
package ru.obmetec.easymusic;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ru.obmetec.easymusic.billing.BillingApi;
import ru.obmetec.easymusic.billing.BillingManager;
import ru.obmetec.easymusic.run.AppHost;
import ru.obmetec.easymusic.screens.main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @After
    public void stop() {
        AppHost.stopApp();
    }

    @Test
    public void aboutShowsTheVersionAndTheStatusWithoutABuyButton() throws Exception {
        MainActivity activity = AppHost.startApp();

        View about = openTab(activity, R.id.navigation_about);

        // The expected texts are the version, the not-supported status and the privacy link, in
        // screen order, so any extra visible text fails the comparison.
        assertEquals(List.of("1.9", activity.getString(R.string.subscription_not_supported),
                activity.getString(R.string.privacy_policy)), AppHost.visibleTexts(about));
        // The buy button must exist in the tree but stay hidden while subscriptions are reported
        // as unsupported.
        assertEquals(View.GONE, buyButton(about).getVisibility());
        assertTrue(AppHost.analytics().contains("event navigate.about {}"));
    }

    @Test
    public void privacyAndSocialButtonsOpenTheirPages() throws Exception {
        MainActivity activity = AppHost.startApp();
        View about = openTab(activity, R.id.navigation_about);

        List<String> opened = new ArrayList<>();
        for (String description : List.of("Privacy policy", "VK", "Facebook", "Telegram")) {
            // The privacy button is found by its visible text and the social buttons by content
            // description; each click must start one VIEW intent, which is read next.
            View button = description.equals("Privacy policy")
                    ? find(about, description, View.FIND_VIEWS_WITH_TEXT)
                    : find(about, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            button.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            opened.add(intent.getDataString());
        }

        assertEquals(List.of("https://www.freeprivacypolicy.com/privacy/view/00000000000000000000000000000000",
                "https://vk.com/sample_page", "https://www.facebook.com/groups/SampleGroup", "https://t.me/sample_channel"), opened);
        // containsAll ignores order and any other events, so only the three social taps are
        // required.
        assertTrue(AppHost.analytics().containsAll(List.of("event social.tapped {service=vk}", "event social.tapped {service=fb}",
                "event social.tapped {service=tg}")));
    }

    @Test
    public void theBannerFollowsWhatTheBillingClientReports() throws Exception {
        MainActivity activity = AppHost.startApp();
        ViewGroup banner = activity.findViewById(R.id.ad_banner);
        BillingManager billing = (BillingManager) get(BillingApi.class);
        int shown = banner.getChildCount();
        assertTrue("the client reported unpaid at start", shown > 0);

        // A purchase reported with purchaseState 0 for the monthly product must empty the banner,
        // and the later onBillingInitialized must bring back exactly one child.
        billing.onProductPurchased("subscription.month", new TransactionDetails(new PurchaseInfo(
                "{\"productId\":\"subscription.month\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "")));
        assertEquals(0, banner.getChildCount());

        billing.onBillingInitialized();
        assertEquals(1, banner.getChildCount());
        assertEquals("Advertisement", AppHost.visibleTexts(banner).get(0));
    }

    @Test
    public void theWishesTabShowsTheWishes() throws Exception {
        MainActivity activity = AppHost.startApp();

        View wishes = openTab(activity, R.id.navigation_wishes);

        assertTrue(AppHost.visibleTexts(wishes).contains(activity.getString(R.string.wishes_text)));
    }

    private static View openTab(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        AppHost.idle();
        // The navigation_fragment container is returned instead of the whole window, so the
        // compared texts leave out the bottom navigation titles.
        return activity.findViewById(R.id.navigation_fragment);
    }

    /**
     * Searches depth-first and returns the first Button in child order, or null when the tree has
     * none, which would make the visibility check throw.
     */
    private static Button buyButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = buyButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View root, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, flags);
        // Returns the first match; with no match, get(0) on the empty list throws
        // IndexOutOfBoundsException and fails the test at the lookup.
        return found.get(0);
    }
}
