/*
 * Empty package-private abstract class implementing Value; DerivedValue and FinalValue extend it.
 */
package app.numeric;

abstract class BaseValue implements Value {}
