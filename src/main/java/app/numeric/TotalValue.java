/*
 * Another ScalarBase subclass implementing Value, with its shared instance in INSTANCE.
 */
package app.numeric;

public class TotalValue extends ScalarBase implements Value{public static final Value INSTANCE = new TotalValue();}
