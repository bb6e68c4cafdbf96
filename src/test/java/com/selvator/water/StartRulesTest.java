package com.selvator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import consent.ConsentInfo;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import services.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void finish() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The remote value as the server holds it, fetched; MainActivity activates it on create. */
    private static void remoteForceVersion(long version) {
        FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
        remote.setRemoteValue("force_upgrade_version", version);
        remote.fetch();
    }

    @Before
    public void setUp() {
        AppSettings.Companion.getInstance().setSettingsConfigured(true);
        new ConsentInfo(true, true, true).save(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void forceUpdatePromptOnlyWhenRemoteVersionIsAboveTheApps() throws Exception {
        int versionCode = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;

        remoteForceVersion(versionCode);
        start();
        assertNull(ShadowDialog.getLatestDialog());
        finish();

        remoteForceVersion(versionCode + 1);
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.force_update_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.selvator.water", store.getDataString());
        // Not dismissed by its button: the app cannot be used until it is updated.
        assertTrue(dialog.isShowing());
        finish();
    }

    @Test
    public void resumeOnALaterDayRestartsTheActivity() {
        MainActivity activity = start();
        controller.pause().resume();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.pause();
        DateTimeUtils.setCurrentMillisFixed(new LocalDate().plusDays(1).toDateTimeAtStartOfDay().plusHours(9).getMillis());
        controller.resume();
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        finish();
    }

    @Test
    public void hardwareBackIsLogged() {
        MainActivity activity = start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(activity).getEvents()) {
            names.add(event.name);
        }
        assertTrue(names.toString(), names.contains("hardware_back_click"));
        finish();
    }
}
