/*
 * Stands in for an ad manager when full ad loading is unavailable. Most setters ignore their
 * argument, and getters return null, false or an empty Bundle. loadAd does nothing. The only state
 * kept is the listener given to setAdLoadListener. checkPlayServices logs that Play services is
 * missing or outdated, then posts a task that reports a failed load with code 1 to that listener.
 * It returns false.
 */
package velmeto;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.dk0;
import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.kk0;
import com.google.android.gms.internal.ads.nd0;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.xf0;
import com.google.android.gms.internal.ads.xy;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class LiteAdManager extends AdManagerStub {
    /**
     * Set only by setAdLoadListener and read inside the task posted by checkPlayServices. While it
     * is null, no failure is reported.
     */
    private AdLoadListener callback;

    @Override
    public final String getMediationId() {
        // No ad unit, mediation or creative information exists here, so the identity getters
        // return null.
        return null;
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final String getCreativeId() {
        return null;
    }

    @Override
    public final ObjectWrapper getContextWrapper() {
        return null;
    }

    @Override
    public final AdRewardSetter getRewardSetter() {
        return null;
    }

    @Override
    public final VideoController getVideoController() {
        return null;
    }

    /**
     * Ignores the request and never calls adLoaderCallback; the only report this class sends is
     * the failure from checkPlayServices.
     */
    @Override
    public final void loadAd(AdRequestParcel adRequestParcel, AdLoaderCallback adLoaderCallback) {
    }

    @Override
    public final AdLoadListener getAdLoadListener() {
        return null;
    }

    @Override
    public final AdRewardListener getAdRewardListener() {
        return null;
    }

    @Override
    public final void setDefaultAd(xf0 xf0) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void setAdListener(AdListener adListener) {
    }

    @Override
    public final void setAdConfig(AdConfig adConfig) {
    }

    @Override
    public final void setAdMetadataListener(AdMetadataListener adMetadataListener) {
    }

    @Override
    public final void setAdClickHandler(AdClickHandler adClickHandler) {
    }

    @Override
    public final void setAdResponseListener(AdResponseListener adResponseListener) {
    }

    @Override
    public final void setAdUnitId(String str) {
    }

    @Override
    public final void setAppEventListener(AppEventListener appEventListener) {
    }

    @Override
    public final void setAdSize(AdSizeParcel adSizeParcel) {
    }

    @Override
    public final void setAdLoadListener(AdLoadListener adLoadListener) {
        // Replaces any earlier listener; setting null stops later failure reports.
        this.callback = adLoadListener;
    }

    @Override
    public final void setRewardListener(AdRewardListener adRewardListener) {
    }

    @Override
    public final boolean isLoading() {
        // Reports not loading and, in isReady, not ready, since nothing is ever loaded here.
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void destroy() {
    }

    // Loading is not supported here; the listener is told that the load failed.
    @Override
    public final boolean checkPlayServices(AdRequestParcel adRequestParcel) {
        kk0.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Returns before the listener hears anything. The failure is delivered later, when the
        // posted Runnable runs.
        dk0.b.post(new Runnable() {
            @Override
            public final void run() {
                // The field is read when the task runs, not when it is posted. A listener set in
                // between is the one notified.
                if (LiteAdManager.getCallback(LiteAdManager.this) != null) {
                    try {
                        // A RemoteException from the listener is logged rather than rethrown, so a
                        // broken binder link does not escape the task.
                        LiteAdManager.getCallback(LiteAdManager.this).onAdFailedToLoad(1);
                    } catch (RemoteException e) {
                        kk0.h("Could not notify onAdFailedToLoad event.", e);
                    }
                }
            }
        });
        return false;
    }

    /**
     * Lets the anonymous Runnable read the private callback field.
     */
    static AdLoadListener getCallback(LiteAdManager manager) {
        return manager.callback;
    }

    @Override
    public final void setImmersiveMode(boolean z) {
    }

    @Override
    public final AdSizeParcel getAdSize() {
        return null;
    }

    @Override
    public final void setInAppPurchaseListener(xy xy) {
    }

    @Override
    public final void setPlayStoreListener(is isVar) {
    }

    @Override
    public final void setNativeAdListener(nd0 nd0) {
    }

    @Override
    public final void setUserId(String str) {
    }

    @Override
    public final void setManualImpressionsEnabled(boolean z) {
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final void setContext(ObjectWrapper objectWrapper) {
    }

    @Override
    public final Bundle getAdMetadata() {
        // Returns a new empty Bundle on each call, unlike the other getters, which return null.
        return new Bundle();
    }

    @Override
    public final void destroyAll() {
    }

    @Override
    public final void setSettings(AdSettings adSettings) {
    }

    @Override
    public final void setOnAdEventListener(AdWrapper adWrapper) {
    }

    @Override
    public final void setOnNewAdListener(qd0 qd0, String str) {
    }
}
