/*
 * Wraps an IBinder under the IVideoController descriptor. setVideoLifecycleCallbacks passes the
 * callbacks to I0 with code 8. getVideoLifecycleCallbacks calls y0 with code 11 and turns the
 * returned binder back into a callbacks object, mirroring codes 8 and 11 in VideoControllerStub.
 */
package velmeto;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ng;
import com.google.android.gms.internal.ads.pg;

public final class VideoControllerProxy extends ng implements VideoController {
    VideoControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController");
    }

    @Override
    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        Parcel data = H();
        pg.g(data, videoLifecycleCallbacks);
        I0(8, data);
    }

    @Override
    public final float getAspectRatio() {
        throw null;
    }

    @Override
    public final float getCurrentTime() {
        throw null;
    }

    @Override
    public final float getDuration() {
        throw null;
    }

    @Override
    public final VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        Parcel data = H();
        Parcel reply = y0(11, data);
        IBinder binder = reply.readStrongBinder();
        VideoLifecycleCallbacks videoLifecycleCallbacks;
        // A null binder gives null callbacks. A binder from this process is used as its local
        // object, and any other is wrapped in VideoLifecycleCallbacksProxy.
        if (binder == null) {
            videoLifecycleCallbacks = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
            if (queryLocalInterface instanceof VideoLifecycleCallbacks) {
                videoLifecycleCallbacks = (VideoLifecycleCallbacks)queryLocalInterface;
            } else {
                videoLifecycleCallbacks = new VideoLifecycleCallbacksProxy(binder);
            }
        }
        // Recycled only after the binder has been read, since a recycled Parcel must not be read
        // again.
        reply.recycle();
        return videoLifecycleCallbacks;
    }
}
