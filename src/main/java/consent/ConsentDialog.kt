/*
 * Drives a consent flow for an activity: checkConsent reads stored ConsentInfo and either fetches
 * a GDPR form from GdprConsent or rechecks that form when consent was already recorded. While
 * fetching, a loading dialog is shown, and if no form arrives within 3000 ms the in-app dialog
 * opens instead. That dialog swaps two views inside one container, and their listeners route to
 * accept-all, confirm, back or the GDPR form. Outcomes reach callers only through the companion's
 * onConsentApplied and eventLogger hooks, which default to no-ops until assigned.
 */
package consent

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.ump.FormError
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class ConsentDialog(
    val activity: Activity,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val cancelable: Boolean = false
) {
    private val hostActivity get() = activity
    /**
     * Inflated without a parent; the dialog receives this view through setView below.
     */
    private val contentView = LayoutInflater.from(activity).inflate(R.layout.consent_dialog, null)
    private val container = contentView.findViewById<FrameLayout>(R.id.container)
    private val detailsView = ConsentPromptView(activity, null)
    private val summaryView = ConsentView(activity, null)
    /**
     * Built once in the constructor, so show and every dismiss act on this same instance and show
     * can open it again after a dismiss.
     */
    private val dialog: AlertDialog = MaterialAlertDialogBuilder(activity)
        .setView(contentView)
        .setCancelable(cancelable)
        .create()

    /**
     * Both views' consentAllListener lead to the same consentAll path, and back on summaryView
     * puts detailsView back in the container.
     */
    init {
        detailsView.onManageDetails = {
            renderDetails()
        }
        detailsView.consentAllListener = {
            consentAll()
        }
        summaryView.backListener = {
            renderSummary()
        }
        summaryView.consentAllListener = {
            consentAll()
        }
        summaryView.admobManageListener = {
            showAdmobConsent()
        }
        summaryView.confirmChoicesListener = {
            confirmChoices()
        }
    }

    enum class ConsentRegion {
        EEA, NOT_EEA
    }

    /**
     * Writes no ConsentInfo itself; it only closes the dialog and notifies with whatever is
     * already stored.
     */
    private fun confirmChoices() {
        dialog.dismiss()
        onConsentApplied()
        eventLogger("consent_confirm_choices", "click")
    }

    /**
     * All three flags are saved before onConsentApplied runs, so a handler that reloads
     * ConsentInfo sees consentReceived true, and a later checkConsent takes the recheck branch.
     */
    private fun consentAll() {
        dialog.dismiss()
        (ConsentInfo.Companion as ConsentInfo.Companion).load(hostActivity).apply {
            consentReceived = true
            targetedAdsAccepted = true
            analyticsAccepted = true
            save(hostActivity)
        }
        onConsentApplied()
        eventLogger("consent_all", "click")
    }

    /**
     * summary = true places summaryView (through renderDetails), the default places detailsView;
     * the dialog is shown before its content is placed.
     */
    fun show(summary: Boolean = false) {
        dialog.show()
        if (summary)
            renderDetails()
        else
            renderSummary()
        eventLogger("consent", "open")
    }

    /**
     * removeAllViews first keeps exactly one child in the container.
     */
    private fun renderDetails() {
        container.removeAllViews()
        container.addView(summaryView)
    }

    private fun renderSummary() {
        container.removeAllViews()
        container.addView(detailsView)
    }

    private fun showAdmobConsent() {
        eventLogger("gdpr_consent", "open")
        // When GdprConsent.consent is null no form shows, yet the dialog below is still dismissed.
        GdprConsent.consent?.show(activity) { formError ->
            applyAdmobConsent(formError)
        }
        dialog.dismiss()
    }

    /**
     * A form error is only logged; consent is still reloaded from the IAB data and applied either
     * way.
     */
    private fun applyAdmobConsent(formError: FormError?) {
        formError?.let {
            Log.d("Consent", "GDPR error: $it")
        }
        val consent = (ConsentInfo.Companion as ConsentInfo.Companion).load(hostActivity).apply {
            loadFromIabConsent(hostActivity)
        }

        onConsentApplied()

        // Requests the form again in the background; its result is not used here.
        lifecycleScope.launch {
            GdprConsent.requestFormIfRequired(activity)
        }

        Log.d("Consent", "Apply admob consent: $consent")
    }

    private fun checkIfAdmobConsentUpdated(activity: Activity) {
        Log.d("Consent", "Check if GDPR consent updated")
        lifecycleScope.launch {
            val form = GdprConsent.requestFormIfRequired(activity)
            form?.show(activity) { formError ->
                applyAdmobConsent(formError)
            }
        }
    }

    private fun showConsentDialog(activity: Activity) {
        Log.d("Consent", "Show consent dialog")
        // This local shadows the dialog property: it is the loading indicator, while show() at the
        // end opens the class's own dialog.
        val dialog = LoadingDialog(activity)
        dialog.show()
        lifecycleScope.launch {
            // Wait up to 3 seconds for the GDPR form; without one, fall back to this dialog
            val form = withTimeoutOrNull(3000) {
                GdprConsent.requestFormIfRequired(activity)
            }
            dialog.dismiss()
            if (form != null) {
                form.show(activity) { formError ->
                    applyAdmobConsent(formError)
                }
            } else {
                show()
            }
        }
    }

    fun checkConsent() {
        Log.d("Consent", "Checking consent")
        // Branches only on consentReceived: false goes through the loading, form or dialog path,
        // true only rechecks and shows a form if one is returned.
        if (!(ConsentInfo.Companion as ConsentInfo.Companion).load(hostActivity).consentReceived) {
            showConsentDialog(activity)
        } else {
            checkIfAdmobConsentUpdated(activity)
        }
    }

    companion object {
        /**
         * Both checks load ConsentInfo on each call and return one stored flag: analyticsAccepted
         * here, targetedAdsAccepted below.
         */
        fun isConsentRequired(context: Context): Boolean {
            return (ConsentInfo.Companion as ConsentInfo.Companion).load(context).analyticsAccepted
        }

        fun isConsentGiven(context: Context): Boolean {
            return (ConsentInfo.Companion as ConsentInfo.Companion).load(context).targetedAdsAccepted
        }

        var region: ConsentRegion? = null
            private set

        val debugLog = ArrayList<String>()

        /**
         * These hooks are shared by every ConsentDialog instance and by ConsentTexts; assigning
         * one replaces the previous handler for all of them.
         */
        var onConsentApplied: () -> Unit = {}

        var onConsentUpdated: () -> Unit = {}

        var onShowGdprForm: () -> Unit = {}

        var eventLogger: (String, String) -> Unit = { _, _ -> }
    }
}
