/*
 * Tests the Downloads tab: finished files with their names and sizes, the list surviving a view
 * detach and reattach, the empty placeholder, deleting by long press, a failed delete, and opening
 * a file or forgetting a missing one. The download helper asks the DownloadManager from Koin to
 * fetch a catalogue sound, then waits until the file on disk reaches the served size.
 * openDownloads then selects the tab and waits for the list to be filled. Dialogs are read through
 * ShadowDialog, and their text through the platform message TextView.
 */
package ru.obmetec.easymusic;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import ru.obmetec.easymusic.download.DownloadManager;
import ru.obmetec.easymusic.run.AppHost;
import ru.obmetec.easymusic.screens.downloads.DownloadItem;
import ru.obmetec.easymusic.screens.main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {

    @After
    public void stop() {
        AppHost.stopApp();
    }

    @Test
    public void theDownloadsTabListsFinishedDownloadsWithNamesAndSizes() throws Exception {
        MainActivity activity = AppHost.startApp();
        download("5002_103", "After the Rain", "North Harbour");
        download("5003_105", "Slow River", "Mira Kalt");

        RecyclerView list = openDownloads(activity);

        // Each download adds three texts, the file name followed by two size texts, and the
        // entries appear in the order they were downloaded.
        assertEquals(List.of("After the Rain(North Harbour).mp3", "23.5 kB", "23.5 kB",
                "Slow River(Mira Kalt).mp3", "15.7 kB", "15.7 kB"), AppHost.visibleTexts(list));
    }

    @Test
    public void theListComesBackWhenTheScreenIsRecreated() throws Exception {
        MainActivity activity = AppHost.startApp();
        download("5003_105", "Slow River", "Mira Kalt");
        openDownloads(activity);

        // the view goes and comes back while the fragment stays
        FragmentManager fragments = activity.getSupportFragmentManager().findFragmentById(R.id.navigation_fragment).getChildFragmentManager();
        Fragment screen = fragments.getPrimaryNavigationFragment();
        // commitNow runs each transaction at once, so the fragment's view is destroyed and rebuilt
        // before the list is looked up again.
        fragments.beginTransaction().detach(screen).commitNow();
        fragments.beginTransaction().attach(screen).commitNow();

        // The list is looked up again because detaching destroys the fragment's view, so the
        // earlier RecyclerView is no longer on screen.
        RecyclerView list = activity.findViewById(R.id.downloads_list);
        // The predicate accepts any content, so this only waits for the rebuilt list to receive
        // items.
        AppHost.waitForList(list, items -> true);
        assertEquals(List.of("Slow River(Mira Kalt).mp3", "15.7 kB", "15.7 kB"), AppHost.visibleTexts(list));
    }

    @Test
    public void withoutDownloadsTheTabShowsThePlaceholder() throws Exception {
        MainActivity activity = AppHost.startApp();

        RecyclerView list = openDownloads(activity);

        assertEquals(List.of(activity.getString(R.string.empty_downloads)), AppHost.visibleTexts(list));
    }

    @Test
    public void longPressAsksThenDeletesTheDownloadAndItsFile() throws Exception {
        MainActivity activity = AppHost.startApp();
        File file = download("5002_103", "After the Rain", "North Harbour");
        RecyclerView list = openDownloads(activity);

        list.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.delete_item, file.getName()), message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Once the download is deleted, the first item is no longer a DownloadItem, so the wait
        // ends when the placeholder replaces it.
        AppHost.waitForList(list, items -> !(items.get(0) instanceof DownloadItem));

        assertFalse(file.exists());
        assertEquals(List.of(activity.getString(R.string.empty_downloads)), AppHost.visibleTexts(list));
    }

    @Test
    public void aFailedDeleteSaysSo() throws Exception {
        MainActivity activity = AppHost.startApp();
        download("5002_103", "After the Rain", "North Harbour");
        RecyclerView list = openDownloads(activity);
        list.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // Deleting the same entry through DownloadManager while the confirm dialog is open makes
        // the dialog's own delete fail, and that failure must show the delete_error toast.
        DownloadItem item = (DownloadItem) AppHost.items(list).get(0);
        get(DownloadManager.class).deleteDownload(item.getDownloadProgress().getId()).subscribe();
        AppHost.idle();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();

        assertEquals(activity.getString(R.string.delete_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOpensTheFileThroughTheProviderOrOffersToForgetAMissingOne() throws Exception {
        MainActivity activity = AppHost.startApp();
        File file = download("5002_103", "After the Rain", "North Harbour");
        RecyclerView list = openDownloads(activity);

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The file is handed out as a content URI under the app's provider authority, with a read
        // grant, instead of as a file path.
        assertEquals("content", intent.getData().getScheme());
        assertEquals("ru.obmetec.easymusic.provider", intent.getData().getAuthority());
        assertTrue(intent.getData().getPath().endsWith("/" + file.getName()));
        assertEquals("audio/mpeg", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Deleting the file on disk keeps the list entry, so the next tap finds the file missing
        // and offers file_not_exists; confirming that dialog removes the entry.
        assertTrue(file.delete());
        list.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.file_not_exists, file.getName()), message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitForList(list, items -> !(items.get(0) instanceof DownloadItem));
    }

    /** Downloads a catalogue sound through the app's DownloadManager and waits until it is complete. */
    private static File download(String key, String title, String artist) throws Exception {
        // The URL is built from the catalogue base and the key; for example, key 5002_103 gives
        // /audio/5002_103.wav, and its served length is the size the file must reach.
        String url = AppHost.catalogue.baseUrl() + "/audio/" + key + ".wav";
        long size = AppHost.served(url).length;
        get(DownloadManager.class).startDownload(url, title, artist).subscribe();
        File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EasyMusic"),
                title + "(" + artist + ").mp3");
        // Only the length ends the wait; the content is not compared here.
        AppHost.waitUntil(file.getName(), () -> file.length() == size);
        return file;
    }

    private static RecyclerView openDownloads(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_downloads);
        AppHost.idle();
        RecyclerView list = activity.findViewById(R.id.downloads_list);
        // The always-true predicate only ensures the list has been filled once, and the empty
        // placeholder counts.
        AppHost.waitForList(list, items -> true);
        return list;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
