/*
 * Wraps an IBinder under the ILiteSdkInfo descriptor. Each getter calls y0 with its own code (1
 * for the version, 2 for the adapter creator) and decodes the returned Parcel. It recycles that
 * Parcel only after the value has been read out.
 */
package velmeto;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ng;
import com.google.android.gms.internal.ads.pg;
import com.google.android.gms.internal.ads.s90;
import com.google.android.gms.internal.ads.t90;

public final class LiteSdkInfoProxy extends ng implements LiteSdkInfo {
    LiteSdkInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    @Override
    public final t90 getAdapterCreator() {
        Parcel reply = y0(2, H());
        t90 adapterCreator = s90.p5(reply.readStrongBinder());
        reply.recycle();
        return adapterCreator;
    }

    @Override
    public final LiteSdkVersion getLiteSdkVersion() {
        Parcel reply = y0(1, H());
        LiteSdkVersion liteSdkVersion = (LiteSdkVersion)pg.a(reply, LiteSdkVersion.CREATOR);
        reply.recycle();
        return liteSdkVersion;
    }
}
