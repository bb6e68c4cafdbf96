/*
 * A plus button that opens an amount picker, logs analytics and passes the chosen amount to
 * `onPlusButtonClickListener`. Below the button, a status line reports how much is left to drink.
 * When the repository holds no records at construction, the button pulses three times. The picker
 * is preset to the latest recorded amount in display units, or to `defaultAmount` when nothing is
 * recorded. `updateStatusText` is public, so hosts can refresh the status line after intakes
 * change.
 */
package com.selvator.water.ui.home

import app.analytics.AnalyticsAction
import app.analytics.AnalyticsTracker
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.selvator.water.R
import app.dailytarget.DailyTargetDialog
import app.dailytarget.UnitConfig
import di.AppComponent
import app.format.TimeUtils
import app.format.UnitFormatter
import services.AppSettings
import kotlin.math.ceil

class PlusButtonView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val analytics = AnalyticsTracker.getInstance()
    private val intakeRepository = AppComponent.getInstance().waterIntakeDao
    private val settings = AppSettings.instance

    /**
     * Receives the value produced by `saveDrinkWater`; the default does nothing.
     */
    var onPlusButtonClickListener: (intakeMl: Int) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.plus_button_view, this, true)
        val fab = findViewById<AppCompatButton>(R.id.plusButton)
        fab.setOnClickListener {
            showAmountPicker()
        }

        updateStatusText()

        // A count of zero means nothing has been recorded yet, and the pulse draws attention to
        // the button.
        if (intakeRepository.count() == 0L) {
            startPulseAnimations()
        } else {
            stopAnimation()
        }
    }

    private fun createPulseAnimator(delay: Long): ValueAnimator {
        // The keyframes swell the button to 115% twice and return it to normal size within 900 ms.
        // `delay` is given in seconds and converted to milliseconds.
        return ObjectAnimator.ofFloat(1f, 1.15f, 1f, 1.15f, 1f).apply {
            duration = 900
            startDelay = delay * 1000
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                val fab = findViewById<AppCompatButton>(R.id.plusButton)
                fab.scaleX = scale
                fab.scaleY = scale
            }
        }
    }

    private fun saveDrinkWater(amountMl: Int) {
        // The picked amount is passed through `toDisplayVolume`, and that converted value is both
        // logged and handed to the listener.
        val displayVolume = UnitFormatter.INSTANCE.toDisplayVolume(amountMl)

        analytics.logAction(
            category = "water",
            action = AnalyticsAction.ADD,
            label = UnitFormatter.INSTANCE.volumeWithUnit(displayVolume, context)
        )

        onPlusButtonClickListener(displayVolume)
    }

    private fun showAmountPicker() {
        val activity = context ?: return

        analytics.logAction(
            category = "add_water_dialog",
            action = AnalyticsAction.OPEN
        )

        val unitConfig = UnitConfig.factory.createVolume(settings)

        // `loadLatest(1)` yields at most the newest record. With none, `getOrNull` returns null
        // and the default amount is used.
        val latest = intakeRepository.loadLatest(1).getOrNull(0)
        val defaultValue = latest?.amount?.let { UnitFormatter.INSTANCE.toDisplayRounded(it, UnitFormatter.RoundingMethod.ROUND) }
            ?: defaultAmount()

        DailyTargetDialog(
            context = activity,
            config = unitConfig,
            target = defaultValue
        ).apply {
            setTitle(activity.getString(R.string.select_amount))
            setOnSelected(this@PlusButtonView::saveDrinkWater)
            show()
        }
    }

    private fun startPulseAnimations() {
        // Played in sequence, each start delay counts from the end of the previous pulse. The
        // pulses therefore run at 2–2.9 s, 5.9–6.8 s and 9.8–10.7 s.
        val first = createPulseAnimator(2L)
        val second = createPulseAnimator(3L)
        val third = createPulseAnimator(3L)
        AnimatorSet().apply {
            playSequentially(first, second, third)
            start()
        }
    }

    fun updateStatusText() {
        // True only when at least one record exists.
        val hasIntakes = intakeRepository.loadLatest(1).size == 1

        // Despite its name, this holds the target from `TimeUtils.alarmProgress` minus today's
        // total, rounded up in display units. It is the amount still to drink and can be zero or
        // negative.
        val todaysTotal = UnitFormatter.INSTANCE.toDisplayRounded(
            TimeUtils.alarmProgress - TimeUtils.todayTotal(),
            UnitFormatter.RoundingMethod.CEIL
        )

        val units = UnitFormatter.INSTANCE.volumeUnitLabel(context)
        val amount = if (todaysTotal > 0) {
            if (!settings.isVolumeImperial()) {
                (ceil((todaysTotal - 0.01) / 50.0) * 50).toInt()
            } else {
                todaysTotal
            }
        } else {
            todaysTotal
        }

        // The order of checks matters. No records at all gives the click prompt even when an
        // amount remains, and a zero or negative remainder gives the praise text.
        val statusText = when {
            !hasIntakes ->
                context.getString(R.string.home_status_click_plus)

            amount > 0 ->
                String.format(
                    context.getString(R.string.home_status_drink_water),
                    "$amount$units"
                )

            else ->
                context.getString(R.string.home_status_great_job)
        }

        findViewById<TextView>(R.id.statusTextView).text = statusText
    }

    private fun defaultAmount(): Int {
        // 7 is in the imperial display unit; 200 is used for metric.
        return if (AppSettings.instance.isVolumeImperial()) 7 else 200 // ml
    }

    private fun stopAnimation() {
        val fab = findViewById<AppCompatButton>(R.id.plusButton)
        fab.clearAnimation()
    }
}
