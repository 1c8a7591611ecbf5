/*
 * The settings screen loads the vibration, flashlight and power-saver switches from
 * WhistleSharedPrefs, then writes each change back. It also opens the melody and language screens,
 * and routes both the system back press and the on-screen back button through an interstitial ad
 * before the back stack is popped. onCreateView registers the back handling. onViewCreated starts
 * the ad load and restores the switches before wiring their listeners. onActivityCreated posts the
 * banner load. The interstitial slot in SplashFragment.Companion is shared with that fragment and
 * is checked before this screen's own ad, both when loading and when going back.
 */
package selrator.findphonebywhistle.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import selrator.findphonebywhistle.R;
import selrator.findphonebywhistle.ads.AdConfig;
import selrator.findphonebywhistle.ads.BannerAds;
import selrator.findphonebywhistle.binding.FragmentSettingsBinding;
import selrator.findphonebywhistle.service.WhistleForegroundService;
import selrator.findphonebywhistle.utils.BillingManager;
import selrator.findphonebywhistle.utils.WhistleSharedPrefs;

/**
 * A simple [Fragment] subclass.
 */
public final class SettingsFragment extends HiltSettingsFragmentBase {
    /**
     * Every view access goes through this binding. It must be non-null by the time onCreateView
     * runs, because its root is returned there.
     */
    public FragmentSettingsBinding binding;

    /**
     * Read only through getSafeMainActivity, so logging and ad calls are skipped once the activity
     * is finishing or destroyed.
     */
    public MainActivity mainActivity;

    /**
     * The switches are loaded from and written to these preferences. Some listeners instead go
     * through WhistleSharedPrefs.factory.getInstance for the same settings.
     */
    public WhistleSharedPrefs prefs;

    /**
     * The power-saver switch calls this to turn detection off or on, and only while
     * WhistleForegroundService.Companion.isRunning() reports true.
     */
    public WhistleForegroundService whistleForegroundService;


    /**
     * Set asynchronously by the load callback in loadInterstitialAd and cleared once the ad shows
     * or fails to show, so it can still be null when back is pressed.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created in onCreateView and removed in onDestroyView. It is constructed enabled, so it takes
     * over back handling while the view exists.
     */
    private OnBackPressedCallback onBackPressedCallback;

