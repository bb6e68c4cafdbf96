/*
 * Checks the reminder rules against the Robolectric shadows of the alarm manager, package manager
 * and dialogs. Every test starts from the same settings: an 8:00–20:00 window, a 60-minute
 * interval and a 2000 ml target. Next-alarm times come from TimeUtils, which reads those settings,
 * the last alarm time and the drinks saved through the DAO. Scheduling is checked by counting
 * shadow alarms after each reschedule or broadcast. The alarms-screen tests host AlarmsFragment in
 * a bare activity and then work its dialogs, its time pickers and its switch.
 */
package app.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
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
import di.AppComponent;
import model.WaterIntake;
import services.AppSettings;

/** The next-alarm rules, scheduling on and off, the receiver and the alarms screen. */
@RunWith(RobolectricTestRunner.class)
public class ReminderRulesTest {

    /**
     * JUnit builds a new instance for each test, so `today` is the date when that test started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppSettings settings = AppSettings.Companion.getInstance();
    private final LocalDate today = new LocalDate();

    @Before
    public void setUp() {
        // Each test sets alarms-enabled and the last alarm time itself; these four values are the
        // fixed base the worked times below depend on.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        settings.setAlarmStart(new LocalTime(8, 0));
        settings.setAlarmFinish(new LocalTime(20, 0));
        settings.setAlarmInterval(60);
        settings.setDailyTargetVolume(2000);
    }

    private LocalDateTime at(int hour, int minute) { return today.toLocalDateTime(new LocalTime(hour, minute)); }

    /**
     * The result depends on the settings, the last alarm time and every stored drink for the day.
     */
    private LocalDateTime next() { return TimeUtils.INSTANCE.getNextAlarmTime(app); }

