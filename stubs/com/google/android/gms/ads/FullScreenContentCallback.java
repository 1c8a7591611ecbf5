// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here).
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
