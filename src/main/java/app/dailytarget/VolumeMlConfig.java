/*
 * Holds the range for picking a drink volume in millilitres: minimum, maximum, step and the string
 * resource id for the unit label. Instances are compared by value. Built with default arguments,
 * it gives 50 to 2050 in steps of 50, labelled with R.string.units_ml.
 */
package app.dailytarget;

import com.selvator.water.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VolumeMlConfig extends UnitConfig {
    private final int min;
    private final int max;
    private final int step;
    private final int unitResource;

    public VolumeMlConfig(int min, int max, int step, int unitResource) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.unitResource = unitResource;
    }

    public VolumeMlConfig() {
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
    public VolumeMlConfig(int min, int max, int step, int unitResource, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the passed min, step and unit and sets max to 2050, while mask
        // 15 gives 50, 2050, 50 and units_ml.
        this((mask & 1) != 0 ? 50 : min, (mask & 2) != 0 ? 2050 : max, (mask & 4) != 0 ? 50 : step, (mask & 8) != 0 ? R.string.units_ml : unitResource);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VolumeMlConfig)) {
            return false;
        }
        VolumeMlConfig other = (VolumeMlConfig) o;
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
        return "VolumeMlConfig(min=" + getMin() + ", max=" + getMax() + ", step=" + getStep() + ", unitResource=" + getUnitResource() + ")";
    }

}
