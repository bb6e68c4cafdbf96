package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

import com.bumptech.glide.util.Util;

/**
 * Target with a fixed size and a stored request. Every lifecycle and load callback here does
 * nothing.
 */
public abstract class BaseTarget<T> implements Target<T> {
    private final int height;
    private final int width;

    private Request request;

    public BaseTarget() {
        // Both dimensions are Integer.MIN_VALUE, which must pass the same validity check as
        // explicit sizes.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * @param width  The width in pixels of the intended resource to load.
     * @param height The height in pixels of the intended resource to load.
     */
    public BaseTarget(int width, int height) {
        // Any size rejected here makes construction throw IllegalArgumentException, so an instance
        // always holds a size that passed the check.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: "
                            + width
                            + " and height: "
                            + height);
        }

        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {}

    @Override
    public void onLoadFailed(Drawable errorDrawable) {}

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {}

    /**
     * Immediately calls back with the width and height provided in the constructor.
     */
    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Answers synchronously on the calling thread, always with the constructor's size.
        cb.onSizeReady(width, height);
    }

    // Do nothing, this Target has no reference to the given SizeReadyCallback.
    @Override
    public final void removeSizeCallback(SizeReadyCallback cb) {}

    @Override
    public final void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public final Request getRequest() {
        return request;
    }
}
