// Stand-in for an internal class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads),
// which no registry here serves; velmeto names it under its SDK name. p5 turns a binder into the adapter
// creator interface t90: the object itself when it lives in this process, else a proxy.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class s90 {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator";

    private s90() {
    }

    public static t90 p5(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface local = iBinder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof t90) {
            return (t90) local;
        }
        return new Proxy(iBinder);
    }

    private static final class Proxy extends ng implements t90 {
        Proxy(IBinder iBinder) {
            super(iBinder, DESCRIPTOR);
        }
    }
}
