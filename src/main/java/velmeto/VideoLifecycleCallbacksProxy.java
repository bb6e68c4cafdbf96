/*
 * Hands the binder and the IVideoLifecycleCallbacks descriptor string to the ng constructor.
 */
package velmeto;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ng;

/**
 * Client side of IVideoLifecycleCallbacks for a binder in another process.
 */
public final class VideoLifecycleCallbacksProxy extends ng implements VideoLifecycleCallbacks {
    /**
     * Package-private, so only code in velmeto can create one.
     */
    VideoLifecycleCallbacksProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
    }
}
