/*
 * Extends NumberBase and implements Value, exposing a shared instance in INSTANCE.
 */
package app.numeric;

public class ListValue extends NumberBase implements Value{public static final Value INSTANCE = new ListValue();}
