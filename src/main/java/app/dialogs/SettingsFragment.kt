/*
 * Builds the settings screen. Once the view exists, it wires each row to its action and fills in
 * the daily target and unit labels from AppSettings through UnitFormatter. It subscribes to the
 * unit and daily-target events on EventBus and answers either one by rerunning the same wiring,
 * which refreshes the displayed values. The subscription lasts from onViewCreated to
 * onDestroyView, so events arrive only while the view that setupListeners dereferences exists.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsAction
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.events.EventBus
import app.events.EventListener
import app.format.UnitFormatter
import app.main2.ViewIds
import navigation.Navigator
import app.target.TargetDialog
import alarms.AlarmsFragment
import consent.ConsentDialog
import com.selvator.water.R
import com.selvator.water.ui.settings.views.SettingsArrowView
import com.selvator.water.ui.settings.views.SettingsArrowWithValueView
import services.AppSettings

class SettingsFragment : Fragment(), EventListener {
  private val analytics = AnalyticsTracker.getInstance()
  private val settings = AppSettings.instance
  
  companion object {
    val TAG = "SettingsFragment"
  }
  
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.settings_fragment, container, false)
    return view
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val context = context ?: return
    
    setupListeners(context)
    EventBus.subscribeAll(this, "app_units_updated", "daily_target_updated")
        analytics.logScreen(activity, AnalyticsScreen.SETTINGS)
  }
  
  override fun onDestroyView() {
    // Unsubscribing before the view is torn down keeps onEvent from reaching setupListeners, whose
    // view!! lookups would throw once the view is gone.
    EventBus.unsubscribe(this)
    super.onDestroyView()
  }
  
  /**
   * The event name is ignored: every subscribed event reruns setupListeners, which re-reads the
   * target and unit labels.
   */
  override fun onEvent(event: String) {
    val context = context ?: return
    
    if (isAdded) {
      setupListeners(context)
    }
  }
  
  /**
   * Returns before touching the view if the fragment has no activity. Each call sets the click
   * listeners anew, so repeated calls replace the handlers rather than add to them.
   */
  private fun setupListeners(context: Context) {
    val activity = activity ?: return
    
    view!!.findViewById<ImageView>(ViewIds.helpButton).setOnClickListener {
      Navigator.openHelp(this)
    }
    
    setupTargetField()

    view!!.findViewById<SettingsArrowView>(ViewIds.alarmsView).setOnClickListener {
            Navigator.openFragment(AlarmsFragment(), activity)
    }

    val unitsView = view!!.findViewById<SettingsArrowWithValueView>(ViewIds.unitsView)
    unitsView.apply {
      showUnitsSummary(this)
      setOnClickListener { openUnitSelector() }
    }

    view!!.findViewById<SettingsArrowView>(ViewIds.feedbackView).setOnClickListener {
      FeedbackSender(context, "feedback").send()
    }

    view!!.findViewById<SettingsArrowView>(ViewIds.rateAppView).setOnClickListener {
      openRecordEditor()
    }

    view!!.findViewById<SettingsArrowView>(ViewIds.consentView).setOnClickListener {
      ConsentDialog(activity, lifecycleScope, true).show(true)
    }
  }
  
  private fun setupTargetField() {
    updateTargetText()
    
    view!!.findViewById<AppCompatEditText>(ViewIds.targetInput).setOnClickListener {
      showTargetDialog()
    }
  }
  
  /**
   * Shows the stored daily target volume formatted in the current units, so a target or unit
   * change event updates the field.
   */
  private fun updateTargetText() {
    val context = context ?: return
    view!!.findViewById<AppCompatEditText>(ViewIds.targetInput).setText(
      UnitFormatter.INSTANCE.formatVolume(settings.dailyTargetVolume, context, true)
    )
  }
  
  private fun showTargetDialog() {
    val context = context ?: return
    TargetDialog(context).show()
  }
  
  private fun openUnitSelector() {
    val context = context ?: return
    analytics.logAction("settings_unit_selector", AnalyticsAction.OPEN)
    UnitsDialogFragment().showDialog(context)
  }
  
  /**
   * The row's value is the weight unit label and the volume unit label, joined by a slash.
   */
  private fun showUnitsSummary(view: SettingsArrowWithValueView) {
    val context = context ?: return
    view.setValue("${UnitFormatter.INSTANCE.weightUnitLabel(context)} / ${UnitFormatter.INSTANCE.volumeUnitLabel(context)}")
  }
  
  private fun openRecordEditor() {
    // Runs only when the fragment's context is a FragmentActivity.
    val activity = context as? FragmentActivity ?: return
    RateAppHelper(activity).showFiveStarDialog()
  }
}
