/*
 * Robolectric test that opens the settings screen from MainActivity and checks that a new daily
 * target and new units are saved in AppSettings and also change the texts shown. Before launch the
 * settings are set to metric units and a 2000 ml target and all consent is stored, so the starting
 * texts are known. Each dialog is taken as the newest one shown, so the steps must run in this
 * order.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.selvator.water.MainActivity;
import com.selvator.water.R;

import java.util.Arrays;

import consent.ConsentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import services.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void targetAndUnitsChangeShowOnScreenAndInSettings() {
        AppSettings settings = AppSettings.Companion.getInstance();
        settings.setSettingsConfigured(true);
        settings.setVolumeImperial(false);
        settings.setWeightImperial(false);
        settings.setDailyTargetVolume(2000);
        new ConsentInfo(true, true, true).save(RuntimeEnvironment.getApplication());

        // setup() brings the activity to resumed; the idle runs posted work before the first
        // click.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.actionBarButton).performClick();
        idle();
        // Settings open as a fragment in the full-screen container, covering the tabs.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.full_screen_container);
        assertTrue(shown instanceof SettingsFragment);
        TextView target = activity.findViewById(R.id.targetInput);
        // Metric volume is shown in litres: 2000 ml reads "2 l".
        assertEquals("2 l", target.getText().toString());
        TextView units = activity.findViewById(R.id.unitsView).findViewById(R.id.valueText);
        assertEquals("kg / ml", units.getText().toString());

        // Target: 2000 ml preselected, 2500 ml picked.
        target.performClick();
        AlertDialog targetDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = targetDialog.findViewById(R.id.valuePicker);
        // The picker's value is an index into its displayed strings, so the preselected amount is
        // read by looking that index up.
        assertEquals("2000", picker.getDisplayedValues()[picker.getValue()]);
        // The wanted amount is chosen by its index among the displayed strings.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf("2500"));
        targetDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2500, settings.getDailyTargetVolume());
        // 2500 ml shows as "2.5 l".
        assertEquals("2.5 l", ((TextView) activity.findViewById(R.id.targetInput)).getText().toString());

        // Units: imperial weight and volume.
        activity.findViewById(R.id.unitsView).performClick();
        idle();
        AlertDialog unitsDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) unitsDialog.findViewById(R.id.weight_imperial_button)).setChecked(true);
        ((RadioButton) unitsDialog.findViewById(R.id.volume_imperial_button)).setChecked(true);
        unitsDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The single OK of the units dialog saves both weight and volume choices.
        assertTrue(settings.isWeightImperial());
        assertTrue(settings.isVolumeImperial());
        units = activity.findViewById(R.id.unitsView).findViewById(R.id.valueText);
        assertEquals("lb / oz", units.getText().toString());
        // 2500 ml is 84.5 US fl oz.
        assertEquals("85 oz", ((TextView) activity.findViewById(R.id.targetInput)).getText().toString());

        // Back returns to the tabs.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // An empty container means the settings fragment was removed and the tabs show again.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.full_screen_container));
    }
}
