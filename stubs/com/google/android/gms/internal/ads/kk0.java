// Stand-in for an internal class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads),
// which no registry here serves; velmeto names it under its SDK name. The SDK's log: d logs an error, h a warning.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class kk0 {
    private static final String TAG = "Ads";

    private kk0() {
    }

    public static void d(String message) {
        Log.e(TAG, message);
    }

    public static void h(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
