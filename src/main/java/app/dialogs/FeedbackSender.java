/*
 * Builds a feedback email and hands it to EmailSender, addressed to a fixed developer address. The
 * subject is the app name. The body records the feedback type, the app version, the phone maker
 * and model, and the Android release and SDK level.
 */
package app.dialogs;

import android.content.Context;
import android.os.Build;

import com.selvator.water.R;

import kotlin.jvm.internal.Intrinsics;
import services.EmailSender;

import kotlin.text.StringsKt;

public final class FeedbackSender {

    private final Context context;
    private final String developerEmail;
    private final String appName;
    private final String emailBody;

    public FeedbackSender(Context context, String type) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        this.context = context;
        this.developerEmail = "feedback@water-tracker.example";

        String appName = context.getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "context.resources.getString(R.string.app_name)");
        this.appName = appName;
        // trimMargin strips each line's indent up to and including the '|' and drops the leading
        // blank line, so the body holds three detail lines followed by empty lines.
        this.emailBody = StringsKt.trimMargin("\n            |Water tracker app v.1.0.22, " + type + "\n            |Phone " + Build.MANUFACTURER + ' ' + Build.MODEL + "\n            |Android v." + Build.VERSION.RELEASE + ", SDK " + Build.VERSION.SDK_INT + "\n            |\n            |\n            |", "|");
    }

    public final void send() {
        // No attachments are passed, only subject, body and recipient.
        new EmailSender(this.context).sendEmail(this.appName, this.emailBody, java.util.Collections.emptyList(), this.developerEmail);
    }

}
