/*
 * Immutable value holding pound picker limits and three string resource ids, with equals, hashCode
 * and toString covering all seven fields. The masked constructor substitutes a default for each
 * set bit. The no-argument constructor uses mask 127 to take every default. Its argument order
 * differs from WeightKgConfig, so positions are not interchangeable.
 */
package app.units;

import com.selvator.water.R;

public final class WeightLbConfig extends WeightConfig {

    private final int mainMax;

    private final int mainMin;

    private final int secondaryMax;

    private final double secondaryStep;

    private final int mainResource;

    private final int nameResource;

    private final int secondaryResource;

    /**
     * Mask 127 gives mainMin 60, mainMax 440, secondaryMax 10, step 1.0 and the three default
     * resources.
     */
    public WeightLbConfig() {
        this(0, 0, 0, 0.0, 0, 0, 0, 127, null);
    }

    /**
     * mainResource comes fifth and nameResource sixth here, the reverse of WeightKgConfig.
     */
    public WeightLbConfig(int mainMin, int mainMax, int secondaryMax, double secondaryStep,
                          int mainResource, int nameResource, int secondaryResource)
    {
        super();
        this.mainMax = mainMax;
        this.mainMin = mainMin;
        this.secondaryMax = secondaryMax;
        this.secondaryStep = secondaryStep;
        this.mainResource = mainResource;
        this.nameResource = nameResource;
        this.secondaryResource = secondaryResource;
    }

    @Override
    public int getMainMax() {
        return this.mainMax;
    }

    @Override
    public int getMainMin() {
        return this.mainMin;
    }

    @Override
    public int getSecondaryMax() {
        return this.secondaryMax;
    }

    @Override
    public double getSecondaryStep() {
        return this.secondaryStep;
    }

    @Override
    public int getMainResource() {
        return this.mainResource;
    }

    public int getNameResource() {
        return this.nameResource;
    }

    @Override
    public int getSecondaryResource() {
        return this.secondaryResource;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WeightLbConfig)) {
            return false;
        } else {
            // The step is compared as a boxed Double, so Double.equals rules apply: 0.0 and -0.0
            // differ, and NaN equals NaN.
            WeightLbConfig config = (WeightLbConfig) other;
            if (this.getMainMin() != config.getMainMin()) {
                return false;
            } else if (this.getMainMax() != config.getMainMax()) {
                return false;
            } else if (this.getSecondaryMax() != config.getSecondaryMax()) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual((Double) this.getSecondaryStep(), (Double) config.getSecondaryStep())) {
                return false;
            } else if (this.getMainResource() != config.getMainResource()) {
                return false;
            } else if (this.getNameResource() != config.getNameResource()) {
                return false;
            } else {
                return this.getSecondaryResource() == config.getSecondaryResource();
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31, including mainResource before
        // nameResource. The step uses Double.hashCode, which agrees with equals.
        int hash = (this.getMainMin() * 31 + this.getMainMax()) * 31 + this.getSecondaryMax();
        Double step = this.getSecondaryStep();
        return (((hash * 31 + step.hashCode()) * 31 + this.getMainResource()) * 31 + this.getNameResource()) * 31 + this.getSecondaryResource();
    }

    @Override
    public String toString() {
        // The text label reads WeightLbDialogConfig, which differs from the class name.
        return "WeightLbDialogConfig(mainMin=" + this.getMainMin() + ", mainMax=" + this.getMainMax() + ", " + "secondaryMax=" + this.getSecondaryMax() + ", secondaryStep=" + this.getSecondaryStep() + ", " + "mainResource=" + this.getMainResource() + ", nameResource=" + this.getNameResource() + ", secondaryResource=" + this.getSecondaryResource() + ")";
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public WeightLbConfig(int mainMin, int mainMax, int secondaryMax, double secondaryStep, int mainResource, int nameResource, int secondaryResource, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits map in argument order: 1 mainMin, 2 mainMax, 4 secondaryMax, 8 secondaryStep, 16
        // mainResource, 32 nameResource, 64 secondaryResource. Example: mask 8 keeps every passed
        // value except secondaryStep, which becomes 1.0. marker is never read; it only keeps this
        // signature distinct.
        this(
                (mask & 1) != 0 ? 60 : mainMin,
                (mask & 2) != 0 ? 440 : mainMax,
                (mask & 4) != 0 ? 10 : secondaryMax,
                (mask & 8) != 0 ? 1.0 : secondaryStep,
                (mask & 16) != 0 ? R.string.app_dot : mainResource,
                (mask & 32) != 0 ? R.string.settings_weight : nameResource,
                (mask & 64) != 0 ? R.string.units_lb : secondaryResource
        );
    }
}
