// Stand-in for Google Mobile Ads' InterstitialAd (not served here).
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        // Ignores the context, ad unit and request, which the SDK's load sends.
        MobileAds.answer(() -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }
}
