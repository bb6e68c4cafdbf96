/*
 * Final DecimalBase subclass with a shared Value instance and private DecimalNumber constants
 * built from 1.0 and 0.0.
 */
package app.numeric;

public final class UnitFraction extends DecimalBase implements Value{public static final Value INSTANCE = new UnitFraction();

    private static final decimal.DecimalNumber ONE =new decimal.DecimalNumber(1.0);
    private static final decimal.DecimalNumber ZERO =new decimal.DecimalNumber(0.0);
}
