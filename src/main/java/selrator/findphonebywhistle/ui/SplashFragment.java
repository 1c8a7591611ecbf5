/*
 * Runs the splash screen. onViewCreated starts an interstitial load for non-premium users,
 * disallows other ads through MainActivity.Companion.setActive(false) and posts a delay. When the
 * delay ends, the fragment either shows the privacy text and start button or moves on. Moving on
 * shows the stored interstitial, which navigates home on impression, or goes home directly when no
 * ad is stored. The ad lives in a static field that SplashAdLoadCallback fills, onResume repeats
 * the step once the delay has passed, and every navigation goes through navigateSafely.
 */
package selrator.findphonebywhistle.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import selrator.findphonebywhistle.R;
import selrator.findphonebywhistle.binding.FragmentSplashBinding;
import selrator.findphonebywhistle.utils.BillingManager;
import selrator.findphonebywhistle.utils.WhistleSharedPrefs;

public final class SplashFragment extends HiltSplashFragmentBase {
    public static final Companion Companion = new Companion();
    /**
     * Shared by all instances and written by SplashAdLoadCallback. It is cleared when the ad shows
     * or fails to show, so a non-null value means an ad is ready to display.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Set when the splash delay ends. onResume reads it to resume the flow after the user comes back.
     */
    private boolean delayElapsed;
    /**
     * Runs the splash delay on the main thread; onDestroyView drops anything still queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public MainActivity mainActivity;
    public FragmentSplashBinding binding;
    /**
     * Its premium flag picks the delay length, and its privacy flag decides whether the start
     * button appears.
     */
    public WhistleSharedPrefs prefs;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the root of the existing binding. No inflation happens here, so binding must
        // already be set.
        return binding.getRoot();
    }

    // Returns the host activity only while it is still usable.
    private final MainActivity resolveMainActivity() {
        // Returns null when the field is unset or the activity is finishing or destroyed; callers
        // then skip their logging or loading.
        if (mainActivity != null) {
            if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                return mainActivity;
            }
        }

        return null;
    }

    private final void loadInterstitial() {
        // Requests an ad only for non-premium users with a usable activity and a network. The
        // result arrives later in SplashAdLoadCallback, so if the load is still pending when the
        // delay ends, interstitialAd is null and moveNext goes home without an ad.
        if (!BillingManager.Companion.isPremium()) {
            MainActivity activity = this.resolveMainActivity();
            if (activity != null) {
                if (activity.isNetworkAvailable(this.requireContext())) {
                    Log.i("AmbLogs", "loadInterstitialAds");
                    InterstitialAd.load(this.requireContext(), this.getString(R.string.adMob_splash_interstitial), new AdRequest.Builder().build(), new SplashAdLoadCallback());
                }
            }
        }
    }

    private final void moveNext() {
        // Exceptions from showing or navigating are reported to Crashlytics instead of
        // propagating, so the user stays on the splash screen.
        try {
            if (interstitialAd != null) {
                Log.i("AmbLogs", "moveNext: ");
                this.showInterstitial();
            } else {
                this.navigateSafely(R.id.homeFragment, R.id.action_splashFragment_to_homeFragment);
            }
        } catch (Exception e) {
            Log.i("Error", "moveNext: ");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    // Navigates only while the splash screen is the current destination.
    private final void navigateSafely(int destinationId, int actionId) {
        // Reached from the timer, the start button, the ad impression and onResume, so the splash-only
        // guard stops the action firing twice. Any exception is swallowed and the screen stays
        // put.
        try {
            NavDestination currentDestination = NavHostFragment.findNavController(this).getCurrentDestination();
            if (currentDestination != null && currentDestination.getId() == R.id.splashFragment) {
                // The outer check already pins the current id to splashFragment, so this only
                // blocks calls whose destination is splashFragment itself.
                if (currentDestination.getId() != destinationId) {
                    NavHostFragment.findNavController(this).navigate(actionId);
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
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.i("AmbLogs", "onAdImpression: ");
                    navigateSafely(R.id.homeFragment, R.id.action_splashFragment_to_homeFragment);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Ads are allowed again once the user closes the interstitial.
                    MainActivity.Companion.setActive(true);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Log.i("AmbLogs", "onAdShowedFullScreenContent: ");
                    // Cleared on show so the same ad is never shown twice, and a later onResume
                    // navigates instead.
                    SplashFragment.Companion.setInterstitialAd(null);
                    // Other ads stay disallowed while the interstitial covers the screen.
                    MainActivity.Companion.setActive(false);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    SplashFragment.Companion.setInterstitialAd(null);
                    // A failed ad gives no impression, so navigation happens here instead.
                    navigateSafely(R.id.homeFragment, R.id.action_splashFragment_to_homeFragment);
                }

            });
        }

        // The ad is shown only on a live activity. Otherwise the call just logs, and the stored ad
        // stays for onResume to try again.
        if (!mainActivity.isFinishing()) {
            if (!mainActivity.isDestroyed() && mainActivity != null) {
                Log.i("AmbLogs", "showInterstitial: interstitial.show ");
                if (interstitialAd != null) {
                    interstitialAd.show(mainActivity);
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
            // A launch intent whose boolean extra theme is true goes straight home. This happens
            // before any ad load, delay or setActive(false), so none of the later splash logic
            // runs.
            if (intent != null && intent.getBooleanExtra("theme", false)) {
                this.navigateSafely(R.id.homeFragment, R.id.action_splashFragment_to_homeFragment);
                return;
            }
        }

        MainActivity currentActivity = this.resolveMainActivity();
        if (currentActivity != null) {
            currentActivity.logScreenView("splash_frag");
        }

        // Started before the delay is posted, so the load has the whole wait (7000 ms for a
        // non-premium user) to finish.
        this.loadInterstitial();
        // Ads are disallowed for the splash duration. onDestroyView and onDestroy allow them again.
        MainActivity.Companion.setActive(false);
        Log.i("AmbLogs", "waitTime: " + this.prefs.isPremium());

        // Shorter splash delay when the flag is set.
        long waitTime;
        // For example, prefs.isPremium() returning true gives a 2500 ms wait, and false gives 7000
        // ms.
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
                delayElapsed = true;
                binding.progressImage.setVisibility(View.INVISIBLE);
                // Without completed privacy, the flow stops here until the start button is tapped;
                // if privacy was completed earlier, the flow moves on at once.
                if (!prefs.isPrivacyCompleted()) {
                    binding.privacyText.setVisibility(View.VISIBLE);
                    binding.startButton.setVisibility(View.VISIBLE);
                } else {
                    moveNext();
                }

            }
        }, waitTime);

        this.binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity activity = resolveMainActivity();
                if (activity != null) {
                    activity.logEvent("splash_start");
                }

                // Saved before moveNext so later launches pass the privacy check and move on as
                // soon as the delay ends.
                prefs.setPrivacyCompleted(true);
                moveNext();
            }
        });
        this.binding.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity activity = resolveMainActivity();
                if (activity != null) {
                    activity.logScreenView("splash_privacy");
                }

                try {
                    // Opens the privacy page in an outside app; if nothing can handle the intent,
                    // the exception is only logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy.html"));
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
        // Once the delay has passed, this repeats the ad-or-home step of moveNext, for example
        // when the user returns after the ad or after leaving the app. Premium users are left to
        // the timer and button paths.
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
     * Holds the shared interstitial. The private constructor leaves Companion as the only
     * instance.
     */
    public static final class Companion {
        /**
         * Both accessors act on the static field, so every SplashFragment and SplashAdLoadCallback
         * share one ad.
         */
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
