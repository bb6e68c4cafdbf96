/*
 * Inflates the short consent prompt into this frame and fills its texts: a header formatted with
 * the app name, plus the agreement and export/delete texts, whose clickable spans need
 * LinkMovementMethod to receive taps. Its two buttons forward clicks to replaceable callbacks that
 * do nothing until the host assigns its own through the setters. All views are reached through
 * findCachedView, which keeps found views in viewCache.
 */
package consent;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.Unit;

public final class ConsentPromptView extends FrameLayout {
    /**
     * Starts as a shared no-op instance, so a click before the host sets a listener still has
     * something to invoke.
     */
    private Function0<Unit> consentAllListener = (Function0) DefaultPromptAllListener.INSTANCE;

    private Function0<Unit> onManageDetails = (Function0) DefaultManageDetailsListener.INSTANCE;

    /**
     * Maps a view id to the view found for it; filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ConsentPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the inflated views become children of this frame and
        // findViewById on it can reach them.
        LayoutInflater.from(context).inflate(LayoutRes.promptLayout, this, true);
        TextView textView = (TextView) findCachedView(R.id.header_text);
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string = context.getString(R.string.consent_header);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.consent_header)");
        // Formats consent_header with the app name as its only argument; for example a header
        // "Welcome to %s" and app name "Notes" would give "Welcome to Notes".
        String format = String.format(string, Arrays.copyOf(new Object[]{ConsentTexts.INSTANCE.getAppName(context)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        ((TextView) findCachedView(R.id.prompt_agreement_text)).setText(ConsentTexts.INSTANCE.buildAgreementText(context));
        ((TextView) findCachedView(R.id.prompt_agreement_text)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findCachedView(R.id.export_delete_text)).setText(ConsentTexts.INSTANCE.buildExportOrDeleteText(context));
        ((TextView) findCachedView(R.id.export_delete_text)).setMovementMethod(LinkMovementMethod.getInstance());
        ((MaterialButton) findCachedView(R.id.prompt_accept_all_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads the field at click time, so a listener set after construction is the one
                // that runs.
                ConsentPromptView.this.getConsentAllListener().invoke();
            }
        });
        ((MaterialButton) findCachedView(R.id.manage_details_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConsentPromptView.this.getOnManageDetails().invoke();
            }
        });
    }

    public final Function0<Unit> getConsentAllListener() {
        return this.consentAllListener;
    }

    public final void setConsentAllListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.consentAllListener = listener;
    }

    public final Function0<Unit> getOnManageDetails() {
        return this.onManageDetails;
    }

    public final void setOnManageDetails(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onManageDetails = listener;
    }

    /**
     * Variant taking a default-argument mask: when bit 2 of mask is set, attrs is replaced with
     * null before delegating.
     */
    public ConsentPromptView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    /**
     * Returns the cached view for the id, otherwise asks findViewById and caches a non-null
     * result; a null result is not cached, so a later call searches again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                map.put(Integer.valueOf(id), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }
}
