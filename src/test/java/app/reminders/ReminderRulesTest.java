package app.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import alarms.AlarmsFragment;
import app.format.TimeUtils;
import com.selvator.water.R;
import com.selvator.water.services.alarm.AlarmBroadcastReceiver;
import di.AppComponent;
import model.AlarmRecord;
import services.AppSettings;

/** Jobs 7 and 8: the next-alarm rules, scheduling on and off, the receiver and the alarms screen. */
@RunWith(RobolectricTestRunner.class)
public class ReminderRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppSettings settings = AppSettings.Companion.getInstance();
    private final LocalDate today = new LocalDate();

    @Before
    public void setUp() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        settings.setAlarmStart(new LocalTime(8, 0));
        settings.setAlarmFinish(new LocalTime(20, 0));
        settings.setAlarmInterval(60);
        settings.setDailyTargetVolume(2000);
    }

    private LocalDateTime at(int hour, int minute) {
        return today.toLocalDateTime(new LocalTime(hour, minute));
    }

    private void drink(LocalDateTime time, int ml) {
        AppComponent.Companion.getInstance().getWaterIntakeDao().save(new AlarmRecord(time, ml));
    }

    private LocalDateTime next() {
        return TimeUtils.INSTANCE.getNextAlarmTime(app);
    }

    private java.util.List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void nextAlarmFollowsLastAlarmDrinksWindowAndTarget() {
        LocalDateTime tomorrowStart = today.plusDays(1).toLocalDateTime(new LocalTime(8, 0));
        // No alarm yet: install time plus the interval.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                at(9, 15).toDateTime().getMillis();
        settings.setLastWaterAlarmTime(null);
        assertEquals(at(10, 15), next());
        // Last alarm plus the interval.
        settings.setLastWaterAlarmTime(at(10, 0));
        assertEquals(at(11, 0), next());
        // Before the window: moved to its start; past its end: tomorrow's start.
        settings.setLastWaterAlarmTime(at(6, 0));
        assertEquals(at(8, 0), next());
        settings.setLastWaterAlarmTime(at(19, 30));
        assertEquals(tomorrowStart, next());
        // A drink before the last alarm changes nothing; a later one restarts the interval.
        settings.setLastWaterAlarmTime(at(10, 0));
        drink(at(9, 30), 250);
        assertEquals(at(11, 0), next());
        drink(at(10, 30), 250);
        assertEquals(at(11, 30), next());
        // Target reached: tomorrow's window start.
        drink(at(10, 45), 1500);
        assertEquals(tomorrowStart, next());
    }

    @Test
    public void schedulerAndReceiverFollowTheSettingAndThePermission() {
        settings.setLastWaterAlarmTime(new LocalDateTime());
        settings.setAlarmsEnabled(true);
        AlarmScheduler.Companion.getInstance().reschedule();
        assertEquals(1, alarms().size());
        // Off: the alarm set before is cancelled and none is set.
        settings.setAlarmsEnabled(false);
        AlarmScheduler.Companion.getInstance().reschedule();
        assertEquals(0, alarms().size());

        AlarmBroadcastReceiver receiver = new AlarmBroadcastReceiver();
        String permissionChanged = "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED";
        // Permission granted: the setting follows and the alarm is set.
        receiver.onReceive(app, new Intent(permissionChanged));
        assertTrue(settings.isAlarmsEnabled());
        assertEquals(1, alarms().size());
        // Permission withdrawn: off, nothing set.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        receiver.onReceive(app, new Intent(permissionChanged));
        assertFalse(settings.isAlarmsEnabled());
        assertEquals(0, alarms().size());
        // Boot with alarms on: the alarm is set again.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        settings.setAlarmsEnabled(true);
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms().size());
    }

    private ActivityController<AppCompatActivity> openAlarmsScreen() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AlarmsFragment()).commitNow();
        return controller;
    }

    @Test
    public void editorRefusesFinishBeforeStartThenSaves() {
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        ActivityController<AppCompatActivity> controller = openAlarmsScreen();
        AppCompatActivity activity = controller.get();
        activity.findViewById(R.id.alarmsEditorRow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(editor.isShowing());

        editor.findViewById(R.id.timeStart).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        editor.findViewById(R.id.timeFinish).performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isShowing());
        assertEquals(activity.getString(R.string.alarms_error_finish_before_start),
                ((TextView) editor.findViewById(R.id.error)).getText().toString());
        assertEquals(new LocalTime(8, 0), settings.getAlarmStart());

        editor.findViewById(R.id.timeFinish).performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isShowing());
        assertEquals(new LocalTime(21, 0), settings.getAlarmStart());
        assertEquals(new LocalTime(22, 30), settings.getAlarmFinish());
        assertEquals(60, settings.getAlarmInterval());
        assertEquals("21:00 - 22:30", ((TextView) activity.findViewById(R.id.alarmsTimeRange)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void switchWithoutPermissionShowsDialogThatOpensSystemSettings() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        settings.setAlarmsEnabled(false);
        ActivityController<AppCompatActivity> controller = openAlarmsScreen();
        AppCompatActivity activity = controller.get();
        activity.findViewById(R.id.alarmsSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", started.getAction());
        assertEquals(0, alarms().size());
        controller.pause().stop().destroy();
    }
}
