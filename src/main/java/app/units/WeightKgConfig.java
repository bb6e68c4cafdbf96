/*
 * Immutable value holding kilogram picker limits and three string resource ids, with equals,
 * hashCode and toString covering all seven fields. The masked constructor substitutes a default
 * for each set bit. The no-argument constructor uses mask 127, so every field takes its default.
 */
package app.units;

import com.selvator.water.R;

public final class WeightKgConfig extends WeightConfig {

    private final int mainMax;

    private final int mainMin;

    private final int secondaryMax;

    private final double secondaryStep;

    private final int nameResource;

    private final int mainResource;

    private final int secondaryResource;

    /**
     * Mask 127 sets bits 1 through 64. The result is mainMin 30, mainMax 200, secondaryMax 1000,
     * step 50.0 and the three default resources.
     */
    public WeightKgConfig() {
        this(0, 0, 0, 0.0, 0, 0, 0, 127, null);
    }

    /**
     * nameResource is the fifth argument here, before mainResource. WeightLbConfig takes
     * mainResource fifth, so positional calls differ between the two classes.
     */
    public WeightKgConfig(int mainMin, int mainMax, int secondaryMax, double secondaryStep,
                          int nameResource, int mainResource, int secondaryResource)
    {
        super();
        this.mainMax = mainMax;
        this.mainMin = mainMin;
        this.secondaryMax = secondaryMax;
        this.secondaryStep = secondaryStep;
        this.nameResource = nameResource;
        this.mainResource = mainResource;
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


    public int getNameResource() {
        return this.nameResource;
    }

    @Override
    public int getMainResource() {
        return this.mainResource;
    }

    @Override
    public int getSecondaryResource() {
        return this.secondaryResource;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WeightKgConfig)) {
            return false;
        } else {
            // The step is compared as a boxed Double, so Double.equals rules apply: 0.0 and -0.0
            // differ, and NaN equals NaN.
            WeightKgConfig config = (WeightKgConfig) other;
            if (this.getMainMin() != config.getMainMin()) {
                return false;
            } else if (this.getMainMax() != config.getMainMax()) {
                return false;
            } else if (this.getSecondaryMax() != config.getSecondaryMax()) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual((Double) this.getSecondaryStep(), (Double) config.getSecondaryStep())) {
                return false;
            } else if (this.getNameResource() != config.getNameResource()) {
                return false;
            } else if (this.getMainResource() != config.getMainResource()) {
                return false;
            } else {
                return this.getSecondaryResource() == config.getSecondaryResource();
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31. The step uses
        // Double.hashCode, which agrees with the boxed comparison in equals.
        int hash = (this.getMainMin() * 31 + this.getMainMax()) * 31 + this.getSecondaryMax();
        Double step = this.getSecondaryStep();
        return ((((hash * 31 + step.hashCode()) * 31 + this.getNameResource()) * 31 + this.getMainResource()) * 31 + this.getSecondaryResource());
    }

    @Override
    public String toString() {
        // The text label reads WeightKgDialogConfig, which differs from the class name.
        return "WeightKgDialogConfig(mainMin=" + this.getMainMin() + ", mainMax=" + this.getMainMax() + ", " + "secondaryMax=" + this.getSecondaryMax() + ", secondaryStep=" + this.getSecondaryStep() + ", " + "nameResource=" + this.getNameResource() + ", mainResource=" + this.getMainResource() + ", secondaryResource=" + this.getSecondaryResource() + ")";
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public WeightKgConfig(int mainMin, int mainMax, int secondaryMax, double secondaryStep, int nameResource, int mainResource, int secondaryResource, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits map in argument order: 1 mainMin, 2 mainMax, 4 secondaryMax, 8 secondaryStep, 16
        // nameResource, 32 mainResource, 64 secondaryResource. Example: mask 9 (1+8) with mainMax
        // 150 and secondaryMax 500 gives mainMin 30, mainMax 150, secondaryMax 500 and step 50.0.
        // marker is never read; it only keeps this signature distinct from the seven-argument one.
        this(
                (mask & 1) != 0 ? 30 : mainMin,
                (mask & 2) != 0 ? 200 : mainMax,
                (mask & 4) != 0 ? 1000 : secondaryMax,
                (mask & 8) != 0 ? 50.0 : secondaryStep,
                (mask & 16) != 0 ? R.string.settings_weight : nameResource,
                (mask & 32) != 0 ? R.string.units_kg : mainResource,
                (mask & 64) != 0 ? R.string.units_g : secondaryResource
        );
    }
}
