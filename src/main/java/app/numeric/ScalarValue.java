/*
 * ScalarBase subclass implementing Value, publishing a shared instance through INSTANCE.
 */
package app.numeric;

public class ScalarValue extends ScalarBase implements Value{ public static final Value INSTANCE = new ScalarValue(); }
