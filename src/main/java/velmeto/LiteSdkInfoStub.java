/*
 * Receiving side of the ILiteSdkInfo binder interface, with asInterface for callers. asInterface
 * gives back the local object when the binder lives in this process and otherwise wraps it in
 * LiteSdkInfoProxy. o5 answers code 1 with getLiteSdkVersion and code 2 with getAdapterCreator.
 * Each writes writeNoException before the value, and any other code returns false.
 */
package velmeto;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.og;
import com.google.android.gms.internal.ads.pg;
import com.google.android.gms.internal.ads.t90;

public abstract class LiteSdkInfoStub extends og implements LiteSdkInfo {
    public static LiteSdkInfo asInterface(IBinder iBinder) {
        // A null binder gives null, not a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (queryLocalInterface instanceof LiteSdkInfo) {
            return (LiteSdkInfo)queryLocalInterface;
        }
        return new LiteSdkInfoProxy(iBinder);
    }

    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    @Override
    protected final boolean o5(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            t90 adapterCreator = getAdapterCreator();
            parcel2.writeNoException();
            pg.g(parcel2, adapterCreator);
            return true;
        }
        LiteSdkVersion liteSdkVersion = getLiteSdkVersion();
        parcel2.writeNoException();
        pg.f(parcel2, liteSdkVersion);
        return true;
    }
}
