/*
 * Drives the home screen as a user would. Settings are marked configured with a 2000 ml target,
 * the activity starts through StartTest.start, and two 250 ml drinks are entered through the plus
 * button's picker dialog. The test then checks both the screen and the stored rows. The drink
 * helper idles the main looper after each confirm so the list and progress redraw before the next
 * tap, and tearDown destroys the activity through the controller shared with StartTest.
 */
package com.selvator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import di.AppComponent;
import model.WaterIntake;
import services.AppSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class HomeTest {

    private static void drink(MainActivity activity, String amount) {
        activity.findViewById(R.id.plusButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.valuePicker);
        // The picker is set by position in its displayed strings, not by value, so the amount must
        // match one of those strings exactly; "250" selects its index in that list.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(amount));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        StartTest.finish();
    }

    @Test
    public void twoDrinksThroughThePlusButton() {
        AppSettings settings = AppSettings.Companion.getInstance();
        settings.setSettingsConfigured(true);
        settings.setDailyTargetVolume(2000);
        MainActivity activity = StartTest.start();

        drink(activity, "250");
        drink(activity, "250");

        assertEquals("500ml / 2000ml", text(activity, R.id.progressText));
        assertEquals("250 ml", text(activity, R.id.firstVolumeView));
        assertEquals("250 ml", text(activity, R.id.secondVolumeView));
        assertTrue(text(activity, R.id.firstTimeView).length() > 0);
        assertTrue(text(activity, R.id.secondTimeView).length() > 0);
        // Only two drinks exist, so the third row is hidden rather than left blank.
        assertEquals(View.GONE, activity.findViewById(R.id.thirdVolumeView).getVisibility());
        assertTrue(text(activity, R.id.statusTextView).length() > 0);

        // loadLatest(10) asks for up to ten rows; getting exactly two proves that each confirm
        // saved one row and no more.
        List<WaterIntake> stored = AppComponent.Companion.getInstance().getWaterIntakeDao().loadLatest(10);
        assertEquals(2, stored.size());
        assertEquals(250, stored.get(0).getAmount());
        assertEquals(250, stored.get(1).getAmount());
    }
}
