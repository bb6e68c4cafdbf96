package velmeto;

import android.os.IInterface;

/**
 * Binder interface IVideoLifecycleCallbacks; only passed along, no member of it is called.
 */
public interface VideoLifecycleCallbacks extends IInterface {
}
