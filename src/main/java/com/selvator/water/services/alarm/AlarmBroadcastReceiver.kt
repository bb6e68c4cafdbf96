/*
 * Routes three broadcast actions to alarm work. Boot completion and, on Android 12 and later, a
 * change in exact-alarm permission both lead to `AlarmScheduler.reschedule`; the permission case
 * first stores in `AppSettings` whether exact alarms are now allowed. The send-alarm action passes
 * its intent to the nested `JobIntentService`, which posts the alarm notification and then
 * reschedules. A null or unrecognised action is ignored.
 */
package com.selvator.water.services.alarm

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.reminders.AlarmScheduler
import app.reminders.NotificationHelper
import services.AppSettings

class AlarmBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an action cannot be routed, so it returns before the `when` is
        // reached.
        val action = intent.action ?: return

        when (action) {
            Intent.ACTION_BOOT_COMPLETED -> rescheduleAlarms()
            "SEND_ALARM_ACTION" -> handleSendAlarm(context, intent)
            "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED" -> handleExactAlarmPermission(context)
        }
    }

    private fun handleExactAlarmPermission(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // `canScheduleExactAlarms` exists only from API S, so on older releases this broadcast
        // changes nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            AppSettings.instance.isAlarmsEnabled = alarmManager.canScheduleExactAlarms()
            rescheduleAlarms()
        }
    }

    private fun rescheduleAlarms() {
        AlarmScheduler.getInstance().reschedule()
    }

    private fun handleSendAlarm(context: Context, intent: Intent) {
        // Schedule job to handle alarm
        AlarmJobService.enqueueWork(context, intent)
    }

    class AlarmJobService : JobIntentService() {

        companion object {
            fun enqueueWork(context: Context, work: Intent) {
                // All alarm intents share the job ID 1000, so they are queued to this one service
                // class.
                JobIntentService.enqueueWork(
                    context,
                    AlarmJobService::class.java,
                    1000,
                    work
                )
            }
        }

        /**
         * The notification is posted before rescheduling, so the next alarm is set up after the
         * current one has been shown.
         */
        override fun onHandleWork(intent: Intent) {
            NotificationHelper.getInstance().sendAlarmNotification()
            AlarmScheduler.getInstance().reschedule()
            stopSelf()
        }
    }
}
