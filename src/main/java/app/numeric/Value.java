package app.numeric;

/**
 * Common type of the shared value instances in this package.
 */
public interface Value {}
