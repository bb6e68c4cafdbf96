/*
 * Shows an alert dialog for one water intake record, where the user sets its date, time and amount
 * and then saves or deletes it. Properties initialize in declaration order: the layout is
 * inflated, the selectable amounts are built from hourRange, the dialog is built around the view,
 * and then init fills in the labels and the picker. Save and delete both write through
 * waterIntakeDao, reschedule alarms and log an analytics action, then notify the caller through
 * onSave or onDismiss.
 */
package app.logs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsAction
import app.analytics.AnalyticsTracker
import app.dailytarget.UnitConfig
import app.format.DatePickerHelper
import app.format.TimeUtils
import app.format.UnitFormatter
import app.main2.ViewIds
import model.WaterIntake
import app.reminders.AlarmScheduler
import com.selvator.water.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import di.AppComponent
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import services.AppSettings
import services.LocaleManager

class RecordEditorDialog(private val activity: Activity, val model: WaterIntake) {
    private val analytics = AnalyticsTracker.getInstance()
    private val settings = AppSettings.instance
    private val repository = AppComponent.getInstance().waterIntakeDao
    /**
     * Supplies min, max, step and unitResource for the amount picker, and must stay declared
     * before hourValues, which reads it during construction.
     */
    private val hourRange = UnitConfig.factory.createVolume(settings)
    var onDismiss: (() -> Unit) = {}
    var onSave: (() -> Unit) = {}
    
    private val view = LayoutInflater.from(activity).inflate(R.layout.record_editor_dialog, null, false)
    private val hourValues = buildHourValues()
    private val dialog = MaterialAlertDialogBuilder(activity).apply {
        setNegativeButton(R.string.app_cancel, null)
        setPositiveButton(R.string.app_save) { _, _ -> save() }
        setView(view)
    }.create()
    
    init {
        view.findViewById<TextView>(ViewIds.dateText).setOnClickListener { pickDate() }
        view.findViewById<TextView>(ViewIds.timeText).setOnClickListener { pickTime() }

        val dateView = view.findViewById<TextView>(ViewIds.dateText)
        dateView.text = formatDate(model.date.toLocalDate())

        val timeView = view.findViewById<TextView>(ViewIds.timeText)
        timeView.text = TimeUtils.formatTimeOfDay(activity, model.date.toLocalTime())

        val deleteView = view.findViewById<ImageView>(ViewIds.deleteButton)
        deleteView.setOnClickListener { delete() }
        // The delete button is shown only when the record has an id, that is, it is stored.
        if (model.id == null) {
            deleteView.visibility = View.GONE
        }

        bindPickers()
    }
    
    fun show() {
        dialog.show()
        analytics.logAction("record_editor", AnalyticsAction.OPEN, model.toString())
    }
    
    /**
     * Delete is not a dialog button, so the dialog is dismissed here explicitly, after onDismiss
     * runs.
     */
    private fun delete() {
        repository.delete(model)
        AlarmScheduler.getInstance().reschedule()
        onDismiss()
        dialog.dismiss()
        analytics.logAction("record_editor", AnalyticsAction.REMOVE, model.toString())
    }
    
    /**
     * Maps the picker index back to its amount in hourValues and converts it with toDisplayVolume
     * before storing it. For example, with values 50, 100 and 150, index 2 stores the converted
     * 150. The Save button closes the dialog on its own.
     */
    private fun save() {
        val selectedHour = hourValues[view.findViewById<NumberPicker>(ViewIds.volumePicker).value]
        model.amount = UnitFormatter.INSTANCE.toDisplayVolume(selectedHour)
        repository.save(model)
        AlarmScheduler.getInstance().reschedule()
        onSave()
        analytics.logAction("record_editor", AnalyticsAction.SAVE, model.toString())
    }
    
    private fun pickDate() {
        // withDate replaces only the year, month and day, so the record keeps its time.
        DatePickerHelper.INSTANCE.showDatePicker(activity as FragmentActivity, model.date.toLocalDate()) { date ->
            model.date = model.date.withDate(date.year, date.monthOfYear, date.dayOfMonth)
            view.findViewById<TextView>(ViewIds.dateText).text = formatDate(date)
        }
    }
    
    private fun pickTime() {
        // withTime replaces the hour and minute, zeroes the seconds and millis, and keeps the
        // record's date.
        DatePickerHelper.INSTANCE.showTimePicker(activity as FragmentActivity, model.date) { time ->
            model.date = model.date.withTime(time.hourOfDay, time.minuteOfHour, 0, 0)
            view.findViewById<TextView>(ViewIds.timeText).text = TimeUtils.formatDateTime(activity, model.date)
        }
    }
    
    /**
     * The picker's index range 0..size-1 matches hourValues, so save can look up the chosen index
     * directly.
     */
    private fun bindPickers() {
        val currentVolume = UnitFormatter.INSTANCE.toDisplayRounded(model.amount, UnitFormatter.RoundingMethod.ROUND)
        
        val volumePicker = view.findViewById<NumberPicker>(ViewIds.volumePicker)
        volumePicker.displayedValues = hourValues.map { it.toString() }.toTypedArray()
        volumePicker.maxValue = hourValues.size - 1
        volumePicker.minValue = 0
        // select the first entry that is not below the record's current volume
        volumePicker.value = hourValues.indexOfFirst { it >= currentVolume }

        view.findViewById<TextView>(ViewIds.volumeUnitText).text = activity.getString(hourRange.unitResource)
    }
    
    /**
     * Lists amounts from min up by step, excluding max; for example, min 50, max 200 and step 50
     * give 50, 100 and 150.
     */
    private fun buildHourValues(): List<Int> {
        val values = mutableListOf<Int>()
        var value = hourRange.min
        while (value < hourRange.max) {
            values.add(value)
            value += hourRange.step
        }
        return values
    }
    
    /**
     * English gets the short month before the day and other languages the day before the full
     * month name; both end with a comma, as in "Mar 05,".
     */
    fun formatDate(date: LocalDate): String {
        val pattern = if (LocaleManager.instance.isEnglish()) {
            "MMM dd,"
        } else {
            "dd MMMM,"
        }
        return DateTimeFormat.forPattern(pattern).print(date)
    }
}
