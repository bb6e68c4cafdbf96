/*
 * Keeps one pending alarm aimed at the next reminder time from TimeUtils and delivered to
 * AlarmBroadcastReceiver. reschedule cancels the current alarm and, if alarms are enabled in
 * AppSettings, sets a new one with setAlarmClock and logs it through AnalyticsTracker.
 * AnalyticsTracker.init must run before AlarmScheduler.init, because a field initializer here
 * reads its instance.
 */
package app.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.analytics.AnalyticsAction
import app.analytics.AnalyticsTracker
import app.format.TimeUtils
import services.AppSettings
import com.selvator.water.services.alarm.AlarmBroadcastReceiver
import org.joda.time.LocalDateTime

class AlarmScheduler private constructor(
    private val context: Context
) {

    private val analytics = AnalyticsTracker.getInstance()
    private val preferences = AppSettings.instance
    private val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun createPendingIntent(): PendingIntent {
        val waterIntent = Intent(context, AlarmBroadcastReceiver::class.java)
        waterIntent.action = "SEND_ALARM_ACTION"

        // Request code 1 and the fixed action make every call produce an equal PendingIntent, so
        // the cancel in reschedule finds the alarm set earlier.
        return PendingIntent.getBroadcast(context, 1, waterIntent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun scheduleAlarm() {
        // From Android 12 on, if exact alarms are not permitted the user setting is switched off,
        // so the check below schedules nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                if (preferences.isAlarmsEnabled()) {
                    preferences.setAlarmsEnabled(false)
                }
            }
        }
        val alarmTarget = TimeUtils.getNextAlarmTime(context)
        val now = LocalDateTime()
        if (preferences.isAlarmsEnabled()) {
            val interval = TimeUtils.millisBetween(now, alarmTarget)
            val pi = createPendingIntent()
            // The Joda interval is added to wall-clock time: a target 30 minutes away gives now
            // plus 1,800,000 ms.
            val triggerAtMillis = System.currentTimeMillis() + interval
            alarmManager.setAlarmClock(
                AlarmManager.AlarmClockInfo(triggerAtMillis, pi),
                pi
            )
            analytics.logAction(
                "alarm_scheduling",
                AnalyticsAction.COMPLETE,
                "scheduled time :" + alarmTarget.toString()
            )
        }
    }

    fun reschedule() {
        cancelAlarm(createPendingIntent())
        scheduleAlarm()
    }

    private fun cancelAlarm(sender: PendingIntent?) {
        if (sender != null) {
            alarmManager.cancel(sender)
        }
    }

    companion object {


        private lateinit var instance: AlarmScheduler

        fun init(context: Context): AlarmScheduler {
            setInstance(
                AlarmScheduler(
                    context
                )
            )
            return getInstance()

        }

        fun getInstance(): AlarmScheduler {
            return instance

        }

        fun setInstance(instance: AlarmScheduler) {
            Companion.instance = instance
        }

    }

}
