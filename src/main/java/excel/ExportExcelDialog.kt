/*
 * Shows a confirmation dialog and, when confirmed, exports data to a file in the background and
 * hands it to an email share. show logs the opening and displays the dialog built at construction;
 * the positive button starts the export in the caller's coroutine scope, while cancel only logs.
 * The export runs on the IO dispatcher behind a loading dialog, limited to sixty seconds, and its
 * Result decides between sharing the file and showing an error toast with logging.
 */
package excel

import app.analytics.AnalyticsAction
import app.analytics.AnalyticsTracker
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import consent.LoadingDialog
import com.selvator.water.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import services.CrashLogger
import services.EmailSender
import java.io.File

class ExportExcelDialog(
    val context: Context,
    private val coroutineScope: CoroutineScope
) {

    companion object {
        private const val screenName = "export_excel"
    }

    private val analytics = AnalyticsTracker.getInstance()

    /**
     * Built once per instance, so repeated show calls reuse the same dialog and its button
     * actions.
     */
    private val dialog: AlertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.export_data)
            .setPositiveButton(context.getString(R.string.app_ok)) { _, _ -> startExport() }
            .setNegativeButton(context.getString(R.string.app_cancel)) { _, _ -> analytics.logAction("export_excel_dialog", AnalyticsAction.CANCEL) }
            .create()

    fun show() {
        analytics.logAction("export_excel_dialog", AnalyticsAction.OPEN)
        dialog.show()
    }

    private fun shareExportedFile(file: File) {
        EmailSender(context).sendEmail(
                context.getString(R.string.export_data_title),
                context.getString(R.string.export_data_text),
                listOf(file))
    }

    /**
     * Runs in the supplied scope; only the export itself moves to the IO dispatcher, and as a
     * child coroutine it is cancelled if this launch is cancelled.
     */
    private fun startExport() = coroutineScope.launch {
        val progressDialog = LoadingDialog(context).apply {
            show()
        }

        val exportJob = async(Dispatchers.IO) {
            ExcelExporter(context).export()
        }

        // After 60 000 ms, withTimeoutOrNull returns null, which is handled below as a failure.
        val result = withTimeoutOrNull(60_000) {
            exportJob.await()
        } ?: Result.failure(IllegalStateException("Export more then 60 sec"))

        // Dismissed before either branch, so the loading dialog closes on success, failure and
        // timeout alike.
        progressDialog.dismiss()
        when {
            result.isSuccess -> {
                analytics.logAction(screenName, AnalyticsAction.SUCCESS)
                shareExportedFile(result.getOrThrow())
            }

            result.isFailure -> {
                Toast.makeText(context, R.string.export_error, Toast.LENGTH_SHORT).show()
                result.exceptionOrNull()?.let {
                    CrashLogger.INSTANCE.logException(it)
                    // it.message.toString() yields the text "null" when the exception has no
                    // message.
                    analytics.logAction(screenName, AnalyticsAction.FAILURE, label = it.message.toString())
                }
            }
        }
    }

}
