/*
 * Checks rules MainActivity applies at start and resume. These are a forced-upgrade prompt, driven
 * by a remote config version compared with the app's version code, a restart when the activity
 * resumes on a later day, and logging of the hardware back key. start marks settings configured
 * and stores full consent before building the activity, so no setup or consent screen stands in
 * the way. tearDown destroys the current controller and unpins the Joda clock that the day-change
 * test fixes.
 */
package com.selvator.water;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import consent.ConsentInfo;
import services.AppSettings;
import org.joda.time.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        AppSettings.Companion.getInstance().setSettingsConfigured(true);
        new ConsentInfo(true, true, true).save(RuntimeEnvironment.getApplication());
        // setup runs create, start and resume; the following idle lets posted start-up work run
        // before the test looks for dialogs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The value the server holds, fetched; MainActivity activates it on create. */
    private static void remoteForceVersion(long version) {
        FirebaseRemoteConfig.getInstance().setRemoteValue("force_upgrade_version", version);
        FirebaseRemoteConfig.getInstance().fetch();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void forceUpdatePromptOnlyWhenTheRemoteVersionIsAboveTheApps() throws Exception {
        int versionCode = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
        // With equal versions no prompt is shown; the prompt needs the remote value to be strictly
        // greater than the version code.
        remoteForceVersion(versionCode);
        start();
        assertNull(ShadowDialog.getLatestDialog());
        // The first activity is ended here because start overwrites the controller field, and
        // tearDown only ends the last one.
        controller.pause().stop().destroy();

        remoteForceVersion(versionCode + 1);
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts a view intent toward the app's store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.selvator.water", store.getDataString());
        // The button leaves the prompt up: the old version cannot be used.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void resumeOnALaterDayRestartsTheActivity() {
        MainActivity activity = start();
        controller.pause().resume();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.pause();
        // The clock is pinned to 09:00 the next day while the activity is paused, so the resume
        // sees a date change: the activity finishes itself and starts a fresh MainActivity.
        DateTimeUtils.setCurrentMillisFixed(new LocalDate().plusDays(1).toDateTimeAtStartOfDay().plusHours(9).getMillis());
        controller.resume();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hardwareBackIsLogged() {
        MainActivity activity = start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        boolean logged = false;
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(activity).getEvents()) {
            // OR over every logged event, so the back press only needs to appear once among them.
            logged |= event.name.equals("hardware_back_click");
        }
        assertTrue(logged);
    }
}
