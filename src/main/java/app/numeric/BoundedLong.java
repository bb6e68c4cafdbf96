/*
 * Final class with a shared Value instance and two private long bounds, parsed from decimal
 * strings when the class loads.
 */
package app.numeric;

public final class BoundedLong extends NumberBase implements Value{public static final Value INSTANCE = new BoundedLong();

    // Range of a signed 40-bit integer
    private static final long MIN_BOUND = Long.parseLong("-549755813888");
    private static final long MAX_BOUND = Long.parseLong("549755813887");

}
