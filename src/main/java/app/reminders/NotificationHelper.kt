/*
 * Posts the water reminder notification on the "upcoming" channel and opens MainActivity when it
 * is tapped. sendAlarmNotification builds the notification and posts it through showNotification,
 * which also records the post time in AppSettings, then briefly wakes the screen. A single
 * instance is held in the companion object. The channel is created in init on Android 8 and later,
 * before any notification uses it.
 */
package app.reminders

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.selvator.water.MainActivity
import com.selvator.water.R
import services.AppSettings
import org.joda.time.LocalDateTime

class NotificationHelper private constructor(
    private val context: Context
) : ContextWrapper(context) {

    private val preferences = AppSettings.instance
    private val notificationManager: NotificationManager =
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager


    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel whose id already exists does not create a duplicate.
            notificationManager.createNotificationChannel(createChannel())
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(): NotificationChannel {
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        return NotificationChannel(
            "upcoming",
            getString(R.string.alarm_channel_upcoming),
            importance
        )
    }

    private fun buildNotification(
        title: String,
        body: String
    ): NotificationCompat.Builder {
        // This channel id must match the one in createChannel, because on Android 8 and later a
        // notification with an unknown channel is not shown.
        return NotificationCompat.Builder(
            applicationContext,
            "upcoming"
        )
            .setContentTitle(title)
            .setContentText(body)
            .setColor(ContextCompat.getColor(applicationContext, R.color.primary))
            .setSmallIcon(R.drawable.ic_notifications)
    }

    private fun showNotification(builder: NotificationCompat.Builder) {
        val intent = Intent(context, MainActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to the front instead
        // of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        val stackBuilder = TaskStackBuilder.create(context)
        // Adds the declared parent activities of MainActivity beneath it, so Back from the
        // notification follows the app's hierarchy.
        stackBuilder.addParentStack(MainActivity::class.java)
        stackBuilder.addNextIntent(intent)

        val resultPendingIntent = stackBuilder.getPendingIntent(
            1,
            PendingIntent.FLAG_IMMUTABLE
        )

        builder.setContentIntent(resultPendingIntent)
        val notification = builder.build()

        // The fixed id 1 makes each new reminder replace the previous one, and it is the id that
        // cancelNotification removes.
        notificationManager.notify(1, notification)
        preferences.setLastWaterAlarmTime(LocalDateTime())
    }


    private fun acquireWakeLock() {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        @Suppress("DEPRECATION")
        val wakeLock = pm.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "water:AlarmSender"
        )

        // The lock is acquired with a 500 ms timeout and released straight away.
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquisition.
        wakeLock.acquire(500)
        wakeLock.release()
    }

    fun sendAlarmNotification() {
        val title = context.getString(R.string.app_name)
        val message = context.getString(R.string.alarm_text)
        val builder = buildNotification(title, message)
        // This priority applies only below Android 8; from Android 8 on, the channel's default
        // importance governs.
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        builder.setAutoCancel(true)
        showNotification(builder)
        acquireWakeLock()
    }

    fun cancelNotification() {
        notificationManager.cancel(1)
    }

    companion object {

        private lateinit var instance: NotificationHelper

        fun init(context: Context): NotificationHelper {
            setInstance(
                NotificationHelper(
                    context
                )
            )
            return getInstance()
        }

        fun getInstance(): NotificationHelper {
            return instance
        }

        fun setInstance(instance: NotificationHelper) {
            Companion.instance = instance
        }

    }

}
