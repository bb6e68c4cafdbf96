// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK), which no registry here
// serves: a banner's width and height in dp. Its own plain rules: the adaptive banner keeps the
// 320x50 banner's proportions, between 50 dp and 90 dp high; the full-width banner is 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private static final int FULL_WIDTH = -1;

    /**
     * Fixed at 50 dp here; the SDK's smart banner height depends on the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width * 50 / 320)));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
