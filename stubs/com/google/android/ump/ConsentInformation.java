// A stand-in for the User Messaging Platform SDK (no registry here serves it); no network.
package com.google.android.ump;

import android.app.Activity;

/**
 * Consent status of this device. The info request succeeds at once: a form is available when one
 * was given to {@link UserMessagingPlatform#setConsentForm}, and the status is then REQUIRED,
 * otherwise NOT_REQUIRED. The last request parameters are kept.
 */
public class ConsentInformation {
    private int consentStatus = ConsentStatus.UNKNOWN;
    private boolean consentFormAvailable;
    private ConsentRequestParameters lastRequestParameters;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity,
                                         ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        lastRequestParameters = params;
        consentFormAvailable = UserMessagingPlatform.getConsentForm() != null;
        consentStatus = consentFormAvailable ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
        // Always succeeds at once, on the calling thread; the real SDK asks its server and answers
        // later, maybe through the failure listener.
        successListener.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return consentFormAvailable;
    }

    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
        consentFormAvailable = false;
        lastRequestParameters = null;
    }

    /** Stand-in only: the parameters of the last info request. */
    public ConsentRequestParameters getLastRequestParameters() {
        return lastRequestParameters;
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
