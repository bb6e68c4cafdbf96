package app.io;

import java.io.InterruptedIOException;

/**
 * Holds an optional deadline, measured on the System.nanoTime clock, and a timeout value in
 * nanoseconds.
 */
public class Timeout {
    /** A timeout that never throws. */
    public static final Timeout NONE = new Timeout() {
        // Replaces the whole check, so NONE ignores thread interrupts as well as deadlines.
        @Override public void throwIfReached() {
        }
    };
    private boolean hasDeadline;
    private long deadlineNanoTime;
    private long timeoutNanos;

    /**
     * Returns the {@linkplain System#nanoTime() nano time} when the deadline will be reached.
     *
     * @throws IllegalStateException if no deadline is set.
     */
    public long deadlineNanoTime() {
        if (!hasDeadline) throw new IllegalStateException("No deadline");
        return deadlineNanoTime;
    }

    /**
     * Throws an {@link InterruptedIOException} if either the current thread has been interrupted, or
     * if the deadline has been reached.
     */
    public void throwIfReached() throws InterruptedIOException {
        // Thread.interrupted() clears the flag as it reads it, which is why the next line sets it
        // again.
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt(); // Retain interrupted status.
            throw new InterruptedIOException("interrupted");
        }

        // Compares by subtraction rather than deadline <= now, so the result stays correct if
        // nanoTime values wrap past Long.MAX_VALUE.
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    /** Returns {@code true} if a deadline is set. */
    public boolean hasDeadline() {
        return hasDeadline;
    }

    /** Returns the timeout in nanoseconds. */
    public long timeoutNanos() {
        return timeoutNanos;
    }
}
