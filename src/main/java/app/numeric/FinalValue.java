/*
 * Final BaseValue subclass that cannot be extended, exposing a shared Value instance.
 */
package app.numeric;

public final class FinalValue extends BaseValue{public static final Value INSTANCE = new FinalValue();}
