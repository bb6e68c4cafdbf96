/*
 * Builds a non-cancelable dialog around a progress bar once, in the constructor; show and dismiss
 * then act on that same dialog, so one instance can be shown more than once.
 */
package consent;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Non-cancelable dialog showing a progress spinner on a transparent background.
 */
public final class LoadingDialog {
    private final AlertDialog dialog;

    public LoadingDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog create = (new MaterialAlertDialogBuilder(context)).setView(new ProgressBar(context, null, android.R.attr.progressBarStyle)).setCancelable(false).create();
        Intrinsics.checkNotNullExpressionValue(create, "MaterialAlertDialogBuild…                .create()");
        this.dialog = create;
    }

    public final void show() {
        this.dialog.show();
        // The background is replaced only after show and only when the dialog has a window;
        // ColorDrawable(0) is fully transparent, leaving just the spinner visible.
        Window window = this.dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public final void dismiss() {
        this.dialog.dismiss();
    }
}
