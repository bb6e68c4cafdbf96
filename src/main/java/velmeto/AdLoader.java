/*
 * A binder interface with one method that accepts a request parcel.
 */
package velmeto;

import android.os.IInterface;

/**
 * Binder interface that takes an ad request (IAdLoader).
 */
public interface AdLoader extends IInterface {
    void loadAd(AdRequestParcel adRequestParcel);
}
