/*
 * Shows up to four of today's water intake records in fixed slots, each with a formatted amount
 * and time, and opens an editor dialog when a slot is tapped. Nothing is loaded until `refresh` is
 * called. That call queries the records from midnight today to midnight tomorrow, binds indexes 0
 * to 3 to the four slots, and hides any slot without a record. Closing the editor by saving or
 * dismissing dispatches `"water_intake_updated"` on the `EventBus`.
 */
package com.selvator.water.ui.home

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.selvator.water.R
import di.AppComponent
import app.format.TimeUtils
import app.format.UnitFormatter
import app.events.EventBus
import app.logs.RecordEditorDialog
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import model.WaterIntake

class LatestActivityView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Resolved once from the `AppComponent` singleton when the view is constructed.
     */
    private var repository = AppComponent.getInstance().waterIntakeDao
    /**
     * The day shown; every refresh moves it to the current date.
     */
    private var today = LocalDate()

    init {
        LayoutInflater.from(context).inflate(R.layout.latest_activity_view, this, true)
    }

    fun refresh() {
        today = LocalDate()
        // For a refresh at 23:50, the window runs from 00:00 today to 00:00 of the next day.
        val start = today.toLocalDateTime(LocalTime.MIDNIGHT)
        val end = today.plusDays(1).toLocalDateTime(LocalTime.MIDNIGHT)
        // `toList` takes a snapshot, and the click listeners below capture this same list. A tap
        // therefore opens the record as of the last refresh until `refresh` runs again.
        val records = repository.loadBetween(start, end, true, "0,4").toList()

        // `getOrNull` lets fewer than four results pass as null, which `bindRecord` turns into a
        // hidden slot instead of an index error.
        bindRecord(
            records.getOrNull(0),
            findViewById(R.id.firstVolumeView),
            findViewById(R.id.firstTimeView)
        )

        bindRecord(
            records.getOrNull(1),
            findViewById(R.id.secondVolumeView),
            findViewById(R.id.secondTimeView)
        )

        bindRecord(
            records.getOrNull(2),
            findViewById(R.id.thirdVolumeView),
            findViewById(R.id.thirdTimeView)
        )

        bindRecord(
            records.getOrNull(3),
            findViewById(R.id.fourthVolumeView),
            findViewById(R.id.fourthTimeView)
        )

        // Listeners are replaced on every refresh. Tapping a slot with no record does nothing,
        // because `showRecordDialog` returns on null.
        findViewById<LinearLayout>(R.id.firstView).setOnClickListener {
            showRecordDialog(records.getOrNull(0))
        }
        findViewById<LinearLayout>(R.id.secondView).setOnClickListener {
            showRecordDialog(records.getOrNull(1))
        }
        findViewById<LinearLayout>(R.id.thirdView).setOnClickListener {
            showRecordDialog(records.getOrNull(2))
        }
        findViewById<LinearLayout>(R.id.fourthView).setOnClickListener {
            showRecordDialog(records.getOrNull(3))
        }
    }

    private fun bindRecord(
        record: WaterIntake?,
        intakeView: TextView,
        timeView: TextView
    ) {
        // Both views are hidden together so an empty slot shows neither an amount nor a time.
        if (record == null) {
            intakeView.visibility = GONE
            timeView.visibility = GONE
            return
        }

        // Visibility is restored here because the same views are reused across refreshes, and a
        // slot hidden earlier must reappear once it has a record.
        intakeView.visibility = VISIBLE
        timeView.visibility = VISIBLE

        // The stored amount is converted to the display unit and rounded to the nearest value
        // before the unit label is appended.
        val amount = UnitFormatter.INSTANCE.toDisplayRounded(record.amount, UnitFormatter.RoundingMethod.ROUND)

        intakeView.text =
            "$amount ${UnitFormatter.INSTANCE.volumeUnitLabel(context)}"

        timeView.text =
            TimeUtils.formatDateTime(context, record.date)
    }

    private fun showRecordDialog(record: WaterIntake?) {
        if (record == null) return

        // The view must sit inside an `Activity` context, since the dialog is built on that
        // activity.
        val activity = context as Activity

        RecordEditorDialog(activity, record).apply {
            // Both closing paths dispatch the same event, so observers can reload after either
            // one.
            onDismiss = {
                EventBus.dispatch("water_intake_updated")
            }
            onSave = {
                EventBus.dispatch("water_intake_updated")
            }
            show()
        }
    }
}
