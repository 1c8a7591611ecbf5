/*
 * Shows a premium upsell screen: a price line from BillingManager, a purchase button that starts
 * the billing flow, and a close cross made visible by a five-second CountDownTimer. Closing leads
 * to the home destination, first showing the shared interstitial held in SplashFragment's
 * companion when one exists; in that case navigation is triggered from the ad callbacks. System
 * back is intercepted and calls finishAffinity on the activity rather than popping the navigation
 * stack.
 */
package selrator.findphonebywhistle.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import selrator.findphonebywhistle.R;
import selrator.findphonebywhistle.binding.FragmentNewPremiumBinding;
import selrator.findphonebywhistle.utils.BillingManager;

public final class PremiumFragment extends HiltPremiumFragmentBase {
    public MainActivity mainActivity;
    private OnBackPressedCallback backPressedCallback;
    public FragmentNewPremiumBinding binding;

    /**
     * Returns the activity only while it is neither finishing nor destroyed; callers null-check it
     * before logging or finishing.
     */
    private MainActivity getActivityOrNull() {
        return (mainActivity != null && !mainActivity.isFinishing() && !mainActivity.isDestroyed()) 
            ? mainActivity : null;
    }

    /**
     * Only the ad held in SplashFragment's companion is considered; this fragment loads none of
     * its own.
     */
    private void showAdOrNavigateHome() {
        if (SplashFragment.Companion.getInterstitialAd() != null) {
            this.showPremiumAd();
        } else {
            this.navigateToHome();
        }

    }

    private void navigateToHome() {
        try {
            NavDestination currentDestination = NavHostFragment.findNavController(this).getCurrentDestination();
            // A null destination counts as not at home; if home is already current, the
            // premium-to-home action is not issued again, and any navigation exception is caught
            // and only logged.
            boolean notAtHome = (currentDestination == null || currentDestination.getId() != R.id.homeFragment);
            if (notAtHome) {
                NavHostFragment.findNavController(this).navigate(R.id.action_premiumFragment_to_homeFragment);
            }
        } catch (Exception e) {
            Log.i("TAG", "navigateSafely: ");
        }

    }

    private void showPremiumAd() {
        InterstitialAd splashAd = SplashFragment.Companion.getInterstitialAd();
        if (splashAd != null) {
            // Home navigation waits for the impression, or comes at once when the ad fails to show.
            // The showed callback clears the shared ad so it is never shown twice.
            splashAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    PremiumFragment.this.navigateToHome();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    SplashFragment.Companion.setInterstitialAd(null);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    SplashFragment.Companion.setInterstitialAd(null);
                    PremiumFragment.this.navigateToHome();
                }
            });
        }

        // The companion field is read again before showing, so a null ad means no show and, here,
        // no navigation either.
        splashAd = SplashFragment.Companion.getInterstitialAd();
        if (splashAd != null) {
            splashAd.show(requireActivity());
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity activity = getActivityOrNull();
        if (activity != null) {
            activity.logScreenView("premium_frag");
        }

        // The close button appears after five seconds
        new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Until then, the only ways off this screen are purchasing or pressing back, which
                // exits.
                binding.crossImage.setVisibility(View.VISIBLE);
            }
        }.start();
        // The low_price string is formatted with the price BillingManager's companion reports.
        binding.premiumTextPricing.setText(this.getString(R.string.low_price, BillingManager.Companion.getPremiumPrice()));
        binding.goPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity current = PremiumFragment.this.getActivityOrNull();
                if (current != null) {
                    current.logEvent("go_premium");
                }

                // Each tap creates a new BillingManager and starts the purchase flow for the
                // premium SKU from the hosting activity.
                BillingManager billingManager = new BillingManager(PremiumFragment.this.requireContext());
                billingManager.launchPurchaseFlow(PremiumFragment.this.requireActivity(), BillingManager.Companion.getPremiumSku());
            }
        });
        binding.crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity current = PremiumFragment.this.getActivityOrNull();
                if (current != null) {
                    current.logEvent("prem_cross_img");
                }

                PremiumFragment.this.showAdOrNavigateHome();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back does not navigate; it calls finishAffinity on the activity, and does nothing if the
        // activity is finishing or destroyed.
        this.backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                MainActivity current = PremiumFragment.this.getActivityOrNull();
                if (current != null) {
                    current.finishAffinity();
                }

            }
        };
        // Registering with the view lifecycle owner removes this callback automatically when the
        // view is destroyed.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), this.backPressedCallback);

        return binding.getRoot();
    }
}
