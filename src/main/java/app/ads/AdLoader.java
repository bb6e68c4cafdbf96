/*
 * A callback interface with one method that takes nothing and returns nothing.
 */
package app.ads;

/**
 * Told by TimeoutThread when its load has not finished in time.
 */
interface AdLoader {
    void onTimeout();
}
