/*
 * Wraps an IBinder under the IAdLoader descriptor. loadAd puts the request into the parcel from H
 * and passes that parcel to I0 with code 1.
 */
package velmeto;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ng;
import com.google.android.gms.internal.ads.pg;

public final class AdLoaderProxy extends ng implements AdLoader {
    AdLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final void loadAd(AdRequestParcel adRequestParcel) {
        Parcel data = H();
        pg.e(data, adRequestParcel);
        I0(1, data);
    }
}
