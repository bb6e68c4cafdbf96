/*
 * Binder contract whose five accessors have no body, so every implementation must supply them; the
 * eight playback members have default bodies that throw UnsupportedOperationException, so a class
 * that leaves them alone fails at the moment they are called.
 */
package velmeto;

import android.os.IInterface;

/**
 * Binder interface IVideoController. VideoControllerStub dispatches every member; the proxy
 * implements only the first five, so the others are not supported through it.
 */
public interface VideoController extends IInterface {
    void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks);

    float getAspectRatio();

    float getCurrentTime();

    float getDuration();

    VideoLifecycleCallbacks getVideoLifecycleCallbacks();

    /**
     * Each default passes its own member name as the message, for example isMuted() on a class
     * that does not override it throws UnsupportedOperationException("isMuted"), which shows in
     * the trace which member was reached.
     */
    default void play() {
        throw new UnsupportedOperationException("play");
    }

    default void pause() {
        throw new UnsupportedOperationException("pause");
    }

    default void stop() {
        throw new UnsupportedOperationException("stop");
    }

    default void mute(boolean muted) {
        throw new UnsupportedOperationException("mute");
    }

    default boolean isMuted() {
        throw new UnsupportedOperationException("isMuted");
    }

    default int getPlaybackState() {
        throw new UnsupportedOperationException("getPlaybackState");
    }

    default boolean isCustomControlsEnabled() {
        throw new UnsupportedOperationException("isCustomControlsEnabled");
    }

    default boolean isClickToExpandEnabled() {
        throw new UnsupportedOperationException("isClickToExpandEnabled");
    }
}
