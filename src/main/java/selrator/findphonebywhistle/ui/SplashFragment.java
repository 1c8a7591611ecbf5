package selrator.findphonebywhistle.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import selrator.findphonebywhistle.R;
import selrator.findphonebywhistle.binding.FragmentSplashBinding;
import selrator.findphonebywhistle.utils.BillingManager;
import selrator.findphonebywhistle.utils.WhistleSharedPrefs;

public final class SplashFragment extends HiltSplashFragmentBase {
    public static final Companion Companion = new Companion();
    /**
     * Shared across instances. SplashAdLoadCallback sets it, and it is cleared once the ad starts
     * showing, so a non-null value means a loaded ad that has not been shown yet.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Set when the splash delay ends. onResume reads it to resume the flow after the user comes back.
     */
    private boolean delayElapsed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public MainActivity mainActivity;
    public FragmentSplashBinding binding;
    public WhistleSharedPrefs prefs;

    public final FragmentSplashBinding getBinding() {
        return this.binding;
    }

    public final WhistleSharedPrefs getPrefs() {
        return this.prefs;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return binding.getRoot();
    }

    // Returns the host activity only while it is still usable.
    private final MainActivity resolveMainActivity() {
        MainActivity activity = mainActivity;
        if (activity != null) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }

        return null;
    }

    /**
     * Loads only when not purchased, the activity is usable and a network is available. The result
     * arrives later in SplashAdLoadCallback, so interstitialAd may still be null when the delay
     * ends.
     */
    private final void loadInterstitial() {
        if (!BillingManager.Companion.isPremium()) {
            MainActivity activity = this.resolveMainActivity();
            if (activity != null) {
                Context context = this.requireContext();
                if (activity.isNetworkAvailable(context)) {
                    Log.i("AmbLogs", "loadInterstitialAds");
                    InterstitialAd.load(this.requireContext(), this.getString(R.string.adMob_splash_interstitial), new AdRequest.Builder().build(), new SplashAdLoadCallback());
                }
            }
        }
    }

    private final void moveNext() {
        // Shows a loaded ad, otherwise goes home. Exceptions are caught so a failure does not
        // escape the timer or click callback.
        try {
            if (interstitialAd != null) {
                Log.i("AmbLogs", "moveNext: ");
                this.showInterstitial();
            } else {
                this.navigateSafely(R.id.homeFragment, R.id.action_splashFragment_to_homeFragment);
            }
        } catch (Exception e) {
            Log.i("Error", "moveNext: ");
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    // Navigates only while the splash screen is the current destination.
    private final void navigateSafely(int currentDestinationId, int actionId) {
        // Reached from the timer, the start button, the ad impression and onResume, so the splash-only
        // guard stops the action firing twice. Any exception is swallowed and the screen stays
        // put.
        try {
            androidx.navigation.NavDestination currentDestination = androidx.navigation.fragment.NavHostFragment.findNavController(this).getCurrentDestination();
            if (currentDestination != null && currentDestination.getId() == R.id.splashFragment) {
                androidx.navigation.NavDestination latestDestination = androidx.navigation.fragment.NavHostFragment.findNavController(this).getCurrentDestination();
                if (latestDestination == null || latestDestination.getId() != currentDestinationId) {
                    androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(actionId);
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * The callback is attached before show. Navigation happens on impression, so home is already
     * underneath when the ad closes; an ad that fails to show is dropped and home follows at once.
     */
    private final void showInterstitial() {
        Log.i("AmbLogs", "showInterstitial: ");
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.i("AmbLogs", "onAdImpression: ");
                    SplashFragment.callNavigate(SplashFragment.this, R.id.homeFragment, R.id.action_splashFragment_to_homeFragment);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    MainActivity.Companion.setActive(true);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Log.i("AmbLogs", "onAdShowedFullScreenContent: ");
                    // Cleared on show so the same ad is never shown twice, and a later onResume
                    // navigates instead.
                    SplashFragment.Companion.setInterstitialAd(null);
                    // Ads stay disallowed while this one is on screen. Dismissal allows them
                    // again.
                    MainActivity.Companion.setActive(false);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    SplashFragment.Companion.setInterstitialAd(null);
                    SplashFragment.callNavigate(SplashFragment.this, R.id.homeFragment, R.id.action_splashFragment_to_homeFragment);
                }

            });
        }

        MainActivity activity = mainActivity;
        if (!activity.isFinishing()) {
            if (!activity.isDestroyed() && mainActivity != null) {
                Log.i("AmbLogs", "showInterstitial: interstitial.show ");
                ad = interstitialAd;
                if (ad != null) {
                    ad.show(mainActivity);
                }

                return;
            }
        }

        Log.i("AmbLogs", "showInterstitial: can't do anything");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = this.getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            // With the "theme" extra set, the delay, ad load and privacy step are skipped.
            if (intent != null && intent.getBooleanExtra("theme", false)) {
                this.navigateSafely(R.id.homeFragment, R.id.action_splashFragment_to_homeFragment);
                return;
            }
        }

        MainActivity currentActivity = this.resolveMainActivity();
        if (currentActivity != null) {
            currentActivity.logScreenView("splash_frag");
        }

        this.loadInterstitial();
        // Ads are disallowed for the splash duration. onDestroyView and onDestroy allow them again.
        MainActivity.Companion.setActive(false);
        StringBuilder builder = (new StringBuilder()).append("waitTime: ");
        Log.i("AmbLogs", builder.append(this.prefs.isPremium()).toString());

        // Shorter splash delay when the flag is set.
        long waitTime;
        // In milliseconds: 2500 (2.5 s) when isPremium, 7000 (7 s) otherwise. Ad loading is gated
        // by BillingManager instead, so the two flags are independent.
        if (this.prefs.isPremium()) {
            waitTime = 2500L;
        } else {
            waitTime = 7000L;
        }

        Log.i("AmbLogs", "waitTimeAfter: " + waitTime);
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Set first so onResume can continue the flow even if this run stops at the privacy
                // step.
                SplashFragment.setDelayElapsed(SplashFragment.this, true);
                ImageView progress = SplashFragment.this.getBinding().progressImage;
                // 4 is View.INVISIBLE. The 0 values below are View.VISIBLE.
                progress.setVisibility(4);
                // Until privacy is accepted, the user must tap start.
                if (!SplashFragment.this.getPrefs().isPrivacyCompleted()) {
                    TextView textView = SplashFragment.this.getBinding().privacyText;
                    textView.setVisibility(0);
                    textView = SplashFragment.this.getBinding().startButton;
                    textView.setVisibility(0);
                } else {
                    SplashFragment.callMoveNext(SplashFragment.this);
                }

            }
        }, waitTime);

        this.binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity activity = SplashFragment.mainActivityOf(SplashFragment.this);
                if (activity != null) {
                    activity.logEvent("splash_start");
                }

                // Saved before moving on so later launches skip the start button.
                SplashFragment.this.getPrefs().setPrivacyCompleted(true);
                SplashFragment.callMoveNext(SplashFragment.this);
            }
        });
        this.binding.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity activity = SplashFragment.mainActivityOf(SplashFragment.this);
                if (activity != null) {
                    activity.logScreenView("splash_privacy");
                }

                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://developer.example/privacy.html"));
                    SplashFragment.this.startActivity(intent);
                } catch (Exception e) {
                    Log.i("TAG", "error");
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delay of a view that is gone must not run the flow; a new view posts its own.
        handler.removeCallbacksAndMessages(null);
        MainActivity.Companion.setActive(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.Companion.setActive(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after the delay, and only when isPremium is false.
        if (this.delayElapsed) {
            WhistleSharedPrefs sharedPrefs = this.prefs;
            if (!sharedPrefs.isPremium()) {
                if (interstitialAd != null) {
                    Log.i("AmbLogs", "moveNext: ");
                    this.showInterstitial();
                } else {
                    this.navigateSafely(R.id.homeFragment, R.id.action_splashFragment_to_homeFragment);
                }
            }
        }

    }

    /**
     * Static helpers used by the anonymous callbacks above.
     */
    public static final MainActivity mainActivityOf(SplashFragment fragment) {
        return fragment.resolveMainActivity();
    }

    public static final void callMoveNext(SplashFragment fragment) {
        fragment.moveNext();
    }

    public static final void callNavigate(SplashFragment fragment, int currentDestinationId, int actionId) {
        fragment.navigateSafely(currentDestinationId, actionId);
    }

    public static final void setDelayElapsed(SplashFragment fragment, boolean delayElapsed) {
        fragment.delayElapsed = delayElapsed;
    }

    /**
     * Holds the shared interstitial. The private constructor leaves Companion as the only
     * instance.
     */
    public static final class Companion {
        public final InterstitialAd getInterstitialAd() {
            return SplashFragment.interstitialAd;
        }

        public final void setInterstitialAd(InterstitialAd ad) {
            SplashFragment.interstitialAd = ad;
        }

        private Companion() {
        }
    }
}
