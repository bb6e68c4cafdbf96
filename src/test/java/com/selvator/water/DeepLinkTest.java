package com.selvator.water;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.main2.MainFragment;
import services.AppSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class DeepLinkTest {

    private static void open(ActivityController<MainActivity> controller, String link) {
        // Delivers the link to the already running activity as a new intent; idling then lets the
        // tab switch happen before the pager is read.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        StartTest.finish();
    }

    @Test
    public void linksSwitchTheMainScreenTab() {
        // Settings are marked configured first, so the activity opens on the main screen with its
        // pager instead of the first-run profile.
        AppSettings.Companion.getInstance().setSettingsConfigured(true);
        ViewPager pager = StartTest.start().findViewById(R.id.viewpager);
        ActivityController<MainActivity> controller = StartTest.controller;

        open(controller, "water://open/logs");
        assertEquals(MainFragment.Companion.getLogsTabIndex(), pager.getCurrentItem());
        open(controller, "water://open/home");
        assertEquals(MainFragment.Companion.getHomeTabIndex(), pager.getCurrentItem());
        open(controller, "water://open/statistics");
        assertEquals(MainFragment.Companion.getStatisticsTabIndex(), pager.getCurrentItem());

        // An unknown path is ignored, so the statistics tab picked by the previous link stays
        // selected.
        open(controller, "water://open/unknown");
        assertEquals(MainFragment.Companion.getStatisticsTabIndex(), pager.getCurrentItem());
    }
}
