/*
 * Holds three consent flags in memory and stores them under fixed keys in the private "consent"
 * preferences file. Companion.load builds an instance from that file, save writes all three flags
 * back in one edit, and loadFromIabConsent sets the flags from the default preferences before
 * calling save. ConsentView loads an instance, changes it through the setters and saves it.
 */
package consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentInfo {
    /**
     * Single companion instance, giving static-style access to the loader as
     * ConsentInfo.Companion.load(context).
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private boolean analyticsAccepted;
    private boolean consentReceived;
    private boolean targetedAdsAccepted;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ConsentInfo load(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Reads the same "consent" file three times in private mode (0); any key never written
            // reads as false, so a fresh install yields all three flags false.
            return new ConsentInfo(context.getSharedPreferences("consent", 0).getBoolean("consentReceived", false), context.getSharedPreferences("consent", 0).getBoolean("analyticsAccepted", false), context.getSharedPreferences("consent", 0).getBoolean("targetedAdsAccepted", false));
        }
    }

    public ConsentInfo(boolean consentReceived, boolean analyticsAccepted, boolean targetedAdsAccepted) {
        this.consentReceived = consentReceived;
        this.analyticsAccepted = analyticsAccepted;
        this.targetedAdsAccepted = targetedAdsAccepted;
    }

    public final boolean getConsentReceived() {
        return this.consentReceived;
    }

    public final boolean getAnalyticsAccepted() {
        return this.analyticsAccepted;
    }

    public final boolean getTargetedAdsAccepted() {
        return this.targetedAdsAccepted;
    }

    public final void setConsentReceived(boolean consentReceived) {
        this.consentReceived = consentReceived;
    }

    public final void setAnalyticsAccepted(boolean analyticsAccepted) {
        this.analyticsAccepted = analyticsAccepted;
    }

    public final void setTargetedAdsAccepted(boolean targetedAdsAccepted) {
        this.targetedAdsAccepted = targetedAdsAccepted;
    }

    /**
     * Writes all three flags in one editor; apply updates the in-memory preferences at once and
     * writes to disk in the background, so a load right after save sees the new values.
     */
    public final void save(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences("consent", 0).edit().putBoolean("consentReceived", this.consentReceived).putBoolean("analyticsAccepted", this.analyticsAccepted).putBoolean("targetedAdsAccepted", this.targetedAdsAccepted).apply();
    }

    @Override
    public String toString() {
        // This text is what the debug log shows when ConsentView saves the user's choices.
        return "ConsentInfo(consentReceived: " + this.consentReceived + ", analyticsAccepted: " + this.analyticsAccepted + ", targetedAdsAccepted: " + this.targetedAdsAccepted + ')';
    }

    /**
     * Reads the default preferences, not the "consent" file, and saves the result into "consent".
     * Consent received is always set to true.
     */
    public final void loadFromIabConsent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.consentReceived = true;
        boolean accepted = false;
        // Analytics and targeted ads are accepted only on an exact match. A missing key or any other
        // value leaves them false.
        if (Intrinsics.areEqual(prefs.getString("IABTCF_PublisherConsent", ""), "1111111111")) {
            accepted = true;
        }
        this.analyticsAccepted = accepted;
        this.targetedAdsAccepted = accepted;
        // Writes all three flags, so the values derived here replace whatever the consent file
        // held before.
        save(context);
    }
}
