/*
 * Tests the play bar's Download button from end to end: the storage permission request, the saved
 * file's bytes, the four-download quota and its reset by ad, a denied permission, and cancelling
 * with a second click. Each test plays a search result through AppHost and clicks the button. It
 * then answers the permission request, steps the main looper or waits on a condition, and inspects
 * one of three things: the file under the public Downloads/EasyMusic folder, the shown dialog, or
 * the TrackViewModel held by the activity's PlayerViewModel. DownloadQuota comes from Koin, so the
 * test and the app share one quota.
 */
package ru.obmetec.easymusic;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import ru.obmetec.easymusic.run.AppHost;
import ru.obmetec.easymusic.screens.main.view.MainActivity;
import ru.obmetec.easymusic.screens.player.PlayerViewModel;
import ru.obmetec.easymusic.screens.player.TrackViewModel;
import ru.obmetec.easymusic.services.quota.DownloadQuota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @After
    public void stop() {
        AppHost.stopApp();
    }

    @Test
    public void downloadFromThePlayBarSavesTheServedBytes() throws Exception {
        MainActivity activity = AppHost.startApp();
        AppHost.search(activity, "rain");
        // Index 1 is the second result of the rain search; its saved file is named
        // title(artist).mp3, as below.
        View playBar = AppHost.play(activity, 1);
        byte[] served = AppHost.served(AppHost.playingUrl());
        ImageView button = (ImageView) AppHost.viewDescribed(playBar, "Download");

        button.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        AppHost.answerPermission(activity, true);

        File file = new File(folder(), "After the Rain(North Harbour).mp3");
        // The wait also requires the button to show the download icon again, so the test ends only
        // after the button has returned to that icon, not as soon as the bytes are written.
        AppHost.waitUntil("the file", () -> file.length() == served.length
                && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_file_download_black_24dp);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void afterFourDownloadsTheLimitDialogOffersAnAdThatResetsTheQuota() throws Exception {
        MainActivity activity = AppHost.startApp();
        DownloadQuota quota = get(DownloadQuota.class);
        // canDownload is checked before each of the four records, so the limit is exactly four and
        // not fewer.
        for (int i = 0; i < 4; i++) {
            assertTrue(quota.canDownload());
            quota.recordDownload();
        }
        assertFalse(quota.canDownload());
        AppHost.search(activity, "rain");
        View playBar = AppHost.play(activity, 1);

        AppHost.viewDescribed(playBar, "Download").performClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.limit_exceeded_no_subscribe),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.watch_ad), ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The neutral button is hidden and no permission was requested, so the quota check runs
        // before any permission request.
        assertEquals(View.GONE, ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button the quota allows downloads again, and a new click reaches the
        // permission request.
        AppHost.idle();
        assertTrue(quota.canDownload());
        AppHost.viewDescribed(playBar, "Download").performClick();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aDeniedPermissionStartsNothing() throws Exception {
        MainActivity activity = AppHost.startApp();
        AppHost.search(activity, "rain");
        View playBar = AppHost.play(activity, 1);

        AppHost.viewDescribed(playBar, "Download").performClick();
        AppHost.answerPermission(activity, false);
        AppHost.idle();

        // A null download state means no download started for the playing track; the folder must
        // be absent or empty.
        assertNull(playing(activity).getDownloadState().getValue());
        assertFalse(folder().exists() && folder().list().length > 0);
        DownloadQuota quota = get(DownloadQuota.class);
        for (int i = 0; i < 4; i++) {
            quota.recordDownload();
        }
        assertFalse("no download was counted", quota.canDownload());
    }

    @Test
    public void aSecondClickCancelsTheRunningDownload() throws Exception {
        MainActivity activity = AppHost.startApp();
        AppHost.search(activity, "rain");
        View playBar = AppHost.play(activity, 1);
        TrackViewModel track = playing(activity);

        AppHost.viewDescribed(playBar, "Download").performClick();
        AppHost.answerPermission(activity, true);
        // Running one main-looper task at a time stops as soon as the state appears, so the second
        // click lands while the download state is set.
        while (track.getDownloadState().getValue() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        AppHost.viewDescribed(playBar, "Download").performClick();
        AppHost.idle();

        assertNull(track.getDownloadState().getValue());
        File file = new File(folder(), "After the Rain(North Harbour).mp3");
        // The file can still exist right after the cancel, so the test waits for it to go; the
        // play bar must then show only the title and the artist.
        AppHost.waitUntil("the cancelled file to go", () -> !file.exists());
        assertEquals(List.of("After the Rain", "North Harbour"), AppHost.visibleTexts(playBar));
    }

    private static File folder() {
        // This is the same folder and naming that the download tests expect the app to write into.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EasyMusic");
    }

    private static TrackViewModel playing(MainActivity activity) {
        // Reads the track in the play bar from the PlayerViewModel scoped to the activity, which
        // is the instance the app's play bar uses.
        return new ViewModelProvider(activity).get(PlayerViewModel.class).getPlayBar().getValue();
    }
}
