/*
 * Builds the daily target picker from the stored settings, shows it, and on selection writes the
 * value back before sending the update event.
 */
package app.target

import android.content.Context
import app.dailytarget.DailyTargetDialog
import app.dailytarget.UnitConfig
import app.events.EventBus
import app.format.UnitFormatter
import com.selvator.water.R
import services.AppSettings

/**
 * Picks a new daily target from the settings screen: the stored target is preselected in the
 * display units, the chosen value is stored in ml and daily_target_updated is sent.
 */
class TargetDialog(private val context: Context) {
    private val settings = AppSettings.instance

    fun show() {
        val config = UnitConfig.factory.createDailyTarget(settings)
        // The stored volume is converted for display and rounded to the nearest value before it
        // preselects the picker.
        val target = UnitFormatter.INSTANCE.toDisplayRounded(settings.dailyTargetVolume, UnitFormatter.RoundingMethod.ROUND)
        val dialog = DailyTargetDialog(context, config, target)
        dialog.setTitle(context.getString(R.string.settings_daily_target))
        dialog.setOnSelected { selected ->
            settings.dailyTargetVolume = UnitFormatter.INSTANCE.toDisplayVolume(selected)
            // The event is sent after the store, so listeners that reread the settings see the new
            // target.
            EventBus.dispatch("daily_target_updated")
        }
        dialog.show()
    }
}
