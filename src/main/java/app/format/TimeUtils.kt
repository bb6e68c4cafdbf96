/*
 * Computes water-reminder timing and wraps small formatting and Android helpers. getNextAlarmTime
 * combines settings, the latest intake record and todayTotal to choose the next reminder, then
 * clamps it into the alarmStart–alarmFinish window. alarmProgress maps the current time within
 * that window onto dailyTargetVolume. State lives in AppSettings and the DAO, which are read on
 * every call.
 */
package app.format

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import di.AppComponent
import java.util.Random
import model.Gender
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import services.AppSettings
import services.LocaleManager

object TimeUtils {
    fun getNextAlarmTime(context: Context): LocalDateTime {
        val settings = AppSettings.instance
        val dao = AppComponent.getInstance().waterIntakeDao
        val interval = settings.alarmInterval
        // The base is the stored last alarm plus the interval in minutes, or the install time plus
        // the interval when no alarm is stored.
        var lastAlarm = settings.lastWaterAlarmTime?.plusMinutes(interval) ?: getInstallDate(context).plusMinutes(interval)
        val latestRecord = dao.loadLatest(1).getOrNull(0)
        // A drink logged after the previous alarm resets the countdown. For example, with interval
        // 60 and candidate 11:00, a drink at 10:30 moves the alarm to 11:30.
        if (latestRecord != null && latestRecord.date.isAfter(lastAlarm.minusMinutes(interval))) lastAlarm = latestRecord.date.plusMinutes(interval)

        // Once the daily target is met, the alarm skips to alarmStart tomorrow.
        if (todayTotal() >= settings.dailyTargetVolume)
            lastAlarm = LocalDate().plusDays(1).toLocalDateTime(settings.alarmStart)

        // A time before the window moves to the same day's start. A time after it moves to the
        // next day's start, so with a window of 08:00–22:00, 22:30 becomes 08:00 the next day.
        if (lastAlarm.toLocalTime().isBefore(settings.alarmStart))
            lastAlarm = lastAlarm.withMillisOfDay(settings.alarmStart.millisOfDay)

        if (lastAlarm.toLocalTime().isAfter(settings.alarmFinish))
            lastAlarm = lastAlarm.plusDays(1).withMillisOfDay(settings.alarmStart.millisOfDay)

        return lastAlarm
    }

    /**
     * If the package can't be found, the current time is used, so the app counts as installed just
     * now.
     */
    fun getInstallDate(context: Context): LocalDateTime = try {
        LocalDateTime(context.packageManager.getPackageInfo(context.applicationContext.packageName, 0).firstInstallTime)
    } catch (ignored: PackageManager.NameNotFoundException) {
        LocalDateTime()
    }

    /**
     * Positive when dateTime2 is later; both values are converted using the default time zone.
     */
    fun millisBetween(dateTime1: LocalDateTime, dateTime2: LocalDateTime) = dateTime2.toDateTime().millis - dateTime1.toDateTime().millis

    fun todayTotal(): Int {
        var sum = 0
        val today = LocalDateTime()
        // Sums the amounts of records from today's local midnight up to tomorrow's midnight.
        AppComponent.getInstance().waterIntakeDao.loadBetween(today.withMillisOfDay(0), today.withMillisOfDay(0).plusDays(1), true, null).forEach { sum += it.amount }
        return sum
    }

    fun formatDateTime(context: Context, dateTime: LocalDateTime) = formatTimeOfDay(context, dateTime.toLocalTime())

    fun formatTimeOfDay(context: Context, dateTime: LocalTime) = formatTime(dateTime, android.text.format.DateFormat.is24HourFormat(context))

    fun formatTime(time: LocalTime, is24Hour: Boolean): String {
        // For example, 13:05 prints as "13:05" in 24-hour mode and as "1:05 PM" in an English
        // locale otherwise.
        val formatter = if (is24Hour) DateTimeFormat.forPattern("HH:mm") else DateTimeFormat.forPattern("h:mm a")
        return formatter.print(time)
    }

    val alarmProgress: Int
        get() {
            val settings = AppSettings.instance
            val target = settings.dailyTargetVolume
            val start = settings.alarmStart
            var alarmDuration = settings.alarmFinish.millisOfDay - start.millisOfDay
            // A window whose finish is not after its start is forced to 1 ms to avoid division by
            // zero.
            if (alarmDuration <= 0) alarmDuration = 1
            var currentOffset = LocalDateTime().millisOfDay - start.millisOfDay
            if (currentOffset < 0) currentOffset = 0
            if (currentOffset > alarmDuration) {
                currentOffset = alarmDuration
            }
            // Linear share of the target: for a window of 08:00–20:00, a time of 14:00 and a
            // target of 2000, the result is 6/12 × 2000 = 1000, always kept within 0..target.
            return (currentOffset.toFloat() / alarmDuration * target).toInt()
        }

    fun isInstalledToday(context: Context) = getInstallDate(context).toLocalDate().equals(LocalDate())

    val dateFormatter: DateTimeFormatter
        get() = if (LocaleManager.instance.isEnglish)
            DateTimeFormat.forPattern("MMM d")
        else
            DateTimeFormat.forPattern("d MMM")

    fun maxDate(date1: LocalDate, date2: LocalDate): LocalDate {
        return if (date1.isAfter(date2)) date1 else date2
    }

    fun roundAmount(gender: Gender, weight: Double, isMetric: Boolean): Int {
        // The weight is multiplied by 30 for FEMALE and by 40 otherwise, then rounded.
        val amount = Math.round(weight * if (gender == Gender.FEMALE) 30 else 40).toInt()
        return if (isMetric)
            amount
        else
            amount + (50 - amount % 50) % 50
    }

    fun hideKeyboard(view: View?, ctx: Context?) {
        // Does nothing when either argument is null.
        if (view != null && ctx != null) {
            val inputManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun isNetworkAvailable(context: Context): Boolean =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo != null

    fun dpToPx(dp: Float, r: Resources): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics)
    }

    private val random = Random()
}
