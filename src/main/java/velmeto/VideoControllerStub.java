/*
 * Receiving side of the IVideoController binder interface, plus asInterface for turning an IBinder
 * into a VideoController. o5 maps codes 1 to 13 onto the interface methods. Codes 1, 2 and 13 run
 * play, pause and stop. Codes 3 and 8 read an argument first. Codes 4, 5, 6, 7, 9, 10, 11 and 12
 * put a result in the reply. Each handled code writes writeNoException before any result, and
 * unknown codes return false.
 */
package velmeto;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.og;
import com.google.android.gms.internal.ads.pg;

public abstract class VideoControllerStub extends og implements VideoController {
    public static VideoController asInterface(IBinder iBinder) {
        // Null gives null. A binder from this process returns its local VideoController, and any
        // other is wrapped in VideoControllerProxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        if (queryLocalInterface instanceof VideoController) {
            return (VideoController)queryLocalInterface;
        }
        return new VideoControllerProxy(iBinder);
    }

    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    @Override
    protected final boolean o5(int i, Parcel parcel, Parcel parcel2, int i2) {
        VideoLifecycleCallbacks videoLifecycleCallbacks;
        switch (i) {
            case 1:
                play();
                parcel2.writeNoException();
                return true;
            case 2:
                pause();
                parcel2.writeNoException();
                return true;
            case 3:
                // The mute flag is read from the request, and pg.c runs after reading and before
                // the method call, the same order as code 8.
                boolean muted = pg.h(parcel);
                pg.c(parcel);
                mute(muted);
                parcel2.writeNoException();
                return true;
            case 4:
                boolean isMuted = isMuted();
                parcel2.writeNoException();
                pg.d(parcel2, isMuted);
                return true;
            case 5:
                int playbackState = getPlaybackState();
                parcel2.writeNoException();
                // Int and float results go straight into the reply with the Parcel write methods,
                // after the no-exception marker.
                parcel2.writeInt(playbackState);
                return true;
            case 6:
                float currentTime = getCurrentTime();
                parcel2.writeNoException();
                parcel2.writeFloat(currentTime);
                return true;
            case 7:
                float duration = getDuration();
                parcel2.writeNoException();
                parcel2.writeFloat(duration);
                return true;
            case 8:
                // The callbacks arrive as a binder. Null stays null, a local object is used as it
                // is, and a remote one is wrapped in VideoLifecycleCallbacksProxy.
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    videoLifecycleCallbacks = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    if (queryLocalInterface instanceof VideoLifecycleCallbacks) {
                        videoLifecycleCallbacks = (VideoLifecycleCallbacks)queryLocalInterface;
                    } else {
                        videoLifecycleCallbacks = new VideoLifecycleCallbacksProxy(readStrongBinder);
                    }
                }
                pg.c(parcel);
                setVideoLifecycleCallbacks(videoLifecycleCallbacks);
                parcel2.writeNoException();
                return true;
            case 9:
                float aspectRatio = getAspectRatio();
                parcel2.writeNoException();
                parcel2.writeFloat(aspectRatio);
                return true;
            case 10:
                boolean isCustomControlsEnabled = isCustomControlsEnabled();
                parcel2.writeNoException();
                pg.d(parcel2, isCustomControlsEnabled);
                return true;
            case 11:
                // The reverse of code 8: the current callbacks go back to the caller, and
                // VideoControllerProxy unwraps the returned binder again.
                VideoLifecycleCallbacks videoLifecycleCallbacks2 = getVideoLifecycleCallbacks();
                parcel2.writeNoException();
                pg.g(parcel2, videoLifecycleCallbacks2);
                return true;
            case 12:
                boolean isClickToExpandEnabled = isClickToExpandEnabled();
                parcel2.writeNoException();
                pg.d(parcel2, isClickToExpandEnabled);
                return true;
            case 13:
                stop();
                parcel2.writeNoException();
                return true;
            // Unknown codes return false and leave the reply untouched.
            default:
                return false;
        }
    }
}
