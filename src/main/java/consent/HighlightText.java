/*
 * Wraps a string in a Spannable and, through chained highlight calls, marks phrases in it as
 * clickable; getSpannable hands the result to a TextView.
 */
package consent;

import android.text.Spannable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Helper class that highlights text and makes it clickable.
 */
public final class HighlightText {
    private final String plainText;
    private final Spannable spannable;

    public HighlightText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.plainText = text;
        Spannable newSpannable = Spannable.Factory.getInstance().newSpannable(text);
        this.spannable = newSpannable;
    }

    public final HighlightText highlight(String highlightText, Function0<Unit> onHighlightClick) {
        Intrinsics.checkNotNullParameter(highlightText, "highlightText");
        Intrinsics.checkNotNullParameter(onHighlightClick, "onHighlightClick");
        // Position of highlightText inside the text, -1 when it is absent
        int startIx = this.plainText.indexOf(highlightText, 0);
        // The end is exclusive and only the first occurrence is found: for text "Read the terms"
        // and phrase "terms", start 9 and end 14 cover exactly the phrase.
        int lastIx = highlightText.length() + startIx;
        // Throws when the phrase is absent, so every phrase passed in must appear in the text
        // exactly as written.
        if (startIx == -1) {
            throw new IllegalStateException("Unable to highlight text");
        }
        HighlightClickSpan clickSpan = new HighlightClickSpan(onHighlightClick);
        // 33 = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        this.spannable.setSpan(clickSpan, startIx, lastIx, 33);
        // Returns this so several highlights can be chained before getSpannable.
        return this;
    }

    public final Spannable getSpannable() {
        Spannable it = this.spannable;
        Intrinsics.checkNotNullExpressionValue(it, "spannable");
        return it;
    }
}
