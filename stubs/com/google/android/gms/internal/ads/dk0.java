// Stand-in for an internal class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads),
// which no registry here serves; velmeto names it under its SDK name. It holds the handler of the main thread.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class dk0 {
    public static final Handler b = new Handler(Looper.getMainLooper());

    private dk0() {
    }
}
