/*
 * Wraps a single double that is set once and read back unchanged.
 */
package decimal;

/**
 * An immutable decimal value.
 */
public final class DecimalNumber {
    private final double value;

    public DecimalNumber(double value) {
        this.value = value;
    }

    public double doubleValue() {
        return value;
    }
}
