/*
 * Declares, with no bodies, the whole set of operations an ad manager exposes: identifiers and
 * size, loading and stopping, pause, resume and destruction, listener setters, and state queries.
 * Every method is abstract, so a concrete subclass must supply all of them. The class holds no
 * state and enforces no order of calls; those rules belong to the implementing class. Some
 * parameters use library types whose short names are kept as they stand.
 */
package velmeto;

import android.os.Bundle;

import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.nd0;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.xf0;
import com.google.android.gms.internal.ads.xy;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * The members of an ad manager (IAdManager); LiteAdManager implements them all.
 */
public abstract class AdManagerStub {
    public abstract String getMediationId();

    public abstract String getAdUnitId();

    public abstract String getCreativeId();

    public abstract ObjectWrapper getContextWrapper();

    public abstract AdRewardSetter getRewardSetter();

    public abstract VideoController getVideoController();

    /**
     * Takes a callback as well as the request, unlike the single-argument loadAd of the binder
     * interface AdLoader in this package.
     */
    public abstract void loadAd(AdRequestParcel adRequestParcel, AdLoaderCallback adLoaderCallback);

    public abstract AdLoadListener getAdLoadListener();

    public abstract AdRewardListener getAdRewardListener();

    public abstract void setDefaultAd(xf0 xf0);

    public abstract void pause();

    public abstract void resume();

    public abstract void setAdListener(AdListener adListener);

    public abstract void setAdConfig(AdConfig adConfig);

    public abstract void setAdMetadataListener(AdMetadataListener adMetadataListener);

    public abstract void setAdClickHandler(AdClickHandler adClickHandler);

    public abstract void setAdResponseListener(AdResponseListener adResponseListener);

    public abstract void setAdUnitId(String adUnitId);

    public abstract void setAppEventListener(AppEventListener appEventListener);

    public abstract void setAdSize(AdSizeParcel adSizeParcel);

    public abstract void setAdLoadListener(AdLoadListener adLoadListener);

    public abstract void setRewardListener(AdRewardListener adRewardListener);

    /**
     * isLoading and isReady are two separate queries; nothing here ties their values together.
     */
    public abstract boolean isLoading();

    public abstract boolean isReady();

    /**
     * destroy and destroyAll are distinct abstract methods, and this class does not define how
     * they differ.
     */
    public abstract void destroy();

    /**
     * Receives the same request parcel that loadAd takes and answers with a boolean.
     */
    public abstract boolean checkPlayServices(AdRequestParcel adRequestParcel);

    public abstract void setImmersiveMode(boolean immersiveMode);

    public abstract AdSizeParcel getAdSize();

    public abstract void setInAppPurchaseListener(xy xy);

    public abstract void setPlayStoreListener(is isVar);

    public abstract void setNativeAdListener(nd0 nd0);

    public abstract void setUserId(String userId);

    public abstract void setManualImpressionsEnabled(boolean enabled);

    public abstract void stopLoading();

    public abstract void setContext(ObjectWrapper objectWrapper);

    /**
     * Metadata comes back as a Bundle, which is the only Android container type in this contract.
     */
    public abstract Bundle getAdMetadata();

    public abstract void destroyAll();

    public abstract void setSettings(AdSettings adSettings);

    public abstract void setOnAdEventListener(AdWrapper adWrapper);

    public abstract void setOnNewAdListener(qd0 qd0, String str);
}
