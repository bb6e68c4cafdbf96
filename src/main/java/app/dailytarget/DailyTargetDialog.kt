/*
 * Shows a dialog in which the user picks a numeric target from evenly spaced options, and passes
 * the chosen number to a callback when OK is pressed. The constructor inflates the layout, builds
 * the options, creates the dialog and then fills the picker in init. setOnSelected and setTitle
 * should be called before show. The selection is read from the picker only when the positive
 * button fires.
 */
package app.dailytarget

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

class DailyTargetDialog(
    private val context: Context,
    private val config: UnitConfig,
    private val target: Int
) {
    private val dialogView: View = LayoutInflater.from(context).inflate(R.layout.daily_target_editor_dialog, null, false)
    /**
     * Must be set before the init block runs, because setupPicker reads it.
     */
    private val options: List<Int> = buildOptions()
    private var onSelected: (Int) -> Unit = {}
    private val dialog: AlertDialog = MaterialAlertDialogBuilder(context)
        .setNegativeButton(R.string.app_cancel, null)
        .setPositiveButton(R.string.app_ok, ::onPositiveClick)
        .setView(dialogView)
        .create()

    init {
        setupPicker()
    }

    /**
     * Starts at min and adds step, leaving out max itself; e.g. min 1000, max 1300 and step 100
     * give 1000, 1100 and 1200. The loop only ends when step is above zero.
     */
    private fun buildOptions(): List<Int> = buildList {
        var value = config.min
        while (value < config.max) {
            add(value)
            value += config.step
        }
    }

    private fun submitSelection() {
        // The picker's value is an index into options, since its range is 0 to size - 1 and it
        // shows the numbers as display strings.
        val selectedTarget = options[dialogView.findViewById<NumberPicker>(ViewIds.valuePicker).value]
        onSelected(selectedTarget)
    }

    private fun setupPicker() {
        val numberPicker = dialogView.findViewById<NumberPicker>(ViewIds.valuePicker)
        numberPicker.displayedValues = options.map { it.toString() }.toTypedArray()
        numberPicker.maxValue = options.size - 1
        numberPicker.minValue = 0
        // First option that reaches the current target, -1 if none does
        numberPicker.value = options.indexOfFirst { it >= target }
        dialogView.findViewById<TextView>(ViewIds.unitLabel).text = context.getString(config.unitResource)
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        submitSelection()
    }

    fun setOnSelected(onSelected: (Int) -> Unit) {
        this.onSelected = onSelected
    }

    fun setTitle(title: String) {
        dialogView.findViewById<TextView>(ViewIds.titleLabel).text = title
    }

    fun show() {
        dialog.show()
    }
}
