// A stand-in for the User Messaging Platform SDK (no registry here serves it); no network.
package com.google.android.ump;

import android.content.Context;

/**
 * Answers the consent info request at once and has no consent form unless a caller (a test) gives
 * it one with {@link #setConsentForm}.
 */
public final class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();
    private static ConsentForm consentForm;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadConsentForm(Context context,
                                       OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        // Answers at once with the set form or an error; the real SDK loads its form over the
        // network.
        if (consentForm != null) {
            successListener.onConsentFormLoadSuccess(consentForm);
        } else {
            failureListener.onConsentFormLoadFailure(new FormError(FormError.ErrorCode.INTERNAL_ERROR, "No available form can be built."));
        }
    }

    /** Stand-in only: the form the next request offers (null: no form, consent not required). */
    public static void setConsentForm(ConsentForm form) {
        consentForm = form;
    }

    public static ConsentForm getConsentForm() {
        return consentForm;
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
