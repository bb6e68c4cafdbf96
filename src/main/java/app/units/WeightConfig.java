/*
 * Declares the limits and string resource ids that a weight picker reads. FACTORY returns the
 * pound or kilogram implementation with every field at its default.
 */
package app.units;

public abstract class WeightConfig {

    public abstract int getMainMax();

    public abstract int getMainMin();

    public abstract int getMainResource();

    public abstract int getSecondaryMax();

    public abstract int getSecondaryResource();

    public abstract double getSecondaryStep();

    public static final ConfigFactory FACTORY = new ConfigFactory();


    public static final class ConfigFactory {
        private ConfigFactory() {
        }

        /**
         * true builds a WeightLbConfig and false a WeightKgConfig; each call creates a new object.
         */
        public final WeightConfig create(boolean weightsInPounds) {
            // mask 127: every argument takes its default value
            if (weightsInPounds)
                return new WeightLbConfig(0, 0, 0, 0.0, 0, 0, 0, 127, null);
            else
                return new WeightKgConfig(0, 0, 0, 0.0, 0, 0, 0, 127, null);
        }
    }
}
