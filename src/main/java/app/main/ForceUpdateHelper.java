/*
 * Shows a dialog that cannot be dismissed, telling the user to update, and sends them to the app's
 * store listing when they tap its only button. The constructor builds the dialog once and keeps
 * it. show() logs an analytics open event, displays the dialog and then attaches the click
 * handler, which logs a second event and launches the store.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selvator.water.R;

import app.analytics.AnalyticsAction;
import app.analytics.AnalyticsTracker;

public final class ForceUpdateHelper {
    private final Context context;
    private final AnalyticsTracker analytics;
    private final AlertDialog dialog;

    public ForceUpdateHelper(Context context) {
        this.context = context;
        this.analytics = AnalyticsTracker.Companion.getInstance();
        // The positive button gets a null listener here and its real handler is attached in
        // show(), so a tap runs openGooglePlay without closing the dialog, and
        // setCancelable(false) blocks back-press dismissal too.
        AlertDialog dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.force_update_title))
            .setMessage(context.getString(R.string.force_update_message))
            .setPositiveButton(context.getString(R.string.force_update_open_google_play), null)
            .setCancelable(false)
            .create();
        this.dialog = dialog;
    }

    private final void openGooglePlay() {
        this.analytics.logAction("google_play", AnalyticsAction.OPEN, "");
        try {
            // Tries the market: scheme first; if no installed activity handles it, startActivity
            // throws and the catch opens the https store page for the same package name instead.
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.context.getPackageName())));
        } catch (Exception e) {
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
        }
    }

    public final void show() {
        this.analytics.logAction("force_update_dialog", AnalyticsAction.OPEN, "");
        this.dialog.show();
        // -1 is the positive button; it must be fetched after dialog.show(), because the dialog's
        // buttons exist only once it is shown.
        this.dialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ForceUpdateHelper.this.openGooglePlay();
            }
        });
    }
}
