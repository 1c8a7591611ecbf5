/*
 * Shows an app-open ad each time the whole app returns to the foreground, unless the user is
 * premium. The constructor registers the instance for per-activity callbacks, which keep
 * currentActivity pointing at the latest started or resumed screen, and for process lifecycle
 * events, whose ON_START calls showAdIfAvailable. loadAd fills appOpenAd asynchronously and stamps
 * loadTime, and an ad counts as usable for four hours after that. When a shown ad is dismissed,
 * the cached ad is dropped and loadAd runs again, so the next foreground return has an ad ready.
 */
package selrator.findphonebywhistle.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import selrator.findphonebywhistle.MyApplication;
import selrator.findphonebywhistle.R;
import selrator.findphonebywhistle.ui.MainActivity;
import selrator.findphonebywhistle.utils.BillingManager;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Holds at most one loaded ad; it is null until onAdLoaded runs and again after a dismissal.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApplication application;
    /**
     * Set by onActivityStarted and onActivityResumed and cleared by onActivityDestroyed; the ad is
     * shown on this activity and the overlay view is looked up in it.
     */
    private Activity currentActivity;
    /**
     * The overlay view found in the current activity while an ad covers it; it is hidden and
     * cleared again on dismissal.
     */
    private View appOpenView = null;
    /**
     * Static, so every instance shares the flag; it stops a second show while an ad is already on
     * screen.
     */
    private static boolean isShowingAd = false;
    /**
     * Wall-clock milliseconds of the last successful load; isAdAvailable checks appOpenAd for null
     * before it reads this value.
     */
    private long loadTime = 0;
    public AppOpenManager(@NonNull MyApplication application) {
        this.application = application;
        // Because registration happens in the constructor, only activities started after this
        // object exists are tracked in currentActivity.
        this.application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground,
        // not on each screen change, so the ad appears on launch or on return from the background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
    /**
     * True when the cached ad is younger than the given hours. For example, 4 gives a window of
     * 4 × 3,600,000 = 14,400,000 ms.
     */
    private boolean wasLoadedWithinHours(long hours) {
        long dateDifference = new Date().getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000L;
        return dateDifference < (numMilliSecondsPerHour * hours);
    }
    public void loadAd() {
        // Premium users never send a request, and an ad that is already cached and still fresh is
        // kept rather than replaced.
        if (BillingManager.Companion.isPremium()) {
            return;
        }
        if (isAdAvailable()) {
            return;
        }
        // A new callback is built for each load; it stores the ad with its load time, and on
        // failure it only logs, leaving appOpenAd unchanged.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull final AppOpenAd ad) {
                        Log.i("AppOpenTag", "onAdLoaded: "+ "Loaded");
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i("AppOpenTag", "onAdFailedToLoad: "+loadAdError.getMessage());
                    }
                };
        // Exceptions thrown while building or sending the request are logged and swallowed, so the
        // caller sees neither an error nor an ad.
        try {
            AdRequest request = createAdRequest();
            AppOpenAd.load(
                    application, "ca-app-pub-0000000000000000/0000000000", request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } catch (Exception e) {
            Log.i("AppOpenManager", "fetchAd: $e", e);
        }
    }
    @Override
    public void onActivityCreated(@NonNull final Activity activity, Bundle savedInstanceState) {
    }
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        this.currentActivity = activity;
    }
    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
        this.currentActivity = activity;
    }
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) {
    }
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        this.currentActivity = null;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!BillingManager.Companion.isPremium()) {
            showAdIfAvailable();
        }
        Log.d("AppOpenManager", "onStart");
    }
    /**
     * Example: an ad loaded 3 hours ago is available, while one loaded 5 hours ago is not, even
     * though appOpenAd still holds it until a new load replaces it.
     */
    public boolean isAdAvailable() {
        if (this.appOpenAd != null) {
            return this.wasLoadedWithinHours(4);
        } else {
            return false;
        }
    }
    public void showAdIfAvailable() {
        if(BillingManager.Companion.isPremium())return;
      // Ads are shown only while the main screen reports itself active; otherwise nothing is shown
      // or loaded.
      if (MainActivity.Companion.isActive()) {
          Log.d("AppOpenManager", "is ad available " + this.isAdAvailable());
          // When an ad is already on screen, or the cached one is missing or stale, a new load
          // starts instead.
          if (!isShowingAd && this.isAdAvailable()) {
              Log.d("AppOpenManager", "Will show ad.");
              FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                  // Dismissal hides the overlay, drops the used ad, clears the flag and prefetches
                  // the next ad at once.
                  public void onAdDismissedFullScreenContent() {
                      if (appOpenView != null) {
                          appOpenView.setVisibility(View.GONE);
                          appOpenView = null;
                      }
                      appOpenAd = null;
                      isShowingAd = false;
                      loadAd();
                  }
                  public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                  }
                  public void onAdShowedFullScreenContent() {
                      // The overlay view is made visible while the full-screen ad shows; if the
                      // current layout has no such view, only the flag is set.
                      appOpenView = currentActivity.findViewById(R.id.viewAppOpenAd);
                      if (appOpenView != null) {
                          appOpenView.setVisibility(View.VISIBLE);
                      }
                      isShowingAd = true;
                  }
              };
              // The callback is attached before show so that the show and dismissal events reach
              // it.
              this.appOpenAd.setFullScreenContentCallback(fullScreenCallback);
              this.appOpenAd.show(this.currentActivity);
          } else {
              Log.d("AppOpenManager", "Can not show ad.");
              this.loadAd();
          }

      }
    }
}
