/*
 * Public class extending DecimalBase, exposing one shared instance typed as Value.
 */
package app.numeric;

public class AverageValue extends DecimalBase implements Value{ public static final Value INSTANCE = new AverageValue();}
