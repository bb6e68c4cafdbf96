/*
 * Defines what a range picker needs: min, max, step and a unit label resource. It also holds a
 * shared factory that picks the ounce or millilitre variant from the stored imperial-volume
 * setting. Both factory methods build a new instance with every default applied, so repeated calls
 * return equal but distinct objects.
 */
package app.dailytarget;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import services.AppSettings;

public abstract class UnitConfig {
    public static final Factory factory = new Factory(null);

    public abstract int getMin();

    public abstract int getMax();

    public abstract int getStep();

    public static final class Factory {


        public Factory(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
        public final UnitConfig createDailyTarget(AppSettings storage) {
            Intrinsics.checkNotNullParameter(storage, "storage");
            // Null storage throws before the setting is read; mask 15 replaces all four zero
            // arguments with the chosen class's defaults.
            return storage.isVolumeImperial() ? new DailyTargetOzConfig(0, 0, 0, 0, 15, null) : new DailyTargetMlConfig(0, 0, 0, 0, 15, null);
        }

        public final UnitConfig createVolume(AppSettings storage) {
            Intrinsics.checkNotNullParameter(storage, "storage");
            return storage.isVolumeImperial() ? new VolumeOzConfig(0, 0, 0, 0, 15, null) : new VolumeMlConfig(0, 0, 0, 0, 15, null);
        }

        private Factory() {
        }
    }

    public abstract int getUnitResource();
}
