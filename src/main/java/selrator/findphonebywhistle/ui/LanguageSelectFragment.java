/*
 * Lets the user pick an app language from a string-array resource, stores the chosen index in
 * prefs and restarts MainActivity in a fresh task so the choice takes effect. Leaving the screen
 * by the toolbar back button or by system back both go through showAdThenGoBack. That method first
 * shows an interstitial and only navigates up from the ad callbacks. It prefers the shared ad held
 * in SplashFragment's companion, and falls back to one this fragment loaded itself in
 * onCreateView. Banner and native ads are requested from a runnable posted on the root view. The
 * back callback is tied to the view lifecycle and is also disabled and removed in onDestroyView.
 */
package selrator.findphonebywhistle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;

import selrator.findphonebywhistle.R;
import selrator.findphonebywhistle.ads.AdConfig;
import selrator.findphonebywhistle.ads.BannerAds;
import selrator.findphonebywhistle.binding.FragmentLanguageSelectBinding;
import selrator.findphonebywhistle.listeners.LanguageSelectListener;
import selrator.findphonebywhistle.melody.LanguageAdapter;
import selrator.findphonebywhistle.utils.BillingManager;
import selrator.findphonebywhistle.utils.WhistleSharedPrefs;

public final class LanguageSelectFragment extends HiltLanguageFragmentBase implements LanguageSelectListener {
    public MainActivity mainActivity;
    public FragmentLanguageSelectBinding binding;

    private OnBackPressedCallback backPressedCallback;
    public WhistleSharedPrefs prefs;
    private ArrayList<String> languageList = new ArrayList<>();
    private InterstitialAd interstitialAd;

    /**
     * Returns the activity only while it is neither finishing nor destroyed, so logging and ad
     * calls are skipped during teardown; every caller null-checks the result.
     */
    private MainActivity getActivityOrNull() {
        return (mainActivity != null && !mainActivity.isFinishing() && !mainActivity.isDestroyed()) 
            ? mainActivity : null;
    }

    // Navigates up once the interstitial has been shown, or directly when there is no ad
    private void showAdThenGoBack() {
        // The splash ad takes priority: if the companion still holds one, the else branch shows it
        // and this fragment's own ad is left unused.
        if (SplashFragment.Companion.getInterstitialAd() == null) {
            if (interstitialAd != null) {
                // On this path navigation happens inside onAdImpression, or on a failed show, so
                // going back depends on show() being reached below.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        NavHostFragment.findNavController(LanguageSelectFragment.this).navigateUp();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Clearing the field once the ad is up means a later back press finds no
                        // ad and navigates up at once instead of reusing a shown ad.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        interstitialAd = null;
                        NavHostFragment.findNavController(LanguageSelectFragment.this).navigateUp();
                    }
                });
                // When state is already saved, show() is not called, so for this press neither the
                // ad nor the navigation in its callbacks happens.
                if (!isStateSaved()) {
                    if (interstitialAd != null) {
                        interstitialAd.show(requireActivity());
                    }
                }
            } else {
                // Neither a splash ad nor a fragment ad is available, so go back immediately.
                NavHostFragment.findNavController(this).navigateUp();
            }
        } else {
            InterstitialAd splashAd = SplashFragment.Companion.getInterstitialAd();
            if (splashAd != null) {
                splashAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        NavHostFragment.findNavController(LanguageSelectFragment.this).navigateUp();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Clearing the companion field makes the splash ad single-use:
                        // PremiumFragment and this fragment both check it, so neither shows it
                        // again.
                        SplashFragment.Companion.setInterstitialAd(null);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        SplashFragment.Companion.setInterstitialAd(null);
                        NavHostFragment.findNavController(LanguageSelectFragment.this).navigateUp();
                    }
                });
            }

            if (!isStateSaved()) {
                // The companion field is read again just before showing rather than reusing the
                // local from above.
                splashAd = SplashFragment.Companion.getInterstitialAd();
                if (splashAd != null) {
                    splashAd.show(requireActivity());
                }
            }
        }

    }

    private void loadInterstitialAd() {
        // Loads only for non-premium users, when backInterstitialStatus is 1, with a network, and
        // when no splash ad is waiting. This keeps a second interstitial from competing with the
        // splash one.
        if (!BillingManager.Companion.isPremium() && AdConfig.backInterstitialStatus == 1) {
            MainActivity activity = getActivityOrNull();
            if (activity != null) {
                if (activity.isNetworkAvailable(requireContext()) && SplashFragment.Companion.getInterstitialAd() == null) {
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialAd.load(
                        requireContext(), 
                        getString(R.string.adMob_interstitial), 
                        request, 
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // Stores the loaded ad for showAdThenGoBack; if the user goes back
                                // before this callback runs, the field is still null and
                                // navigation happens without an ad.
                                LanguageSelectFragment.this.interstitialAd = interstitialAd;
                                Log.i("TAG", "onAdLoaded");
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.i("TAG", loadAdError.getMessage());
                                // On a failed load the field stays null, so back navigates up
                                // directly.
                                LanguageSelectFragment.this.interstitialAd = null;
                            }
                        }
                    );
                }
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity activity = getActivityOrNull();
        if (activity != null) {
            activity.logScreenView("language_select_frag");
        }

        binding.toolbarText.setText(getString(R.string.language));
        // The adapter receives languageList, already filled in onCreateView, the stored index so
        // the current choice is marked, and this fragment as its selection listener.
        binding.recycler.setAdapter(new LanguageAdapter(languageList, this, prefs.getSelectedLang()));
    }

    @Override
    public void onLanguageSelected(int index) {
        MainActivity activity = getActivityOrNull();
        if (activity != null) {
            activity.logEvent("lang_selected");
        }

        Toast.makeText(requireContext(), getString(R.string.applying_language), Toast.LENGTH_LONG).show();
        prefs.setSelectedLang(index);
        Intent intent = new Intent(requireContext(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the existing back stack and starts MainActivity
        // fresh, so its screens are rebuilt after the new language is saved.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loading starts as soon as the view is created so an ad may be ready by the time the user
        // leaves.
        this.loadInterstitialAd();
        this.backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LanguageSelectFragment.this.showAdThenGoBack();
            }
        };
        // The callback is enabled from the start, so system back runs the same ad-then-navigate
        // path as the toolbar button instead of the default pop.
        requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), this.backPressedCallback);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity current = LanguageSelectFragment.this.getActivityOrNull();
                if (current != null) {
                    current.logEvent("go_back");
                }

                LanguageSelectFragment.this.showAdThenGoBack();
            }
        });
        String[] languages = getResources().getStringArray(R.array.languages);
        // The array entries are appended to the field list in resource order, which fixes the
        // index each row reports.
        languageList.addAll(Arrays.asList(languages));

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting to the root view defers the banner and native requests until the view's
        // message-queue turn, after creation has finished.
        binding.getRoot().post(new Runnable() {
            @Override
            public final void run() {
                LanguageSelectFragment.this.loadBannerAd();
            }
        });
    }

    private void loadBannerAd() {
        // The BannerAds instance is not kept; it is handed the placeholder view, the banner unit
        // string and the bannerStatus flag.
        new BannerAds(requireActivity(), binding.bannerPlaceHolder, getString(R.string.adMob_banner), AdConfig.bannerStatus);
        MainActivity current = getActivityOrNull();
        if (current != null) {
            current.loadNativeAd(80, AdConfig.nativeStatus);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disable and detach the back handler
        backPressedCallback.setEnabled(false);
        backPressedCallback.remove();
    }

}
