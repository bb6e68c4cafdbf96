/*
 * Inflates the detailed consent screen, sets its switches from the stored ConsentInfo, and checks
 * and saves the user's choices when the confirm button is pressed. When GdprConsent reports a
 * non-null consent, the targeted-ads and analytics switches are hidden in favour of the ad-consent
 * container, and saving writes no ConsentInfo. Back, accept-all, ad-manage and confirm actions go
 * to replaceable callbacks that default to no-ops. The confirm callback runs only after
 * saveConsent's checks pass.
 */
package consent;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ConsentView extends FrameLayout {
    /**
     * Each of the four callbacks starts as a shared no-op instance, so clicks before the host
     * installs its own do nothing.
     */
    private Function0<Unit> backListener = (Function0) DefaultBackListener.INSTANCE;

    private Function0<Unit> consentAllListener = (Function0) DefaultConsentAllListener.INSTANCE;

    private Function0<Unit> admobManageListener = (Function0) DefaultAdmobManageListener.INSTANCE;

    private Function0<Unit> confirmChoicesListener = (Function0) DefaultConfirmListener.INSTANCE;

    /**
     * Maps a view id to the view found for it; filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ConsentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates into this frame with attachToRoot true, so findCachedView can reach the
        // layout's views afterwards.
        LayoutInflater.from(getContext()).inflate(LayoutRes.consentLayout, this, true);
        ((ImageView) findCachedView(R.id.back_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConsentView.this.getBackListener().invoke();
            }
        });

        ((TextView) findCachedView(R.id.agreement_text)).setText(ConsentTexts.INSTANCE.buildAgreementText(context));
        ((TextView) findCachedView(R.id.agreement_text)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findCachedView(R.id.export_delete_text)).setText(ConsentTexts.INSTANCE.buildExportOrDeleteText(context));
        ((TextView) findCachedView(R.id.export_delete_text)).setMovementMethod(LinkMovementMethod.getInstance());
        // Loaded once at construction; the switches show the stored state at that moment and are
        // not refreshed if the file changes later.
        ConsentInfo consentInfo = ConsentInfo.Companion.load(context);
        ((SwitchMaterial) findCachedView(R.id.terms_switch)).setChecked(consentInfo.getConsentReceived());
        ((SwitchMaterial) findCachedView(R.id.data_processing_switch)).setChecked(consentInfo.getConsentReceived());
        ((ImageView) findCachedView(R.id.back_button)).setVisibility(consentInfo.getConsentReceived() ? 8 : 0);
        // With a non-null GdprConsent consent the per-purpose switches are hidden and keep their
        // layout state; otherwise they are shown and checked from the stored flags.
        if (GdprConsent.INSTANCE.getConsent() != null) {
            ((LinearLayout) findCachedView(R.id.admob_consent_container)).setVisibility(0);
            ((SwitchMaterial) findCachedView(R.id.targeted_ads_switch)).setVisibility(8);
            ((SwitchMaterial) findCachedView(R.id.analytics_switch)).setVisibility(8);
        } else {
            ((LinearLayout) findCachedView(R.id.admob_consent_container)).setVisibility(8);
            ((SwitchMaterial) findCachedView(R.id.targeted_ads_switch)).setVisibility(0);
            ((SwitchMaterial) findCachedView(R.id.analytics_switch)).setVisibility(0);
            ((SwitchMaterial) findCachedView(R.id.targeted_ads_switch)).setChecked(consentInfo.getTargetedAdsAccepted());
            ((SwitchMaterial) findCachedView(R.id.analytics_switch)).setChecked(consentInfo.getAnalyticsAccepted());
        }
        ((TextView) findCachedView(R.id.admob_manage_text)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConsentView.this.getAdmobManageListener().invoke();
            }
        });
        ((MaterialButton) findCachedView(R.id.confirm_choices_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Checking and saving go through onSaveClicked; the confirm callback is reached
                // from saveConsent only when both required switches are on.
                ConsentView.onSaveClicked(ConsentView.this);
            }
        });
        ((MaterialButton) findCachedView(R.id.accept_all_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConsentView.this.getConsentAllListener().invoke();
            }
        });
    }

    public final Function0<Unit> getBackListener() {
        return this.backListener;
    }

    public final void setBackListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.backListener = listener;
    }

    public final Function0<Unit> getConsentAllListener() {
        return this.consentAllListener;
    }

    public final void setConsentAllListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.consentAllListener = listener;
    }

    public final Function0<Unit> getAdmobManageListener() {
        return this.admobManageListener;
    }

    public final void setAdmobManageListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.admobManageListener = listener;
    }

    public final Function0<Unit> getConfirmChoicesListener() {
        return this.confirmChoicesListener;
    }

    public final void setConfirmChoicesListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.confirmChoicesListener = listener;
    }

    /**
     * Static entry point used by the confirm button's click handler; it only forwards to the
     * private saveConsent.
     */
    public static final void onSaveClicked(ConsentView consentView) {
        consentView.saveConsent();
    }

    /**
     * Hides any earlier error first, then checks terms before data processing, so with both
     * switches off only the terms error is shown and logged.
     */
    private void saveConsent() {
        ((LinearLayout) findCachedView(R.id.error_container)).setVisibility(8);
        if (!((SwitchMaterial) findCachedView(R.id.terms_switch)).isChecked()) {
            ((LinearLayout) findCachedView(R.id.error_container)).setVisibility(0);
            ((TextView) findCachedView(R.id.error_text)).setText(getContext().getString(R.string.consent_error_terms));
            // Logs the error through ConsentDialog's event logger with the event name and "open";
            // the confirm callback is not called on this path.
            ConsentDialog.Companion.getEventLogger().invoke("consent_error_terms", "open");
        } else if (!((SwitchMaterial) findCachedView(R.id.data_processing_switch)).isChecked()) {
            ((LinearLayout) findCachedView(R.id.error_container)).setVisibility(0);
            String string = getContext().getString(R.string.consent_error_data_processing);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026nt_error_data_processing)");
            ((TextView) findCachedView(R.id.error_text)).setText(string);
            ConsentDialog.Companion.getEventLogger().invoke("consent_error_processing", "open");
        } else {
            // Only the path without a GdprConsent consent writes ConsentInfo; the other path goes
            // straight to the confirm callback.
            if (GdprConsent.INSTANCE.getConsent() == null) {
                ConsentInfo.Companion companion = ConsentInfo.Companion;
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // All three flags are overwritten next, so the saved result depends only on the
                // switches: targeted ads on and analytics off saves received true, targeted ads
                // true, analytics false.
                ConsentInfo consentInfo = companion.load(context);
                consentInfo.setConsentReceived(true);
                consentInfo.setTargetedAdsAccepted(((SwitchMaterial) findCachedView(R.id.targeted_ads_switch)).isChecked());
                consentInfo.setAnalyticsAccepted(((SwitchMaterial) findCachedView(R.id.analytics_switch)).isChecked());
                consentInfo.save(context);
                Log.d("Consent", "Saving consent info: " + consentInfo);
            }
            // Runs after a successful save, and also when GdprConsent has a consent and nothing is
            // written.
            getConfirmChoicesListener().invoke();
        }
    }

    /**
     * Variant taking a default-argument mask: when bit 2 of mask is set, attrs is replaced with
     * null before delegating.
     */
    public ConsentView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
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
