/*
 * Edits a weight as a whole number plus a fraction shown in a secondary unit, using two pickers,
 * and reports the combined Double to a callback on OK. The starting value is split into its floor
 * and a fractional part snapped to the nearest label. Labels are formatted strings that are parsed
 * back both for snapping and on submit, so formatting and parsing have to agree.
 */
package app.units

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.main2.ViewIds
import com.selvator.water.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.format.UnitFormatter
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.floor

class WeightEditorDialog(
    private val context: Context,
    value: Double,
    private val config: WeightConfig
) {
    private var onWeightChanged: (Double) -> Unit = {}
    private val view: View = LayoutInflater.from(context).inflate(R.layout.weight_editor_dialog, null, false)
    /**
     * Must come before fractionText, whose initializer reads labels through nearestFraction.
     */
    private val labels: List<String> = buildLabels(config.secondaryMax, config.secondaryStep)
    private val wholeValue = floor(value).toInt()
    private val fractionText = formatNumber(nearestFraction(value))
    private val dialog: AlertDialog = MaterialAlertDialogBuilder(context)
        .setNegativeButton(context.getString(R.string.app_cancel), null)
        .setPositiveButton(context.getString(R.string.app_ok), ::onPositiveClick)
        .setView(view)
        .create()

    init {
        setupPickers()
    }

    /**
     * Steps from 0 up to, but not including, count; e.g. count 10 and step 2.5 give "0", "2.5",
     * "5" and "7.5".
     */
    private fun buildLabels(count: Int, step: Double): List<String> {
        val values = mutableListOf<String>()
        var value = 0.0
        while (value < count) {
            values.add(formatNumber(value))
            value += step
        }
        return values
    }

    // Label value closest to the fractional part, scaled to the secondary unit
    private fun nearestFraction(value: Double) =
        (value.rem(1) * config.secondaryMax).let { fraction ->
            labels.map(UnitFormatter.INSTANCE::parseNumber).fold(0.0) { closestFraction, candidate ->
                if (abs(fraction - candidate) < abs(fraction - closestFraction)) {
                    candidate
                } else {
                    closestFraction
                }
            }
        }

    private fun submitWeight() {
        // Adds the whole-number index back to the label scaled down; e.g. label "5", secondaryMax
        // 16 and picker value 70 give 70.3125.
        val weight = UnitFormatter.INSTANCE.parseNumber(
            labels[view.findViewById<NumberPicker>(ViewIds.fractionPicker).value]
        ) / config.secondaryMax +
                view.findViewById<NumberPicker>(ViewIds.valuePicker).value
        onWeightChanged(weight)
    }

    private fun setupPickers() {
        view.findViewById<NumberPicker>(ViewIds.valuePicker).maxValue = config.mainMax
        // This is set while minValue is still 0; setting minValue next raises the value to mainMin
        // if it is lower.
        view.findViewById<NumberPicker>(ViewIds.valuePicker).value = wholeValue
        view.findViewById<NumberPicker>(ViewIds.valuePicker).minValue = config.mainMin
        view.findViewById<NumberPicker>(ViewIds.valuePicker).wrapSelectorWheel = false

        view.findViewById<NumberPicker>(ViewIds.fractionPicker).apply {
            displayedValues = labels.toTypedArray()
            maxValue = labels.size - 1
            wrapSelectorWheel = false
            // Set after maxValue, so the index falls inside the picker's range.
            value = indexOfFraction()
        }

        view.findViewById<TextView>(ViewIds.unitLabel).text = context.getString(config.mainResource)
        view.findViewById<TextView>(ViewIds.fractionUnitLabel).text = context.getString(config.secondaryResource)
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        submitWeight()
    }

    private fun formatNumber(value: Double) = cachedNumberFormat.format(value)

    private fun indexOfFraction(): Int {
        // fractionText is formatted the same way as the labels, so an exact string match works.
        // When nothing matches, the first label is used.
        val index = labels.indexOf(fractionText)
        return if (index >= 0) index else 0
    }

    fun setOnWeightChanged(onWeightChanged: (Double) -> Unit) {
        this.onWeightChanged = onWeightChanged
    }

    fun show() {
        dialog.show()
    }

    companion object {
        /**
         * Allows at most one decimal digit, e.g. 7.5 becomes "7.5" and 5.0 becomes "5".
         */
        private val cachedNumberFormat = DecimalFormat("0.#")
    }
}
