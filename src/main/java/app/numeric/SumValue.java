/*
 * Extends ScalarBase and implements Value, exposing a shared INSTANCE field.
 */
package app.numeric;

public class SumValue extends ScalarBase implements Value{public static final Value INSTANCE = new SumValue(); }