    /**
     * Counts the alarms currently held by the shadow alarm manager; a cancelled alarm is no longer
     * counted.
     */
    private int alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    /**
     * Runs the tasks posted to the main looper, so clicks, dialogs and broadcast receivers finish
     * before the asserts.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        idle();
    }

    private void drink(LocalDateTime time, int ml) {
        // Writes the drink straight to the DAO, bypassing the UI, so only the stored record
        // affects the next alarm.
        AppComponent.Companion.getInstance().getWaterIntakeDao().save(new WaterIntake(time, ml));
    }

    @Test
    public void nextAlarmFollowsLastAlarmDrinksWindowAndTarget() {
        LocalDateTime tomorrowStart = today.plusDays(1).toLocalDateTime(new LocalTime(8, 0));
        // No alarm yet: install time plus the interval.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                at(9, 15).toDateTime().getMillis();
        // The first install time was set to 9:15 above, so the next alarm is 9:15 + 60 min =
        // 10:15.
        settings.setLastWaterAlarmTime(null);
        assertEquals(at(10, 15), next());
        // Last alarm plus the interval.
        settings.setLastWaterAlarmTime(at(10, 0));
        assertEquals(at(11, 0), next());
        // Before the window: moved to its start; past its end: tomorrow's start.
        settings.setLastWaterAlarmTime(at(6, 0));
        // 6:00 + 60 min = 7:00, which is before the 8:00 start, so the alarm moves to 8:00.
        assertEquals(at(8, 0), next());
        settings.setLastWaterAlarmTime(at(19, 30));
        // 19:30 + 60 min = 20:30, which is after the 20:00 finish, so the alarm moves to 8:00
        // tomorrow.
        assertEquals(tomorrowStart, next());
        // A drink before the last alarm changes nothing; a later one restarts the interval, and
        // the latest drink is the latest by time, not the last one entered.
        settings.setLastWaterAlarmTime(at(10, 0));
        // A drink at 9:30 is earlier than the 10:00 alarm, so the next alarm stays at 11:00.
        drink(at(9, 30), 250);
        assertEquals(at(11, 0), next());
        drink(at(10, 30), 250);
        drink(at(10, 10), 100);
        // The latest drink by time is 10:30, although 10:10 was entered after it, so the next
        // alarm is 10:30 + 60 min = 11:30.
        assertEquals(at(11, 30), next());
        // Target reached: tomorrow's window start.
        drink(at(10, 45), 1400);
        // Today's drinks add up to 250 + 250 + 100 + 1400 = 2000 ml, which meets the 2000 ml
        // target, so no more alarms fall today.
        assertEquals(tomorrowStart, next());
    }

    @Test
    public void schedulerAndReceiverFollowTheSettingAndThePermission() {
        // The last alarm is now, so exactly one alarm is expected whether the next time falls
        // today or tomorrow.
        settings.setLastWaterAlarmTime(new LocalDateTime());
        settings.setAlarmsEnabled(true);
        AlarmScheduler.Companion.getInstance().reschedule();
        assertEquals(1, alarms());
        // Off: the alarm set before is cancelled and none is set.
        settings.setAlarmsEnabled(false);
        AlarmScheduler.Companion.getInstance().reschedule();
        assertEquals(0, alarms());

        // Broadcasts reach the receiver through the manifest. Permission granted: on and set.
        broadcast("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED");
        assertTrue(settings.isAlarmsEnabled());
        assertEquals(1, alarms());
        // Permission withdrawn: off, nothing set.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        broadcast("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED");
        assertFalse(settings.isAlarmsEnabled());
        assertEquals(0, alarms());
        // Boot with alarms on: the alarm is set again.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        settings.setAlarmsEnabled(true);
        // Boot completion reschedules because alarms are on and permission is granted.
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(1, alarms());
    }

    private ActivityController<AppCompatActivity> openAlarmsScreen() {
        // The fragment is committed with commitNow so that its views exist when this returns. The
        // controller is returned so the caller can run the activity's teardown.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AlarmsFragment()).commitNow();
        return controller;
    }

    /** Taps a time field of the editor and picks the time in the (24-hour) time picker. */
    private static void pick(AlertDialog editor, int field, int hour, int minute) {
        editor.findViewById(field).performClick();
        // The latest dialog is the time picker that the field click just opened.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editorRefusesFinishBeforeStartThenSaves() {
        // The 24-hour clock setting makes the picker take hours 0–23, as pick expects.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        ActivityController<AppCompatActivity> controller = openAlarmsScreen();
        AppCompatActivity activity = controller.get();
        tap(activity.findViewById(R.id.alarmsEditorRow));
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(editor.isShowing());

        pick(editor, R.id.timeStart, 21, 0);
        pick(editor, R.id.timeFinish, 7, 0);
        tap(editor.getButton(DialogInterface.BUTTON_POSITIVE));
        // Finish 7:00 is before start 21:00, so saving is refused: the editor stays open and shows
        // the error.
        assertTrue(editor.isShowing());
        assertEquals(activity.getString(R.string.alarms_error_finish_before_start),
                ((TextView) editor.findViewById(R.id.error)).getText().toString());
        // The start time is still the 8:00 from setUp, so nothing was stored by the refused save.
        assertEquals("08:00", settings.getAlarmStart().toString("HH:mm"));

        pick(editor, R.id.timeFinish, 22, 30);
        ((Spinner) editor.findViewById(R.id.intervalType)).setSelection(2);
        idle();
        tap(editor.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(editor.isShowing());
        // The picker gives hour and minute (the editor keeps the clock's seconds).
        assertEquals("21:00", settings.getAlarmStart().toString("HH:mm"));
        assertEquals("22:30", settings.getAlarmFinish().toString("HH:mm"));
        assertEquals(120, settings.getAlarmInterval());
        // The screen's summary row is refreshed from the saved range after the editor closes.
        assertEquals("21:00 - 22:30", text(activity, R.id.alarmsTimeRange));
        assertEquals(activity.getString(R.string.alarms_interval_2), text(activity, R.id.alarmsInterval));
        // Runs the activity down through its lifecycle so the screen does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void switchWithoutPermissionShowsDialogThatOpensSystemSettings() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // Alarms are off and permission is missing, so tapping the switch must ask for permission
        // instead of enabling alarms.
        settings.setAlarmsEnabled(false);
        ActivityController<AppCompatActivity> controller = openAlarmsScreen();
        AppCompatActivity activity = controller.get();
        SwitchCompat alarmsSwitch = activity.findViewById(R.id.alarmsSwitch);
        tap(alarmsSwitch);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.alarms_update_reminder_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancelled: the switch shows the stored setting again (off, without the permission).
        dialog.cancel();
        idle();
        // Cancelling leaves the stored setting off, so the switch reverts and the off text is
        // shown.
        assertFalse(alarmsSwitch.isChecked());
        assertEquals(activity.getString(R.string.alarms_alert_off), text(activity, R.id.alarmsAlertText));

        tap(alarmsSwitch);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button starts the system screen for granting exact-alarm permission; no
        // alarm is set until permission exists.
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0, alarms());
        controller.pause().stop().destroy();
    }
}
