/*
 * RealBase subclass implementing Value, with one shared instance held in INSTANCE.
 */
package app.numeric;

public class RatioValue extends RealBase implements Value{public static final Value INSTANCE = new RatioValue();}
