package app.transition;

/**
 * Identifies the window a view is attached to; two instances are equal for the same window.
 */
interface WindowIdImpl {
}
