/*
 * Checks which screen MainActivity opens at start: the initial settings form on a fresh install,
 * or the main screen with its three tabs once settings are configured, including after recreation.
 * HomeTest starts its activity through the same static controller, start and finish. finish
 * destroys that activity and idles the looper so queued teardown work completes before the next
 * test.
 */
package com.selvator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.main2.MainFragment;
import services.AppSettings;
import ui.initial.InitialSettingsFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class StartTest {

    static ActivityController<MainActivity> controller;

    static MainActivity start() {
        // Only the latest controller is kept, so a second start without finish leaves the first
        // activity alive.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Destroys the activity, so its screens leave the (process-wide) EventBus. */
    static void finish() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void freshInstallStartsToInitialSettings() {
        MainActivity activity = start();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        assertTrue(shown instanceof InitialSettingsFragment);
        assertTrue(activity.findViewById(R.id.initialSettingsSave).isShown());
    }

    @Test
    public void configuredSettingsStartToMainScreenWithThreeTabs() {
        AppSettings.Companion.getInstance().setSettingsConfigured(true);
        MainActivity activity = start();

        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment shown = manager.findFragmentById(R.id.main_fragment_container);
        assertTrue(shown instanceof MainFragment);
        // The main fragment is reachable both by container id and by its companion tag, and both
        // lookups return the same instance.
        assertSame(shown, manager.findFragmentByTag(MainFragment.Companion.getFragmentTag()));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens on the home tab index that MainFragment itself supplies rather than on a
        // number fixed here.
        assertEquals(MainFragment.Companion.getHomeTabIndex(), pager.getCurrentItem());

        // The pages are the main screen's own, and come back with it when rotated.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        manager = controller.get().getSupportFragmentManager();
        // After recreate the activity's own manager holds no fragment in the pager; the pager
        // fragment is found only through the recreated main fragment's child manager.
        assertNull(manager.findFragmentById(R.id.viewpager));
        shown = manager.findFragmentById(R.id.main_fragment_container);
        assertTrue(shown.getChildFragmentManager().findFragmentById(R.id.viewpager).isVisible());
        assertTrue(controller.get().findViewById(R.id.plusButton).isShown());
    }
}
