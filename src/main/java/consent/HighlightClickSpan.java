/*
 * Clickable span that runs the callback it was built with when the spanned text is tapped;
 * HighlightText attaches one on each highlight call.
 */
package consent;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class HighlightClickSpan extends ClickableSpan {
    final Function0<Unit> onHighlightClick;

    HighlightClickSpan(Function0<Unit> onHighlightClick) {
        this.onHighlightClick = onHighlightClick;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.onHighlightClick.invoke();
    }
}
