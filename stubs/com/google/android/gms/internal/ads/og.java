// Stand-in for an internal class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads),
// which no registry here serves; velmeto names it under its SDK name. The service side of a binder interface: it
// checks the interface token and hands each transaction to o5.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class og extends Binder implements IInterface {
    protected og(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one transaction; false for a code it does not know. */
    protected boolean o5(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return o5(code, data, reply, flags);
    }
}
