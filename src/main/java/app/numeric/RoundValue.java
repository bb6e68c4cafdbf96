/*
 * DecimalBase subclass implementing Value, with a shared instance held in INSTANCE.
 */
package app.numeric;

public class RoundValue extends DecimalBase implements Value{public static final Value INSTANCE = new RoundValue();
}
