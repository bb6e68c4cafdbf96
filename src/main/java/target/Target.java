package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.SizeReadyCallback;

import com.bumptech.glide.request.Request;

import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a loaded resource together with the callbacks around its load.
 *
 * @param <R> The type of resource that will be delivered.
 */
public interface Target<R> extends LifecycleListener {

    /**
     * Called with the loaded resource. The transition may be typed for any supertype of R.
     */
    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadCleared(Drawable placeholder);

    // Passes the wanted dimensions to the given callback.
    void getSize(SizeReadyCallback cb);

    /**
     * Counterpart to getSize, for a callback that is no longer wanted.
     */
    void removeSizeCallback(SizeReadyCallback cb);

    void setRequest(Request request);

    Request getRequest();

}
