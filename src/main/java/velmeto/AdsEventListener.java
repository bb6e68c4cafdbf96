/*
 * Callback with a single, argument-free notification for ads events.
 */
package velmeto;

public interface AdsEventListener {
    void onAdsEvent();
}
