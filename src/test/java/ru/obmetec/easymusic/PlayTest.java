/*
 * Tests playback against Robolectric's ShadowMediaPlayer, reached as AppHost.player. It covers the
 * URL played for a tapped row, play and pause with their icons, seeking, stopping, a pause issued
 * before loading ends, and URL resolution that skips the server. The UI tests start the app,
 * search for rain and play a row through AppHost, then wait until the player state and the button
 * drawable agree. The last two tests call the AudioPlayer from Koin and an AudioRepositoryImpl
 * directly, without touching the screen.
 */
package ru.obmetec.easymusic;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import ru.obmetec.easymusic.audio.Audio;
import ru.obmetec.easymusic.audio.AudioRepositoryImpl;
import ru.obmetec.easymusic.run.AppHost;
import ru.obmetec.easymusic.screens.main.view.MainActivity;
import ru.obmetec.easymusic.services.audio.AudioPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @After
    public void stop() {
        AppHost.stopApp();
    }

    @Test
    public void tappingASongPlaysItsResolvedUrlInThePlayBar() throws Exception {
        MainActivity activity = AppHost.startApp();
        AppHost.search(activity, "rain");

        // the first row comes without a url: get.audio resolves it
        View playBar = AppHost.play(activity, 0);

        // The resolved URL must be the one played, and the waiting container must be hidden once
        // the song plays.
        assertTrue(AppHost.playingUrl().endsWith("/audio/5001_102.wav"));
        assertEquals(List.of("Rain on Glass", "Anna Vell"), AppHost.visibleTexts(playBar));
        assertFalse(activity.findViewById(R.id.play_bar_waiting_container).isShown());

        // A second tap replaces the playing song and the texts of the same play bar.
        AppHost.play(activity, 1);
        assertTrue(AppHost.playingUrl().endsWith("/audio/5002_103.wav"));
        assertEquals(List.of("After the Rain", "North Harbour"), AppHost.visibleTexts(playBar));
    }

    @Test
    public void playPauseSeekAndStopDriveThePlayer() throws Exception {
        MainActivity activity = AppHost.startApp();
        AppHost.search(activity, "rain");
        View playBar = AppHost.play(activity, 1);
        ImageView playPause = (ImageView) AppHost.viewDescribed(playBar, "Play or pause");

        playPause.performClick();
        // Both the player state and the icon are checked, so the wait fails if one of them updates
        // without the other.
        AppHost.waitUntil("pause", () -> AppHost.player.getState() == State.PAUSED
                && shadowOf(playPause.getDrawable()).getCreatedFromResId() == R.drawable.ic_play_arrow_black_24dp);
        playPause.performClick();
        AppHost.waitUntil("resume", () -> AppHost.player.getState() == State.STARTED
                && shadowOf(playPause.getDrawable()).getCreatedFromResId() == R.drawable.ic_pause_black_24dp);

        SeekBar seekBar = findSeekBar(playBar);
        assertEquals(242000, seekBar.getMax());
        // setProgress alone is not a user drag, so the tracking callbacks are invoked by
        // reflection around it, as a drag would invoke them.
        ReflectionHelpers.callInstanceMethod(seekBar, "onStartTrackingTouch");
        seekBar.setProgress(120000);
        ReflectionHelpers.callInstanceMethod(seekBar, "onStopTrackingTouch");
        AppHost.idle();
        // The check uses at-least because playback may move past the target after the seek.
        assertTrue(AppHost.player.getCurrentPositionRaw() >= 120000);

        AppHost.viewDescribed(playBar, "Stop").performClick();
        // Stopping must reach STOPPED and also hide the whole play bar.
        AppHost.waitUntil("stop", () -> AppHost.player.getState() == State.STOPPED && !playBar.isShown());
    }

    @Test
    public void aPauseWhileTheSongIsStillLoadingPausesItOnceItPlays() throws Exception {
        AppHost.startApp();
        AtomicBoolean loaded = new AtomicBoolean();
        // a sound that takes the player a while to load, as over a slow network
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Parking for half a second inside the provider delays preparation, so pause is called
            // while the sound is still loading.
            LockSupport.parkNanos(500_000_000L);
            loaded.set(true);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        AudioPlayer player = get(AudioPlayer.class);

        player.play(AppHost.catalogue.baseUrl() + "/audio/slow.wav");
        player.pause();

        AppHost.waitUntil("the sound", loaded::get);
        // The short sleep gives the player time after loading before its state is read.
        Thread.sleep(200);
        assertEquals(State.PAUSED, AppHost.player.getState());
    }

    @Test
    public void resolvingAnAudioThatHasAUrlAsksNoServer() {
        // The API points at port 1 on the loopback address, so this test can pass only if no
        // server request is made.
        System.setProperty("easymusic.api.url", "http://127.0.0.1:1");
        Audio audio = new Audio("1", "2", "Artist", "Title", 60, "http://host/1.wav", "", "0", "3", "/a/b/c/", List.of("c"));

        // assertSame proves that the same instance comes back with its own URL kept.
        assertSame(audio, new AudioRepositoryImpl().resolveAudioUrl(audio).blockingGet());
        assertEquals("http://host/1.wav", audio.getUrl());
    }

    /**
     * Searches depth-first and returns the first SeekBar in child order, or null when the tree has
     * none.
     */
    private static SeekBar findSeekBar(View view) {
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                SeekBar found = findSeekBar(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
