// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK), which no registry here
// serves. It shows nothing and calls no network: it keeps its size, unit id, listener and the
// requests it is given, and whether it is paused or destroyed, so tests can read them back and
// drive the listener themselves.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private final List<AdRequest> requests = new ArrayList<>();
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        // The size can be replaced here; the SDK throws IllegalStateException when the size is set
        // a second time.
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        // Likewise replaceable here, where the SDK allows the unit id to be set only once.
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Keeps the request; the stand-in loads nothing. */
    public void loadAd(AdRequest adRequest) {
        requests.add(adRequest);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }

    // Read-back for tests (stand-in only).

    /** The last request given to loadAd, or null. */
    public AdRequest getLastRequest() {
        return requests.isEmpty() ? null : requests.get(requests.size() - 1);
    }

    public List<AdRequest> getRequests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
