/*
 * An empty abstract class, visible only inside the app.numeric package.
 */
package app.numeric;

abstract class DecimalBase{}
