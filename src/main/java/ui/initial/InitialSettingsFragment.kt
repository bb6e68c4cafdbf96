/*
 * Runs the first-run settings screen and finishes setup when Save is pressed: it reschedules
 * reminders, hides the keyboard and marks settings as configured. It then waits for RemoteConfig's
 * fetchConfig callback before logging a summary of weight, gender and daily target and notifying
 * the host activity. The host activity must implement InitialSettingsFragmentListener, which is
 * checked when the fragment attaches.
 */
package ui.initial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsAction
import app.analytics.AnalyticsTracker
import app.main2.ViewIds
import app.reminders.AlarmScheduler
import com.selvator.water.R
import com.google.android.material.button.MaterialButton
import app.format.TimeUtils
import app.format.UnitFormatter
import services.AppSettings
import services.RemoteConfig

class InitialSettingsFragment : Fragment() {

    interface InitialSettingsFragmentListener {
        fun onInitialSettingsSaved()
    }

    companion object {
        private const val TAG = "InitialSettingsFragment"
    }

    /**
     * Its fetchConfig callback, not the Save click itself, is what tells the host activity that
     * setup has finished.
     */
    private var runner: RemoteConfig = RemoteConfig.obtain()
    private var listener: InitialSettingsFragmentListener? = null
    private val analytics = AnalyticsTracker.getInstance()
    private val preferences = AppSettings.instance

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.initial_settings_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host activity that does not implement the listener fails here, and the exception
            // is rethrown with a message naming the required interface.
            listener = activity as InitialSettingsFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                activity.toString() + " must implement " + InitialSettingsFragmentListener::class.java
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<MaterialButton>(ViewIds.initialSettingsSave).setOnClickListener {
            onSaveClicked(it)
        }
    }

    private fun onSaveClicked(button: View) {
        saveInitialSettings()
    }

    private fun saveInitialSettings() {
        // Returns early without side effects if the fragment has no context or is no longer added,
        // so a late click cannot reschedule alarms or touch the view.
        val context = context ?: return

        if (!isAdded) {
            return
        }

        AlarmScheduler.getInstance().reschedule()
        TimeUtils.hideKeyboard(requireView().findViewById<MaterialButton>(ViewIds.initialSettingsSave), context)
        // The configured flag is stored before the remote fetch starts, so it is already set
        // however long the callback below takes to run.
        preferences.isSettingsConfigured = true
        // The analytics log and the listener call both wait for this callback; the context
        // captured above is the one used to format the summary.
        runner.fetchConfig {
            analytics.logAction(
                "initial_settings",
                AnalyticsAction.SUCCESS,
                buildSummaryText(
                    context
                )
            )
            listener?.onInitialSettingsSaved()
        }
    }

    /**
     * Builds a one-line analytics summary from the saved weight, gender and daily target, using
     * UnitFormatter to add units to the weight and the volume.
     */
    private fun buildSummaryText(context: Context): String {
        val unitFormatter = UnitFormatter.INSTANCE
        val weight = unitFormatter.weightWithUnit(
            preferences.weight,
            context
        )
        val gender = preferences.gender
        val goal = unitFormatter.volumeWithUnit(
            preferences.dailyTargetVolume,
            context
        )
        return "weight $weight, gender $gender, target $goal"
    }

}
