/*
 * Checks the first screen after start: the application class, the Search tab selected, the welcome
 * text visible, and the four bottom navigation titles in menu order. Each of those titles must
 * also appear among the window's visible texts.
 */
package ru.obmetec.easymusic;

import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.obmetec.easymusic.run.AppHost;
import ru.obmetec.easymusic.screens.main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void stop() {
        AppHost.stopApp();
    }

    @Test
    public void appStartsOnTheSearchScreenWithTheBottomNavigation() throws Exception {
        MainActivity activity = AppHost.startApp();

        assertTrue(RuntimeEnvironment.getApplication() instanceof EasyMusicApplication);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        Menu menu = navigation.getMenu();
        assertEquals(R.id.navigation_search, navigation.getSelectedItemId());
        List<String> texts = AppHost.visibleTexts(navigation.getRootView());
        // The text list is used as the failure message, so a missing welcome text shows what was
        // on screen.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.welcome_text)));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        assertEquals(Arrays.asList("Search", "Downloads", "About", "Wishes"), titles);
        // The titles are read from the menu, so this checks that they are shown and not only
        // defined.
        assertTrue(texts.containsAll(titles));
    }
}
