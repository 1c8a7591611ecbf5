// Stand-in for Google Mobile Ads' AdSize (not served here): a banner's size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** An anchored banner as wide as asked, its height a sixth of that, kept within 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores the context, which the SDK uses to fit the device; a width of 360 gives a height
        // of 60.
        return new AdSize(width, Math.max(50, Math.min(90, width / 6)));
    }
}
