/*
 * Drives one reminder from switch to notification, using the settings singleton and the
 * Robolectric shadow alarm manager as shared state. With alarms off, rescheduling sets nothing.
 * Tapping the alarms screen switch enables alarms and sets one alarm-clock alarm at the last alarm
 * plus the interval. Firing that alarm enqueues a job for AlarmJobService. Running the job's work
 * handler posts the notification, stores the fire time as the last alarm and replaces the alarm
 * with the next one, clamped into the daily window.
 */
package app.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import alarms.AlarmsFragment;

import com.selvator.water.MainActivity;
import com.selvator.water.R;
import com.selvator.water.services.alarm.AlarmBroadcastReceiver;

import java.lang.reflect.Method;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import services.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    /**
     * Converts to epoch milliseconds in the default time zone, the same clock the shadow alarm
     * manager reports trigger times in.
     */
    private static long millis(LocalDateTime time) {
        return time.toDateTime().getMillis();
    }

    @Test
    public void switchSchedulesAlarmAndAlarmPostsNotificationAndSchedulesNext() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Grants exact-alarm permission in the shadow. Without it, the switch opens a permission
        // dialog and sets no alarm, as ReminderRulesTest shows.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppSettings settings = AppSettings.Companion.getInstance();
        // Alarms start off so that the later click turns them on; this reschedule then proves that
        // nothing is scheduled while they are off.
        settings.setAlarmsEnabled(false);
        settings.setAlarmStart(new LocalTime(8, 0));
        settings.setAlarmFinish(new LocalTime(20, 0));
        settings.setAlarmInterval(60);
        // The last alarm is today at 10:00 with a 60-minute interval and no drinks stored, so the
        // expected trigger is 11:00 today, inside the 8:00–20:00 window.
        LocalDateTime lastAlarm = new LocalDate().toLocalDateTime(new LocalTime(10, 0));
        settings.setLastWaterAlarmTime(lastAlarm);
        AlarmScheduler.Companion.getInstance().reschedule();
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());

        // Alarms screen: switch on; the next alarm is the last one plus the interval.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AlarmsFragment()).commitNow();
        activity.findViewById(R.id.alarmsSwitch).performClick();
        assertTrue(settings.isAlarmsEnabled());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        // The 2000 ms delta absorbs the small gap between the test's own clock reads and the
        // scheduler's.
        assertEquals(millis(lastAlarm.plusMinutes(60)), alarm.getTriggerAtMs(), 2000);
        // Alarm-clock info is present only when the alarm was set as an alarm clock rather than as
        // a plain exact alarm.
        assertNotNull(alarm.getAlarmClockInfo());

        // The alarm fires: the receiver enqueues the job, the job posts the notification,
        // records the time and schedules the next alarm.
        shadowOf(alarmManager).fireAlarm(alarm);
        // Idling the main looper lets the broadcast receiver run and enqueue its job before the
        // job list is read.
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Index 0 assumes the fired alarm produced the only pending job.
        JobInfo job = jobScheduler.getAllPendingJobs().get(0);
        assertEquals(AlarmBroadcastReceiver.AlarmJobService.class.getName(), job.getService().getClassName());

        AlarmBroadcastReceiver.AlarmJobService service = Robolectric.buildService(AlarmBroadcastReceiver.AlarmJobService.class).create().get();
        // The work handler is looked up by reflection and made accessible so the test can run it
        // directly instead of waiting for the job scheduler.
        Method onHandleWork = AlarmBroadcastReceiver.AlarmJobService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        // Taken just before the handler runs, so the stored last-alarm time must be no earlier
        // than this.
        LocalDateTime before = new LocalDateTime();
        onHandleWork.invoke(service, new Intent("SEND_ALARM_ACTION"));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification with id 1.
        Notification notification = shadowOf(notificationManager).getNotification(1);
        assertEquals("upcoming", notification.getChannelId());
        assertEquals(context.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals(context.getString(R.string.alarm_text), shadowOf(notification).getContentText().toString());
        assertEquals(R.drawable.ic_notifications, notification.getSmallIcon().getResId());
        // The last intent saved in the content PendingIntent is the one a tap on the notification
        // starts.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntents()[shadowOf(notification.contentIntent).getSavedIntents().length - 1];
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        LocalDateTime stored = settings.getLastWaterAlarmTime();
        // Dropping the milliseconds still accepts a stored time that is cut to whole seconds.
        assertTrue(!stored.isBefore(before.withMillisOfSecond(0)));
        // Recomputes the next alarm with the scheduler's rules. For example, a fire at 21:10 gives
        // 22:10, which is after 20:00, so the next alarm is 8:00 tomorrow. A fire at 3:00 gives
        // 4:00, which is before 8:00, so the next alarm is 8:00 today.
        LocalDateTime next = stored.plusMinutes(60);
        if (next.toLocalTime().isBefore(settings.getAlarmStart())) {
            next = next.withMillisOfDay(settings.getAlarmStart().getMillisOfDay());
        }
        if (next.toLocalTime().isAfter(settings.getAlarmFinish())) {
            next = next.plusDays(1).withMillisOfDay(settings.getAlarmStart().getMillisOfDay());
        }
        alarms = shadowOf(alarmManager).getScheduledAlarms();
        // Still exactly one alarm, so the new alarm replaced the one that fired instead of adding
        // to it.
        assertEquals(1, alarms.size());
        assertEquals(millis(next), alarms.get(0).getTriggerAtMs(), 2000);
    }
}
