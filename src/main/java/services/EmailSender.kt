/*
 * Sends an email with optional file attachments through a chooser that lists only installed mail
 * apps. sendEmail finds the activities that handle a mailto SENDTO intent, keeps only Gmail when
 * it is present, and builds one labeled ACTION_SEND_MULTIPLE intent per app. When no app is found,
 * it shows a toast and logs a failure instead.
 */
package services

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import app.analytics.AnalyticsAction
import app.analytics.AnalyticsTracker
import com.selvator.water.R
import java.io.File

class EmailSender(private val context: Context) {

    private val analytics = AnalyticsTracker.getInstance()

    private fun buildLabeledIntent(info: ResolveInfo,
                                   subject: String,
                                   text: String,
                                   attachments: List<File>,
                                   toEmail: String): LabeledIntent {
        val attachmentUris = arrayListOf<Uri>()
        // Each file becomes a content URI under this FileProvider authority. getUriForFile throws
        // if a file lies outside the paths set up for that provider.
        val uriList = attachments.map {
            FileProvider.getUriForFile(context, "com.selvator.water.fileprovider", it)
        }
        attachmentUris.addAll(uriList)
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        // Setting the component pins the intent to this resolved activity, so picking its chooser
        // entry opens that app directly.
        intent.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachmentUris)
        return LabeledIntent(intent, info.activityInfo.packageName, info.loadLabel(context.packageManager), info.icon)
    }

    private fun queryEmailApps(): MutableList<ResolveInfo> {
        // This SENDTO query only finds mail apps. The intents actually launched are the
        // SEND_MULTIPLE ones built per app.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", " ", null))
        intent.putExtra(Intent.EXTRA_SUBJECT, "-")
        val mailApps = context.packageManager.queryIntentActivities(intent, 0)
        // When Gmail is installed, offer only Gmail
        if (mailApps.any { isGmail(it) }) {
            mailApps.removeAll { !isGmail(it) }
        }
        return mailApps
    }

    fun sendEmail(subject: String, text: String, attachments: List<File> = emptyList(), toEmail: String = "") {
        val mailApps = queryEmailApps()
        val intents = arrayListOf<LabeledIntent>()
        mailApps.forEach {
            intents.add(buildLabeledIntent(it, subject, text, attachments, toEmail))
        }
        if (intents.size != 0) {
            // The chooser needs one base intent. Removing the last one keeps it from being listed
            // twice among the initial intents. With a single app, the initial array is empty.
            val chooser = Intent.createChooser(intents.removeAt(intents.size - 1),
                    context.getString(R.string.export_send_email))
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
            context.startActivity(chooser)
        } else {
            Toast.makeText(context, R.string.settings_no_email_error, Toast.LENGTH_SHORT).show()
            analytics.logAction("email_sender", AnalyticsAction.FAILURE, "No email clients")
        }
    }

    private fun isGmail(info: ResolveInfo) =
            info.activityInfo.packageName == "com.google.android.gm"

    companion object
}