    /**
     * Returns null when no activity is held or it is finishing or destroyed. Every caller in this
     * class skips its action on null.
     */
    private final MainActivity getSafeMainActivity() {
        if (mainActivity != null) {
            if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                return mainActivity;
            }
        }
        return null;
    }

    /**
     * Shows a pending interstitial ad before leaving; without one, pops back directly.
     */
    private final void showInterstitialAndGoBack() {

        // The shared splash slot wins: this screen's own ad is used only when that slot is empty.
        if (SplashFragment.Companion.getInterstitialAd() == null) {
            if (this.mInterstitialAd != null) {
                // The impression callback pops the back stack, or the failure callback when
                // the ad cannot be shown; no dismissal callback is set here.
                this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        NavHostFragment.findNavController(SettingsFragment.this).popBackStack();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Cleared as soon as the ad is on screen, so a second back press cannot
                        // show the same ad again.
                        SettingsFragment.this.mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        SettingsFragment.this.mInterstitialAd = null;
                        NavHostFragment.findNavController(SettingsFragment.this).popBackStack();
                    }
                });

                // When isStateSaved() returns true nothing is shown and nothing is popped, so the fragment
                // stays on screen.
                if (!isStateSaved()) {
                    if (this.mInterstitialAd != null) {
                        this.mInterstitialAd.show(this.requireActivity());
                    }
                }

            } else {
                NavHostFragment.findNavController(this).popBackStack();
            }
        } else {
            // These callbacks clear the shared splash slot instead of mInterstitialAd, so
            // SplashFragment.Companion.getInterstitialAd() returns null afterwards.
            InterstitialAd interstitialAd = SplashFragment.Companion.getInterstitialAd();
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        NavHostFragment.findNavController(SettingsFragment.this).popBackStack();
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
                        NavHostFragment.findNavController(SettingsFragment.this).popBackStack();
                    }
                });
            }

            // As in the branch above, a saved state means nothing is shown and nothing is popped.
            if (!this.isStateSaved()) {
                InterstitialAd splashAd = SplashFragment.Companion.getInterstitialAd();
                if (splashAd != null) {
                    splashAd.show(this.requireActivity());
                }
            }
        }

    }

    private final void loadBannerAd() {

        // The BannerAds instance is constructed only for its effect and is not kept.
        // settingsAdStatus is passed both here and to the native ad call below.
        new BannerAds(
                this.requireActivity(),
                binding.bannerPlaceHolder,
                getString(R.string.adMob_banner),
                AdConfig.settingsAdStatus
        );
        MainActivity activity = getSafeMainActivity();
        if (activity != null) {
            activity.loadNativeAd(280, AdConfig.settingsAdStatus);
        }
    }

    /**
     * Navigates with the given action unless the current destination already is the target;
     * navigation errors are only logged.
     */
    private final void navigateSafely(int destinationId, int actionId) {
        // Returning early when the current destination already is the target means a quick second
        // click does not try an action from a screen that has already left this fragment.
        NavController navController = NavHostFragment.findNavController(this);

        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null && currentDestination.getId() == destinationId) {
            return;
        }
        try {
            // Navigation throws, for example, when the action is unknown to the current
            // destination. Catching it means a click only logs and never crashes the screen.
            navController.navigate(actionId);
        } catch (Exception e) {
            Log.i("TAG", "navigateSafely: " + e.getMessage());
        }

    }


    /**
     * Loads an interstitial ad unless SplashFragment already holds one.
     */
    private final void loadInterstitialAd() {
        // Loads only when BillingManager reports not ad-free, settingsInterstitialStatus equals 1,
        // the activity is alive, the network is available and the splash slot is empty, because a
        // splash ad is always shown first on back.
        if (!BillingManager.Companion.isPremium() && AdConfig.settingsInterstitialStatus == 1) {

            MainActivity activity = getSafeMainActivity();
            if (activity != null) {

                if (activity.isNetworkAvailable(requireContext())) {

                    if (SplashFragment.Companion.getInterstitialAd() == null) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // The result arrives asynchronously. Until onAdLoaded runs, a back press
                        // finds no ad and pops directly.
                        InterstitialAd.load(requireContext(), getString(R.string.adMob_interstitial), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                Log.i("TAG", "onAdLoaded");
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.i("TAG", loadAdError.getMessage());
                                // Clearing on failure means showInterstitialAndGoBack takes the
                                // direct pop path.
                                mInterstitialAd = null;
                            }
                        });
                    }

                }

            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback is also tied to the view lifecycle owner. Disabling and removing it here
        // makes sure no back press reaches this fragment once its view is gone.
        onBackPressedCallback.setEnabled(false);
        onBackPressedCallback.remove();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity activity = getSafeMainActivity();
        if (activity != null) {
            activity.logScreenView("settings_fragment");

        }
        // Started as soon as the view exists; a back press before loading finishes goes back
        // without an ad.
        loadInterstitialAd();

        // The switch states are restored before any listener is attached, so restoring them
        // triggers no logging, permission request or detection change.
        binding.vibrationSwitch
                .setChecked(prefs.isVibrationOn());

        binding.flashlightSwitch
                .setChecked(prefs.isFlashOn());

        binding.powersaverSwitch
                .setChecked(prefs.isPowerSaving());

        binding.melodyButton.setOnClickListener
                (
                        v -> {
                            MainActivity current = getSafeMainActivity();
                            if (current != null) {
                                current.logEvent("setting_melody_button");
                            }
                            navigateSafely(

                                    R.id.melodySelectFragment,
                                    R.id.action_settingsFragment_to_melodySelectFragment

                            );
                        });


        // Entries are indexed by the stored selection from getSelectedLang.
        String[] languages = getResources().getStringArray(R.array.languages);

        // Only show the saved language when its index lies inside the language list
        int lastIndex = languages.length - 1;
        // Example: with 5 entries lastIndex is 4, so a stored 4 is shown and a stored 5 leaves
        // the label as laid out.
        boolean isValidLanguageIndex = languages.length != 0 && lastIndex >= prefs.getSelectedLang();
        if (isValidLanguageIndex) {
            binding.lang.setText(languages[prefs.getSelectedLang()]);
        }

        // Same pattern as the melody button: log the click, then navigate only if the language
        // screen is not already current.
        binding.langButton.setOnClickListener(
                v -> {
                    MainActivity current = getSafeMainActivity();
                    if (current != null) {
                        current.logEvent("setting_lang_btn");

                    }


                    navigateSafely(R.id.languageSelectFragment2, R.id.action_settingsFragment_to_languageSelectFragment);

                });


        // The new value is stored first. If turning vibration off would leave melody and flash off
        // too, the store is reverted to true and the switch is re-checked. That re-check runs this
        // listener again with true, which logs vibration_true and stores true again.
        binding.vibrationSwitch.setOnCheckedChangeListener
                (
                        (buttonView, isVibEnabled) -> {

                            MainActivity current = getSafeMainActivity();

                            if (current != null) {
                                current.logEvent("vibration_"+isVibEnabled);
                            }

                            WhistleSharedPrefs.factory.getInstance(requireContext()).setVibrationOn(isVibEnabled);
                            // At least one alert type must stay enabled
                            if (!isVibEnabled) {
                                if (!WhistleSharedPrefs.factory.getInstance(requireContext()).isMelodyOn()) {
                                    if (!WhistleSharedPrefs.factory.getInstance(requireContext()).isFlashOn()) {
                                        WhistleSharedPrefs.factory.getInstance(requireContext()).setVibrationOn(true);
                                        binding.vibrationSwitch.setChecked(true);
                                        return;
                                    }
                                }
                                // Reached only when melody or flash is still on, so vibration
                                // stays off. This writes through the injected prefs rather than
                                // the factory instance.
                                prefs.setVibrationOn(false);
                            }

                        }
                );

        binding.flashlightSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {

                    MainActivity current = getSafeMainActivity();
                    if (current != null) {
                        current.logEvent("flash_"+isChecked);

                    }
                    if (isChecked) {
                        // Without the camera permission the request goes through Dexter. With it,
                        // the setting is stored at once.
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Flash is stored as on only in onPermissionGranted. Denial and the
                            // rationale path both reset the switch from the stored value instead.
                            Dexter.withContext(requireContext()).withPermission(Manifest.permission.CAMERA).withListener(new PermissionListener() {
                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {

                                    // Resetting from prefs runs this listener again with the
                                    // stored value. If that value is false, the at-least-one check
                                    // in the else branch runs.
                                    binding.flashlightSwitch.setChecked(prefs.isFlashOn());
                                    // After a permanent denial the system prompt is no longer
                                    // shown. The dialog can't be cancelled and only offers the
                                    // app's system settings page, where the permission can be
                                    // granted by hand.
                                    if (response.isPermanentlyDenied()) {
                                        (new AlertDialog.Builder(requireContext(), R.style.alertDialog)).setTitle(R.string.camera_permission).setMessage(R.string.camera_permission_desc).setCancelable(false).setPositiveButton(R.string.settings, (dialog, which) -> {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // A package URI holding this app's package name
                                            // selects its own details page.
                                            intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
                                            startActivity(intent);
                                        }).show();
                                    } else {

                                        Toast.makeText(requireContext(), getString(R.string.camera_permission_desc), Toast.LENGTH_LONG).show();
                                    }

                                }

                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    prefs.setFlashOn(true);
                                    // Checking the switch runs the listener again with true. With
                                    // the permission now granted, that pass stores true directly.
                                    binding.flashlightSwitch.setChecked(true);
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    // The switch is reset first. The dialog can't be cancelled,
                                    // and its only button resumes the request through the token,
                                    // so the system prompt appears again and the outcome arrives
                                    // in onPermissionDenied or onPermissionGranted.
                                    binding.flashlightSwitch.setChecked(prefs.isFlashOn());
                                    (new AlertDialog.Builder(requireContext(), R.style.alertDialog)).setTitle(R.string.camera_permission).setMessage(R.string.camera_permission_desc).setCancelable(false).setPositiveButton(R.string.grant_permission, new RationaleContinueListener(token)).show();
                                }
                            }).check();
                        } else {
                            // Permission already held, so the setting is stored with no prompt.
                            prefs.setFlashOn(true);
                        }
                    } else {
                        // At least one alert type must stay enabled
                        if (!WhistleSharedPrefs.factory.getInstance(requireContext()).isVibrationOn()) {
                            if (!WhistleSharedPrefs.factory
                                    .getInstance(requireContext())
                                    .isMelodyOn()) {
                                // The revert runs this listener again with true. That pass stores
                                // flash on at once, or goes through the permission request when
                                // the camera permission is not held.
                                WhistleSharedPrefs.factory
                                        .getInstance(requireContext())
                                        .setFlashOn(true);
                                binding.flashlightSwitch.setChecked(true);
                                return;
                            }
                        }

                        // Reached when vibration or melody is still on.
                        prefs.setFlashOn(false);

                    }


                }
        );


        // Power saving requires the detection service to be running. Otherwise the switch is
        // turned back off, which reenters this listener with false: the smart_off toast shows and
        // false is stored.
        binding.powersaverSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (WhistleForegroundService.Companion.isRunning()) {
                    Toast.makeText(requireContext(), getString(R.string.smart_on), Toast.LENGTH_SHORT).show();
                    // Power saving is stored before the dialog is answered. OK turns detection
                    // off. Cancel undoes the store and unchecks the switch, which runs this
                    // listener with false: that shows smart_off and turns detection back on.
                    prefs.setPowerSaving(true);
                    (new AlertDialog.Builder(requireContext(), R.style.alertDialog)).setMessage(R.string.until_awake).setCancelable(false).setPositiveButton(R.string.ok, (dialog, which) -> {
                                // Checked again at click time, because the service can stop while
                                // the dialog is open.
                                if (WhistleForegroundService.Companion.isRunning()) {
                                    whistleForegroundService.turnOffDetection();
                                }

                            }
                    ).setNegativeButton(R.string.cancel, (dialog, which) -> {
                                dialog.dismiss();
                                prefs.setPowerSaving(false);
                                binding.powersaverSwitch.setChecked(false);
                            }
                    ).create().show();
                } else {
                    Toast.makeText(requireContext(), getString(R.string.turn_on_detection_first), Toast.LENGTH_SHORT).show();
                    binding.powersaverSwitch.setChecked(false);
                }
            } else {
                Toast.makeText(requireContext(), getString(R.string.smart_off), Toast.LENGTH_SHORT).show();
                prefs.setPowerSaving(false);

                // Detection is restored only when the service is running; otherwise only the
                // preference changes.
                if (WhistleForegroundService.Companion.isRunning()) {
                    whistleForegroundService.turnOnDetection();
                }

            }

        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posting to the root view defers the banner and native ad load until after this callback
        // returns. Any exception from loading is logged so it cannot break the screen.
        binding.getRoot().post(
                () -> {
                    try {
                        loadBannerAd();
                    } catch (Exception e) {
                        Log.i("TAG", "onCreate: Exception while load AD");
                    }
                }
        );

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i("TAGiiiii", "onCreateView: ");

        // Created before registration so onDestroyView can disable and remove this same instance.
        this.onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                SettingsFragment.this.showInterstitialAndGoBack();
            }
        };

        // Registering with the view lifecycle owner means the dispatcher also drops the callback
        // when the view is destroyed.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), this.onBackPressedCallback);
        // The on-screen back button logs go_back and then takes the same ad-then-pop path as the
        // system back press.
        binding.back.setOnClickListener(

                v -> {

                    MainActivity current = getSafeMainActivity();
                    if (current != null) {
                        current.logEvent("go_back");

                    }
                    showInterstitialAndGoBack();
                });

        // The view comes from the binding, so the inflater and container are not used.
        return binding.getRoot();
    }
}
