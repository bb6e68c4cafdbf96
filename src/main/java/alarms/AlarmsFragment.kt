/*
 * Runs the reminder-alarm settings screen: an on/off switch, the active time window and the repeat
 * interval, all read from and written to AppSettings. A change from the switch, or a done callback
 * from AlarmEditorDialog, stores or relies on the stored preferences, then calls AlarmScheduler's
 * reschedule and dispatches "alarm_updated" on EventBus. The switch and labels are redrawn from
 * preferences rather than from the switch's own state, so stored settings drive what is shown.
 * Turning alarms on can also open a dialog that sends the user to the system screen for
 * exact-alarm access.
 */
package alarms

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsAction
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.events.EventBus
import app.main2.ViewIds
import app.reminders.AlarmScheduler
import com.selvator.water.R
import app.format.TimeUtils
import navigation.Navigator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import services.AppSettings

class AlarmsFragment : Fragment() {

    companion object {
        private const val TAG = "Alarms"
    }

    private val analytics = AnalyticsTracker.getInstance()
    private val preferences = AppSettings.instance

    /**
     * Set in onViewCreated; requestExactAlarmPermission reads it, and that method is reachable
     * only through the switch listener wired after this assignment.
     */
    private lateinit var alarmManager: AlarmManager

    override fun onResume() {
        super.onResume()
        // Re-syncs the switch and alert text with stored preferences whenever the screen becomes
        // visible again, for example after returning from the system settings screen opened by the
        // permission dialog.
        updateEnabledState()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.alarms_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager

        requireView().findViewById<ImageView>(ViewIds.alarmsBack).setOnClickListener {
            onAlarmsButtonClicked(it)
        }

        // Runs before the switch listener is attached below, so setting isChecked from the stored
        // value here does not trigger onAlarmSwitchChanged.
        updateEnabledState()
        updateSummaryText()

        requireView().findViewById<RelativeLayout>(ViewIds.alarmsEditorRow).setOnClickListener {
            onEditorRowClicked(it)
        }

        requireView().findViewById<SwitchCompat>(ViewIds.alarmsSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            onAlarmSwitchChanged(buttonView, isChecked)
        }

        analytics.logScreen(activity, AnalyticsScreen.ALARMS)
    }

    private fun onAlarmsButtonClicked(view: View?) {
        Navigator.navigateBack(this)
    }

    private fun onEditorRowClicked(view: View?) {
        showAlarmEditor()
    }

    private fun onAlarmSwitchChanged(compoundButton: CompoundButton, enabled: Boolean) {
        onAlarmEnabledChanged(enabled)
    }

    // On Android 12+ exact alarms need an explicit user permission
    private fun requestExactAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The dialog appears only on Android 12 and later, and only while exact alarms are not
            // yet allowed; on older versions this method does nothing.
            if (!alarmManager.canScheduleExactAlarms()) {
                // Building the dialog needs a live context, so a detached fragment skips the
                // prompt without error.
                val context = context ?: return
                analytics.logAction("alarms_permission_dialog", AnalyticsAction.OPEN)
                MaterialAlertDialogBuilder(context)
                    .setMessage(getString(R.string.alarms_update_reminder_message))
                    .setPositiveButton(getString(R.string.alarms_open_settings)) { di, which ->
                        onPermissionDialogOpenSettings(di, which)
                    }
                    .setOnCancelListener { di -> onPermissionDialogCancel(di) }
                    .create()
                    .show()
            }
        }
    }

    private fun onPermissionDialogOpenSettings(dialog: DialogInterface, which: Int) {
        val intent = Intent()
        // Opens the system screen where the user grants exact-alarm access; no result is awaited,
        // and onResume refreshes the UI when the user comes back.
        intent.action = "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"
        startActivity(intent)
        analytics.logAction("alarms_permission_dialog", AnalyticsAction.SUCCESS)
    }

    private fun onPermissionDialogCancel(dialog: DialogInterface) {
        // Re-reads the stored enabled flag into the switch and alert text when the dialog is
        // dismissed without opening settings.
        updateEnabledState()
        analytics.logAction("alarm_editor", AnalyticsAction.CANCEL)
    }

    /**
     * Called by AlarmEditorDialog when editing is done; rescheduling comes first so alarms follow
     * the newly saved window and interval, then the summary text is redrawn.
     */
    private fun onAlarmEditorSave() {
        AlarmScheduler.getInstance().reschedule()
        EventBus.dispatch("alarm_updated")
        updateSummaryText()
    }

    private fun onAlarmEnabledChanged(enabled: Boolean) {
        // The permission dialog does not block, so the flag below is stored and alarms are
        // rescheduled immediately, whether or not the user later grants access.
        if (enabled) {
            requestExactAlarmPermission()
        }
        preferences.setAlarmsEnabled(enabled)
        updateEnabledState()
        AlarmScheduler.getInstance().reschedule()
        EventBus.dispatch("alarm_updated")
        analytics.logAction(TAG, AnalyticsAction.EDIT, "enable = $enabled")
    }

    private fun updateSummaryText() {
        val context = context ?: return
        val timeUtils = TimeUtils
        val start = timeUtils.formatTimeOfDay(context, preferences.getAlarmStart())
        val finish = timeUtils.formatTimeOfDay(context, preferences.getAlarmFinish())
        requireView().findViewById<TextView>(ViewIds.alarmsTimeRange).text = "$start - $finish"
        requireView().findViewById<TextView>(ViewIds.alarmsInterval).text =
            formatIntervalLabel(context, preferences.getAlarmInterval())
    }

    private fun formatIntervalLabel(context: Context, valueType: Int): String {
        // Only 30, 60 and 120 are accepted; for example, 60 shows the alarms_interval_1 string,
        // while a stored value such as 45 throws and breaks updateSummaryText.
        return when (valueType) {
            30 -> context.getString(R.string.alarms_interval_30)
            60 -> context.getString(R.string.alarms_interval_1)
            120 -> context.getString(R.string.alarms_interval_2)
            else -> throw IllegalStateException("Unknown valueType $valueType")
        }
    }

    private fun updateEnabledState() {
        // The switch and the alert text are both driven by the same stored flag, so they stay
        // consistent with each other.
        requireView().findViewById<SwitchCompat>(ViewIds.alarmsSwitch).isChecked = preferences.isAlarmsEnabled()
        requireView().findViewById<TextView>(ViewIds.alarmsAlertText).text =
            getString(if (preferences.isAlarmsEnabled()) R.string.alarms_alert_on else R.string.alarms_alert_off)
    }

    private fun showAlarmEditor() {
        // Requires the fragment's context to be an Activity; the cast throws if it is not.
        val activity = context as Activity
        val dialog = AlarmEditorDialog(activity)
        // onAlarmEditorSave runs only when the dialog reports it is done, so a dialog closed
        // without that callback leaves the schedule and summary untouched.
        dialog.setOnDone(this::onAlarmEditorSave)
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
