/*
 * Implements Value directly, without a base class, and keeps a shared INSTANCE.
 */
package app.numeric;

public class PlainValue implements Value{ public static final Value INSTANCE = new PlainValue();}
