/*
 * Non-final subclass of BaseValue, exposing a shared instance through a Value-typed field.
 */
package app.numeric;

public class DerivedValue extends BaseValue{public static final Value INSTANCE = new DerivedValue();
}
