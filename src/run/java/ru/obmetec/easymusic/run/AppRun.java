/*
 * Runs the app once under Robolectric as a single JUnit test and prints the visible texts after
 * each step that the system properties ask for. The steps run in a fixed order: the first screen,
 * then the search, then the taps with optional downloads, then the final tab. All of them act on
 * the one MainActivity that AppHost.startApp returns, and stop ends the app after run, even when a
 * step throws.
 */
package ru.obmetec.easymusic.run;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.download.DownloadsKt;
import ru.obmetec.easymusic.screens.main.view.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the app in Robolectric as Android would, drives its screen as the system
 * properties say, and prints what the screen shows.
 *   -Dquery=TEXT          search the catalogue for TEXT
 *   -Dtap=N[,M...]        tap the N-th song of the results (from 1), then the M-th ...
 *   -Ddownload=true       download each tapped song from the play bar
 *   -Dtab=downloads|about|wishes|search   switch to that tab at the end
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @After
    public void stop() {
        AppHost.stopApp();
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = AppHost.startApp();
        // The root view of the navigation bar's window covers the whole screen, and the final tab
        // reads this same view again.
        View screen = activity.findViewById(R.id.navigation).getRootView();
        print("Screen", AppHost.visibleTexts(screen));

        String query = System.getProperty("query");
        if (query != null) {
            print("Found for \"" + query + "\"", AppHost.visibleTexts(AppHost.search(activity, query)));
        }

        String tap = System.getProperty("tap");
        if (tap != null) {
            for (String row : tap.split(",")) {
                // Rows are counted from 1 on the command line but passed to play from 0, so
                // -Dtap=2,3 plays index 1 and then index 2.
                View playBar = AppHost.play(activity, Integer.parseInt(row.trim()) - 1);
                print("Play bar", AppHost.visibleTexts(playBar));
                System.out.println("Player: " + AppHost.player.getState() + ", playing " + AppHost.playingUrl());
                // Boolean.getBoolean is true only when the download property equals "true",
                // ignoring case.
                if (Boolean.getBoolean("download")) {
                    download(activity, playBar);
                }
            }
        }

        String tab = System.getProperty("tab");
        if (tab != null) {
            BottomNavigationView navigation = activity.findViewById(R.id.navigation);
            // This fixed order turns the tab name into a menu position, so "about" gives 2 and
            // selects the third item; the order must match the menu.
            int item = Arrays.asList("search", "downloads", "about", "wishes").indexOf(tab);
            navigation.setSelectedItemId(navigation.getMenu().getItem(item).getItemId());
            AppHost.idle();
            print("Tab " + tab, AppHost.visibleTexts(screen));
        }
    }

    private static void download(MainActivity activity, View playBar) throws Exception {
        byte[] served = AppHost.served(AppHost.playingUrl());
        // The last request is kept so that a new one can be told apart by identity; it is granted
        // only if the click asked again.
        Object before = shadowOf(activity).getLastRequestedPermission();
        AppHost.viewDescribed(playBar, "Download").performClick();
        AppHost.idle();
        if (shadowOf(activity).getLastRequestedPermission() != before) {
            AppHost.answerPermission(activity, true);
        }
        List<String> track = AppHost.visibleTexts(playBar);
        // The first play-bar text is the title and the second is the artist, which is the order
        // buildFilePath takes.
        File file = new File(DownloadsKt.buildFilePath(track.get(0), track.get(1)));
        // Equal length only ends the wait; the byte comparison below reports whether the content
        // also matches.
        AppHost.waitUntil("the download", () -> file.length() == served.length);
        boolean same = Arrays.equals(Files.readAllBytes(file.toPath()), served);
        System.out.println("Downloaded: " + file + " (" + file.length() + " bytes, "
                + (same ? "the served bytes" : "NOT the served bytes") + ")");
        print("Play bar", AppHost.visibleTexts(playBar));
    }

    private static void print(String title, Iterable<String> texts) {
        System.out.println("== " + title);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }
}
