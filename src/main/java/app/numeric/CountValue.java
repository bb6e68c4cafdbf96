/*
 * ScalarBase subclass implementing Value, with one shared instance held in INSTANCE.
 */
package app.numeric;

public class CountValue extends ScalarBase implements Value{public static final Value INSTANCE = new CountValue();}
