// A stand-in for the User Messaging Platform SDK (no registry here serves it); no network.
package com.google.android.ump;

import android.app.Activity;

/** A consent form; the stand-in has none of its own, a caller (a test) implements one. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
