/*
 * Binder callback receiving an ad response and a load-complete signal.
 */
package velmeto;

import android.os.IInterface;

public interface AdLoaderCallback extends IInterface {
    void onAdResponse(AdInfoParcel adInfoParcel);

    void onLoadComplete();
}
