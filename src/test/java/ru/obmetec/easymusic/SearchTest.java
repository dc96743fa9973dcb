/*
 * Robolectric tests that drive the whole app through AppHost: they start it, run a search, and
 * read back the RecyclerView's rows and the analytics events the app records. They cover several
 * behaviours: result rows with their covers, paging by 50 until a short page, a new query
 * replacing a page that is still loading, and the nothing-found placeholder for both an empty
 * answer and a failed request. They also feed AudioListParser its two input shapes directly. Every
 * test starts its own app, and stop() shuts it down after each one; searches() reduces the
 * analytics to the search requests sent.
 */
package ru.obmetec.easymusic;

import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ru.obmetec.easymusic.audio.Audio;
import ru.obmetec.easymusic.audio.AudioListParser;
import ru.obmetec.easymusic.audio.AudioSearchResult;
import ru.obmetec.easymusic.run.AppHost;
import ru.obmetec.easymusic.screens.info.InfoItem;
import ru.obmetec.easymusic.screens.main.view.MainActivity;
import ru.obmetec.easymusic.screens.search.viewmodel.SongViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Runs after every test, each of which starts the app afresh with AppHost.startApp.
     */
    @After
    public void stop() {
        AppHost.stopApp();
    }

    @Test
    public void searchShowsTheMatchingSongsWithTheirCovers() throws Exception {
        MainActivity activity = AppHost.startApp();

        RecyclerView list = AppHost.search(activity, "RAIN");

        List<String> texts = AppHost.visibleTexts(list);
        // Each row gives three texts in order, title, artist and mm:ss duration, so three matches
        // make nine; upper-case RAIN also matches Rain and Train, so matching ignores case.
        assertEquals(List.of("Rain on Glass", "Anna Vell", "03:07", "After the Rain", "North Harbour", "04:02",
                "Night Train", "The Lanterns", "03:48"), texts);
        // The cover is the first child of the first row; it arrives later than the texts, so the
        // test waits for a drawable instead of asserting at once.
        ImageView cover = (ImageView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        AppHost.waitUntil("the cover", () -> cover.getDrawable() != null);
    }

    @Test
    public void pagingLoadsFiftyAtATimeUntilAShortPage() throws Exception {
        MainActivity activity = AppHost.startApp();
        RecyclerView list = AppHost.search(activity, "loop");
        // One page holds 50 items, so the query must match more than 50 songs for paging to show.
        assertEquals(50, AppHost.items(list).size());

        // Scrolling to the last loaded item asks for the next page; the wait ends once item 59 is
        // a song, that is 50 + 10 = 60 songs.
        list.scrollToPosition(49);
        AppHost.waitForList(list, items -> items.size() == 60 && items.get(59) instanceof SongViewModel);
        // Scrolling to the new end gives the list a chance to ask for a third page; the second
        // page brought only 10 of 50, so none is sent, as the two logged searches below show.
        list.scrollToPosition(59);
        AppHost.idle();

        assertEquals(60, AppHost.items(list).size());
        // Each request is logged with its query and offset, so exactly two entries mean exactly
        // two pages were fetched.
        assertEquals(List.of("search {query=loop, offset=0}", "search {query=loop, offset=50}"), searches());
    }

    @Test
    public void aNewSearchDropsThePageStillLoadingForTheOldQuery() throws Exception {
        MainActivity activity = AppHost.startApp();
        RecyclerView list = AppHost.search(activity, "loop");
        list.scrollToPosition(49);
        // Runs main-looper tasks one at a time until the second page's request is logged, so the
        // next search starts while that page is still in flight.
        while (!searches().contains("search {query=loop, offset=50}")) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Thread.sleep(300); // the old page's answer is on its way to the main thread

        // The assertion below expects only the RAIN rows, so the late loop page must not reach the
        // new list.
        list = AppHost.search(activity, "RAIN");
        AppHost.idle();

        assertEquals(List.of("Rain on Glass", "Anna Vell", "03:07", "After the Rain", "North Harbour", "04:02",
                "Night Train", "The Lanterns", "03:48"), AppHost.visibleTexts(list));
    }

    @Test
    public void nothingFoundAndAFailedRequestEndInThePlaceholder() throws Exception {
        MainActivity activity = AppHost.startApp();
        // The placeholder text is read from the app's resources so the check follows its wording.
        String nothingFound = activity.getString(R.string.nothing_found);

        RecyclerView list = AppHost.search(activity, "no such song");
        assertEquals(List.of(nothingFound), AppHost.visibleTexts(list));
        // The empty answer is also reported as its own analytics event with no parameters.
        assertTrue(AppHost.analytics().contains("event search.nothingFound {}"));

        // Closing the catalogue makes the next search fail; it must end in the same placeholder
        // and log exactly one error under the tag search stream error.
        AppHost.catalogue.close();
        list = AppHost.search(activity, "rain");
        assertEquals(List.of(nothingFound), AppHost.visibleTexts(list));
        // The placeholder is also checked as an InfoItem by its title resource, not only by its
        // visible text.
        assertEquals(R.string.nothing_found, ((InfoItem) AppHost.items(list).get(0)).getTitleRes());
        assertEquals(1, ShadowLog.getLogsForTag("search stream error").size());
    }

    @Test
    public void parserTakesABareArrayAndFallsBackToTheListAuthor() {
        // A bare array of positional rows: index 0 is the id, 7 the author id (0 here) and 14 the
        // comma-separated images; with no list author the author id comes out empty and c1,c2
        // splits into two images.
        AudioSearchResult bare = AudioListParser.INSTANCE.invoke(
                "[[7,5,\"http://a/7.wav\",\"Title\",\"Artist\",61,3,0,\"\",0,0,\"\",\"\",\"/h0/h1/h2/\",\"c1,c2\"]]");
        Audio audio = bare.getAudios().get(0);
        assertEquals("7", audio.getId());
        assertEquals("", audio.getAuthorId());
        assertEquals(List.of("c1", "c2"), audio.getImages());
        assertFalse(bare.getHasMore());

        // The object form carries a list author: row 1 has author 0 and takes 900, while row 2
        // keeps its own 44.
        AudioSearchResult listed = AudioListParser.INSTANCE.invoke("{\"AUDIO_ITEM_INDEX_AUTHOR_ID\":\"900\",\"list\":["
                + "[1,5,\"\",\"A\",\"B\",61,3,0,\"\",0,0,\"\",\"\",\"/h0/h1/h2/\",\"c\"],"
                + "[2,5,\"\",\"A\",\"B\",61,3,44,\"\",0,0,\"\",\"\",\"/h0/h1/h2/\",\"c\"]]}");
        assertEquals("900", listed.getAudios().get(0).getAuthorId());
        assertEquals("44", listed.getAudios().get(1).getAuthorId());
    }

    /**
     * Keeps only search request events and drops the leading "event " so they read as search
     * {query=..., offset=...}.
     */
    private static List<String> searches() {
        List<String> searches = new ArrayList<>();
        for (String event : AppHost.analytics()) {
            if (event.startsWith("event search {")) {
                searches.add(event.substring("event ".length()));
            }
        }
        return searches;
    }
}
