/*
 * Runs the app under Robolectric for runs and tests. startApp starts CatalogueServer, points the
 * app at it through a system property, registers the catalogue's sounds with the shadow media
 * player and builds MainActivity; stopApp resets that static state. The wait helpers advance the
 * main looper in small steps, and search, play and clickRow build on them to act as a user would.
 * visibleTexts, playingUrl and analytics read back what the app shows, plays and logs.
 */
package ru.obmetec.easymusic.run;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import org.koin.core.context.ContextFunctionsKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import catalogue.CatalogueServer;
import com.yandex.metrica.YandexMetrica;
import io.reactivex.disposables.Disposable;
import ru.obmetec.easymusic.audio.Audio;
import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.screens.audioclick.AudioClickBus;
import ru.obmetec.easymusic.screens.downlloads.view.SavedListState;
import ru.obmetec.easymusic.screens.main.view.MainActivity;
import ru.obmetec.easymusic.screens.search.view.SearchStateHolderKt;
import ru.obmetec.easymusic.screens.search.viewmodel.LoadingItem;
import ru.obmetec.easymusic.screens.search.viewmodel.SongViewModel;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run under Robolectric, as Android would do it: the catalogue stand-in the app is
 * pointed at, the main thread's passing time, and the answers to permission requests. Robolectric binds
 * AudioService itself (robolectric.bindRealServices in the pom). Runs and tests start the app here and
 * stop it with stopApp.
 */
public final class AppHost {
    /**
     * Wall-clock time, not looper time: a wait gives up after fifteen real seconds.
     */
    private static final long TIMEOUT_MS = 15000;

    /** The media player of the app's AudioService. */
    public static ShadowMediaPlayer player;
    /**
     * Set by startApp and cleared by stopApp; playingUrl reads it, so it works only between the
     * two.
     */
    public static CatalogueServer catalogue;

    private AppHost() {
    }

