/*
 * Puts the outcome of the splash interstitial load into SplashFragment's shared static slot: the
 * loaded ad on success and null on failure. SplashFragment then either shows that ad or goes
 * straight home when its delay ends.
 */
package selrator.findphonebywhistle.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class SplashAdLoadCallback extends InterstitialAdLoadCallback {
   SplashAdLoadCallback() {
   }

   @Override
   public void onAdLoaded(InterstitialAd interstitialAd) {
      SplashFragment.Companion.setInterstitialAd(interstitialAd);
      Log.i("AmbLogs", "onAdLoaded");
   }

   @Override
   public void onAdFailedToLoad(LoadAdError loadAdError) {
      Log.i("AmbLogs", "onAdFailedToLoad " + loadAdError.getMessage());
      SplashFragment.Companion.setInterstitialAd(null);
   }
}
