/*
 * Builds clickable consent texts and the dialogs behind them. The agreement text links its terms
 * and privacy phrases to local asset pages shown in WebViewDialog. The export-or-delete text links
 * export to the onConsentUpdated hook and delete to a two-step dialog chain ending in
 * clearApplicationUserData. Each action reports through ConsentDialog's companion eventLogger.
 */
package consent

import android.app.ActivityManager
import android.content.Context
import android.text.Spannable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import consent.ConsentDialog.Companion.eventLogger
import consent.ConsentDialog.Companion.onConsentUpdated
import consent.ConsentDialog.Companion.onShowGdprForm

object ConsentTexts {

    fun getAppName(context: Context): String {
        val info = context.applicationInfo
        // labelRes 0 means the label has no string resource, so the raw nonLocalizedLabel is used;
        // otherwise the localized string is read.
        return if (info.labelRes == 0)
            info.nonLocalizedLabel.toString()
        else
            context.getString(info.labelRes)
    }

    private fun openPrivacy(context: Context) {
        eventLogger("consent_privacy", "open")
        WebViewDialog(context, "file:///android_asset/privacy.html").show()
    }

    private fun openTerms(context: Context) {
        eventLogger("consent_terms", "open")
        WebViewDialog(context, "file:///android_asset/terms.html").show()
    }

    fun buildAgreementText(context: Context): Spannable {
        // Each highlight call pairs one phrase, read from its own string resource, with the click
        // handler that runs when that phrase is tapped.
        val text = HighlightText(context.getString(R.string.consent_agreement))
            .highlight(context.getString(R.string.consent_terms)) {
                openTerms(context)
            }.highlight(context.getString(R.string.consent_privacy)) {
                openPrivacy(context)
            }
        return text.spannable
    }

    fun buildExportOrDeleteText(context: Context): Spannable {
        val text = HighlightText(context.getString(R.string.consent_export_or_delete))
            .highlight(context.getString(R.string.consent_export)) {
                onConsentUpdated()
            }.highlight(context.getString(R.string.consent_delete)) {
                showDeleteDataDialog(context)
            }
        return text.spannable
    }

    /**
     * Second step of deletion: here confirm is the positive button and starts the wipe, while
     * cancel dismisses with no action.
     */
    private fun showDeleteConfirmDialog(context: Context) {
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.consent_delete_confirm))
            .setNegativeButton(context.getString(R.string.consent_cancel), null)
            .setPositiveButton(context.getString(R.string.consent_confirm)) { _, _ ->
                clearAppData(context)
            }.create()
        dialog.show()
    }

    private fun clearAppData(context: Context) {
        eventLogger("consent_delete_data", "start")
        // The hook runs before the wipe because clearApplicationUserData erases the app's data and
        // ends its process, so code placed after it may not run.
        onShowGdprForm()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.clearApplicationUserData()
    }

    /**
     * First step of deletion: the confirm label sits on the negative button and opens
     * showDeleteConfirmDialog, while cancel on the positive button only dismisses.
     */
    private fun showDeleteDataDialog(context: Context) {
        eventLogger("consent_delete_dialog", "open")
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.consent_delete_data_title))
            .setPositiveButton(context.getString(R.string.consent_cancel), null)
            .setNegativeButton(context.getString(R.string.consent_confirm)) { _, _ ->
                showDeleteConfirmDialog(context)
            }.create()
        dialog.show()
    }
}
