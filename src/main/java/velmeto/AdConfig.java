package velmeto;

/**
 * Named by the ad manager's setters and getters; no member of it is called.
 */
public final class AdConfig {
}
