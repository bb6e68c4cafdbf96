/*
 * Acts as a one-shot timeout for an AdLoader. The thread starts itself in the constructor and
 * waits on a single-count latch. If nothing counts the latch down within timeoutMs, or the wait is
 * interrupted, it calls onTimeout on the loader.
 */
package app.ads;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class TimeoutThread extends Thread {
    /**
     * Held weakly so a pending wait does not keep the loader reachable; if it is collected, no
     * timeout is reported.
     */
    private final WeakReference<AdLoader> loaderRef;
    private final long timeoutMs;
    final CountDownLatch latch;
    /**
     * Set only after onTimeout has run on a loader that is still live.
     */
    boolean timedOut;

    public TimeoutThread(AdLoader adLoader, long timeoutMs) {
        this.loaderRef = new WeakReference<>(adLoader);
        this.timeoutMs = timeoutMs;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        start();
    }

    private final void notifyTimeout() {
        AdLoader adLoader = this.loaderRef.get();
        if (adLoader != null) {
            adLoader.onTimeout();
            this.timedOut = true;
        }
    }

    @Override
    public final void run() {
        try {
            // await returns true when the latch reached zero in time, meaning the work finished
            // before the timeout.
            if (this.latch.await(this.timeoutMs, TimeUnit.MILLISECONDS)) {
                return;
            }
            notifyTimeout();
        } catch (InterruptedException unused) {
            notifyTimeout();
        }
    }
}
