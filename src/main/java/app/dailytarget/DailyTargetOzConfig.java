/*
 * Holds the range for picking a daily target in ounces: minimum, maximum, step and the string
 * resource id for the unit label. Instances are compared by value. Built with default arguments,
 * it gives 1 to 401 in steps of 1, labelled with R.string.units_oz.
 */
package app.dailytarget;

import com.selvator.water.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DailyTargetOzConfig extends UnitConfig {
    private final int min;
    private final int max;
    private final int step;
    private final int unitResource;

    public DailyTargetOzConfig(int min, int max, int step, int unitResource) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.unitResource = unitResource;
    }

    public DailyTargetOzConfig() {
        // Mask 15 sets all four low bits, so all four zero arguments are replaced by their
        // defaults; the null marker only selects the six-argument constructor.
        this(0, 0, 0, 0, 15, null);
    }

    @Override
    public int getMin() {
        return min;
    }

    @Override
    public int getMax() {
        return max;
    }

    @Override
    public int getStep() {
        return step;
    }

    @Override
    public int getUnitResource() {
        return unitResource;
    }

    // Bits of mask select which arguments fall back to their defaults
    public DailyTargetOzConfig(int min, int max, int step, int unitResource, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the passed min, step and unit and sets max to 401, while mask
        // 15 gives 1, 401, 1 and units_oz.
        this((mask & 1) != 0 ? 1 : min, (mask & 2) != 0 ? 401 : max, (mask & 4) != 0 ? 1 : step, (mask & 8) != 0 ? R.string.units_oz : unitResource);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DailyTargetOzConfig)) {
            return false;
        }
        DailyTargetOzConfig other = (DailyTargetOzConfig) o;
        if (getMin() != other.getMin()) {
            return false;
        }
        if (getMax() != other.getMax()) {
            return false;
        }
        if (getStep() != other.getStep()) {
            return false;
        }
        return getUnitResource() == other.getUnitResource();
    }

    @Override
    public int hashCode() {
        // Uses the same four values that equals compares, so equal configs hash alike; int
        // overflow simply wraps.
        return ((getMin() * 31 + getMax()) * 31 + getStep()) * 31 + getUnitResource();
    }

    @Override
    public String toString() {
        return "DailyTargetOzConfig(min=" + getMin() + ", max=" + getMax() + ", step=" + getStep() + ", unitResource=" + getUnitResource() + ")";
    }

}
