// Stand-in for an internal class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads),
// which no registry here serves; velmeto names it under its SDK name. The client side of a binder interface: it
// writes the interface token and sends transactions to the remote binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ng implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected ng(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new request parcel that starts with the interface token. */
    protected final Parcel H() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request and returns the reply, past its no-exception marker; the caller recycles it. */
    protected final Parcel y0(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    /** Sends the request and reads no result. */
    protected final void I0(int code, Parcel data) {
        Parcel reply = y0(code, data);
        reply.recycle();
    }
}
