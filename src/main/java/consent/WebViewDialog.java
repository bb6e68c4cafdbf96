/*
 * Shows a URL in a WebView inside a dialog with one positive button; loading starts in the
 * constructor, before show is called.
 */
package consent;

import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class WebViewDialog {
    private final AlertDialog dialog;

    public WebViewDialog(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        // The positive button has a null listener, so pressing it only closes the dialog.
        AlertDialog create = (new MaterialAlertDialogBuilder(context)).setPositiveButton(context.getString(R.string.webview_dialog_button), null).setView(webView).create();
        Intrinsics.checkNotNullExpressionValue(create, "MaterialAlertDialogBuild…ew)\n            .create()");
        this.dialog = create;
    }

    public final void show() {
        this.dialog.show();
    }
}