    /** Starts the catalogue stand-in, then the app and its MainActivity. */
    public static MainActivity startApp() throws Exception {
        // Started first because its base URL must be in the system property before the activity is
        // built.
        catalogue = CatalogueServer.start();
        System.setProperty("easymusic.api.url", catalogue.baseUrl());
        // Each entry maps a sound URL to its duration, which MediaInfo gets with a preparation
        // delay of 0; without an entry the shadow player rejects that URL as a data source.
        for (Map.Entry<String, Integer> sound : catalogue.audioDurations().entrySet()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getKey()), new ShadowMediaPlayer.MediaInfo(sound.getValue(), 0));
        }
        // Each new MediaPlayer replaces player, so it refers to the latest one created.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        // as on a device, the public folders (Downloads) lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // setup() takes the activity through create, start and resume to visible; idle then runs
        // what startup posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Stops what startApp started, as the end of the app's process would: Koin's context and the saved
     * list positions outlive the application otherwise.
     */
    public static void stopApp() {
        // Stopping Koin lets the next startApp start it again in the same JVM.
        ContextFunctionsKt.stopKoin();
        SavedListState.INSTANCE.setSavedState(null);
        SearchStateHolderKt.setRecyclerState(null);
        player = null;
        // The null check closes the catalogue at most once, even if stopApp runs twice.
        if (catalogue != null) {
            catalogue.close();
            catalogue = null;
        }
    }

    /** Lets the main thread run a while, with time passing, so posted work and frames happen. */
    public static void idle() {
        // Twenty steps of 10 ms advance 200 ms of looper time, running delayed tasks as they fall
        // due.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the main thread, with time passing, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        // The condition is tested before any time passes, so one that already holds costs only the
        // final idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            // Each round moves the looper 20 ms and sleeps 5 ms of real time, so other threads can
            // post results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** The system's answer to the activity's last permission request; the caller lets the main thread run. */
    public static void answerPermission(MainActivity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only a grant changes the application's permissions; a denial leaves earlier grants in
        // place.
        if (granted) {
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // One result per requested permission, all equal: two permissions answered with false give
        // two PERMISSION_DENIED entries.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The url that the app's media player was given, among the catalogue's sounds. */
    public static String playingUrl() {
        // Returns the first catalogue URL equal to the player's data source, or null when there is
        // no player or no match.
        for (String url : catalogue.audioDurations().keySet()) {
            if (player != null && DataSource.toDataSource(url).equals(player.getDataSource())) {
                return url;
            }
        }
        return null;
    }

    /** Types the query into the search screen, submits it, and waits until the list has settled. */
    public static RecyclerView search(MainActivity activity, String query) {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(query, true);
        RecyclerView list = activity.findViewById(R.id.search_list);
        // The list counts as loaded once its last item is no longer a LoadingItem; waitForList
        // checks for a non-empty list first, so get(size - 1) never meets an empty one.
        waitForList(list, items -> !(items.get(items.size() - 1) instanceof LoadingItem));
        return list;
    }

    /**
     * Taps the song at this position of the search results and waits until the play bar shows it and the
     * player plays its url, which the app fills in on the tapped Audio once get.audio resolves it.
     */
    public static View play(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.search_list);
        SongViewModel song = (SongViewModel) items(list).get(position);
        AtomicReference<Audio> tapped = new AtomicReference<>();
        // Subscribed before the tap and disposed after clickRow's idle, so only the Audio this tap
        // sends is captured.
        Disposable clicks = KoinJavaComponent.get(AudioClickBus.class).getClicks().subscribe(click -> tapped.set(click.getAudio()));
        clickRow(list, position);
        clicks.dispose();
        Audio audio = tapped.get();
        View playBar = activity.findViewById(R.id.play_bar_container);
        // The checks short-circuit in order, so the Audio's URL is read only after the bar shows,
        // the player has started and the bar's first visible text is the title.
        waitUntil("the play bar of " + song.getTitle(), () -> playBar.isShown() && player != null
                && player.getState() == ShadowMediaPlayer.State.STARTED
                && visibleTexts(playBar).get(0).equals(song.getTitle()) && !audio.getUrl().isEmpty()
                && DataSource.toDataSource(audio.getUrl()).equals(player.getDataSource()));
        return playBar;
    }

    /** The items of one of the app's lists. */
    @SuppressWarnings("unchecked")
    public static List<Object> items(RecyclerView list) {
        // Any adapter not built on ListDelegationAdapter throws ClassCastException here.
        return ((ListDelegationAdapter<List<Object>>) list.getAdapter()).getItems();
    }

    /** Runs the main thread until the list's items meet the condition and the list has settled. */
    public static void waitForList(RecyclerView list, Predicate<List<?>> condition) {
        waitUntil("the list", () -> {
            List<?> items = items(list);
            // The list must also have no pending adapter updates, no running animation and at
            // least one child, so its rows match the items.
            return items != null && !items.isEmpty() && condition.test(items)
                    && !list.hasPendingAdapterUpdates() && !list.isAnimating()
                    && list.getChildCount() > 0;
        });
    }

    /** Clicks the row at this position of a list, once it is laid out. */
    public static void clickRow(RecyclerView list, int position) {
        // A holder exists once the row is laid out; no looper work runs before the second lookup,
        // so it finds the same holder.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The texts that a user sees under this view, in screen order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when any ancestor is hidden, and returning here skips the whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped; a view's text comes before its children's, depth first in child
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view under root that this content description names. */
    public static View viewDescribed(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        // The platform matches case-insensitively and by substring, so several views can match,
        // and the first one found is returned.
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (found.isEmpty()) {
            throw new AssertionError("No view described as " + description);
        }
        return found.get(0);
    }

    /** The analytics events and errors, as the analytics stand-in logged them. */
    public static List<String> analytics() {
        List<String> events = new ArrayList<>();
        // Every message logged under the analytics library's tag, in log order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(YandexMetrica.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * Fetches a URL outside the app and returns the whole body; try-with-resources closes the
     * stream even when reading throws.
     */
    public static byte[] served(String url) throws IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
