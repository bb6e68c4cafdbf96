/*
 * Walks the first-run profile screen from MainActivity, checking each step. Choosing a gender and
 * weight recalculates the daily target at 40 ml per kg, and saving replaces the screen with
 * MainFragment. A fresh AppSettings then reads back the stored values. StartTest.finish runs after
 * the test.
 */
package com.selvator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.main2.MainFragment;
import model.Gender;
import services.AppSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class FirstRunProfileTest {

    @After
    public void tearDown() {
        StartTest.finish();
    }

    @Test
    public void profileIsStoredAndSaveLeadsToMainScreen() {
        MainActivity activity = StartTest.start();
        TextView target = activity.findViewById(R.id.dailyTargetValue);

        // Gender: male, 80 kg gives 80 * 40 ml, already a multiple of 50.
        AppCompatSpinner spinner = activity.findViewById(R.id.genderSpinner);
        spinner.setSelection(Gender.MALE.ordinal());
        // The listener is called directly so the target is recalculated now, not when the spinner
        // later reports the new selection.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, Gender.MALE.ordinal(), 0);
        assertEquals("3200", target.getText().toString());

        // Weight through the weight editor: 90 kg.
        activity.findViewById(R.id.weightValue).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.valuePicker)).setValue(90);
        ((NumberPicker) dialog.findViewById(R.id.fractionPicker)).setValue(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("90", ((TextView) activity.findViewById(R.id.weightValue)).getText().toString());
        // 90 kg × 40 ml = 3600, already a multiple of 50.
        assertEquals("3600", target.getText().toString());

        activity.findViewById(R.id.initialSettingsSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving swaps the main fragment container over to MainFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof MainFragment);

        // Read back from the database.
        AppSettings stored = AppSettings.Companion.create();
        assertTrue(stored.isSettingsConfigured());
        assertEquals(Gender.MALE, stored.getGender());
        assertEquals(90.0, stored.getWeight(), 0.001);
        assertEquals(3600, stored.getDailyTargetVolume());
    }
}
