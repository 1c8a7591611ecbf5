/*
 * Runs the home screen of a whistle-detection app. It ties the switches, sliders, drawer rows and
 * the whistle button to the shared preferences and to the static state of
 * WhistleForegroundService, and it reacts when that service reports a whistle or shuts down.
 * onViewCreated wires every listener once through initialize. onResume then registers the fragment
 * as the service's DetectionListener and re-applies each saved setting to the views, so the
 * preferences decide what the screen shows. The flash, vibration, smart-mode and dark-mode
 * switches use touch flags to tell user taps apart from programmatic setChecked calls, and turning
 * flash or vibration on may show a one-time interstitial ad.
 */
package selrator.findphonebywhistle.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.slider.Slider
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selrator.findphonebywhistle.R
import selrator.findphonebywhistle.ads.AdConfig
import selrator.findphonebywhistle.binding.FragmentHomeBinding
import selrator.findphonebywhistle.listener.DetectionListener
import selrator.findphonebywhistle.service.WhistleForegroundService
import selrator.findphonebywhistle.utils.BillingManager
import selrator.findphonebywhistle.utils.WhistleSharedPrefs
import selrator.findphonebywhistle.utils.setOnSingleClickListener
import selrator.findphonebywhistle.utils.showToast

/**
 * Implements DetectionListener so the service can call back when a whistle is detected and when it
 * is destroyed; the fragment attaches itself as that listener in onResume.
 */
class HomeFragment : HiltHomeFragmentBase(), DetectionListener {

    /**
     * Injected host activity. onWhistleDetected uses it directly; the other methods reach it
     * through activeMainActivity, which returns null once the activity is finishing or destroyed.
     */
    @Inject
    lateinit var mainActivity: MainActivity
    /**
     * Injected view binding. onCreateView returns its root instead of inflating a layout, and the
     * view lookups in this class go through it.
     */
    @Inject
    lateinit var binding: FragmentHomeBinding
    @Inject
    lateinit var prefs: WhistleSharedPrefs
    /**
     * Injected service instance, used here only for turnOnDetection and turnOffDetection. The
     * running flag, sensitivity, timeout and toggle timestamp are read and written through the
     * class's static members instead.
     */
    @Inject
    lateinit var whistleForegroundService: WhistleForegroundService

    /**
     * A new callback is created in each onViewCreated and removed in onDestroyView, so this
     * fragment has one back callback registered at a time.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Stays true for 1500 ms after a first back press. A second press inside that window calls
     * finishAffinity.
     */
    private var exitPressed = false

    // for switch touch
    private var smartTouched = false
    /**
     * Each flag is set when the user touches the matching switch. The checked-change listener then
     * acts only on real taps and ignores setChecked calls from handleFlashLayout,
     * handleVibrationLayout, setSmartModeSwitchState and onResume. The flash, vibration and smart
     * flags are cleared as soon as a change consumes them.
     */
    private var flashTouched = false
    private var vibrationTouched = false
    private var darkTouched = false

    /**
     * Asks the host activity to check for an app update each time the view is created, then hands
     * back the injected root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activeMainActivity()?.checkForUpdate()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An open drawer is closed first; otherwise leaving needs a double press. Example: a first
        // press at t=0 shows the toast and arms exitPressed. A second press at t=1.2 s finishes
        // the task's activities, but at t=1.6 s the delayed reset has already run, so the toast
        // shows again.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) {
                        binding.drawerLayout.closeDrawer(binding.navigationView)
                    } else {
                        if (exitPressed) {
                            requireActivity().finishAffinity()
                        } else {
                            exitPressed = true
                            Toast.makeText(requireContext(), R.string.again_exit, Toast.LENGTH_SHORT).show()
                            // The reset is posted to the main looper, the same thread on which the
                            // back callback reads the flag.
                            Handler(Looper.getMainLooper()).postDelayed({ exitPressed = false }, 1500)
                        }
                    }
                } catch (e: Exception) {
                    Log.i("AmbLogs", "handleOnBackPressed " + e.message)
                }
            }
        }
        // The callback is added without a lifecycle owner, so only the explicit removal in
        // onDestroyView takes it off the dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
        initialize(view) // Initialize everything
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Posting defers the native-ad load until after the current layout pass. isAdded is
        // checked again because the fragment may detach before the runnable runs.
        binding.root.post {
            if (isAdded) activeMainActivity()?.loadNativeAd(-1, AdConfig.homeNativeStatus) // Post load native ad
        }
        activeMainActivity()?.logScreenView("home_frag")
    }

    /**
     * Only wires listeners and sets the two sliders' starting values. The switch states, card
     * colours and whistle-button visibility are applied later in onResume.
     */
    private fun initialize(view: View) {
        setupWhistleButtonTutorial(view) // Setup whistle button tutorial
        setupDrawerClicks() // Setup drawer clicks
        setupFlashSwitch() // Setup flash switch
        setupVibration() // Setup vibration switch
        setupSmartMode() // Setup smart mode
        setupWhistleSensitivity() // Call setup whistle sensitivity
        setupMelodyLength() // Call setup melody length
        setupDrawerToggle() // Call setup drawer toggle
        setupWhistleButton() // Call setup whistle button
        updateAdVisibility()
        setupProButton() //  Call setup pro button
        setupMelodyButton() // Call setup melody button
        setupSettingsButton() // Call setup settings button
        setupRateUsDialog() // Call setup rate us dialog
        // Taps on the drawer's inner content area are only logged.
        binding.drawerContent.contentLayout.setOnClickListener {
            activeMainActivity()?.logEvent("home_drawer_inner")
        }
    }

    /**
     * Only ever makes the two ad labels visible. The ad callbacks hide them again once the
     * matching ad was dismissed or failed to load. Premium users also get the pro animation set to
     * INVISIBLE, so its space stays in the layout.
     */
    private fun updateAdVisibility() {
        // Show vibration ad label if the vibration ad was not shown yet and not premium
        if (!prefs.isVibrationAd() && !BillingManager.Companion.isPremium()) binding.homeContent.vibrationLayout.vibrationAd.visibility = View.VISIBLE
        // Show flash ad label if the flash ad was not shown yet and not premium
        if (!prefs.isFlashAd() && !BillingManager.Companion.isPremium()) binding.homeContent.flashLayout.flashAdText.visibility = View.VISIBLE
        if (BillingManager.Companion.isPremium()) binding.homeContent.proAnimation.visibility = View.INVISIBLE
    }

    private fun setupProButton() {
        binding.homeContent.proAnimation.setOnSingleClickListener {
            // The premium dialog is built by the host activity with this fragment's context.
            activeMainActivity()?.showPremiumDialog(requireContext())
            activeMainActivity()?.logEvent("home_content_pro")
        }
    }

    private fun setupMelodyButton() {
        binding.homeContent.melodyLayout.changeMelody.setOnClickListener {
            // navigateSafely skips the action when the melody screen is already current, so a
            // quick double tap navigates only once.
            navigateSafely(R.id.melodySelectFragment, R.id.action_homeFragment_to_melodySelectFragment)
            activeMainActivity()?.logEvent("home_change_melody")
        }
    }

    private fun setupSettingsButton() {
        binding.homeContent.settingsImage.setOnClickListener {
            navigateSafely(R.id.settingsFragment, R.id.action_homeFragment_to_settingsFragment)
            activeMainActivity()?.logEvent("home_content_settings")
        }
    }

    private fun setupRateUsDialog() {
        binding.drawerContent.rateLayout.setOnClickListener {
            activeMainActivity()?.logEvent("home_drawer_rate_us")
            activeMainActivity()?.showRateUsDialog(requireContext())
        }
    }

    private fun setupDrawerToggle() {
        binding.homeContent.menu.setOnClickListener {
            activeMainActivity()?.logEvent("home_drawer_toggling")
            toggleDrawer()
        }
    }

    private fun setupWhistleSensitivity() {
        // The saved int is shown as a float. It has to fit the slider's range and step, because
        // the Material slider rejects values outside them when it lays out.
        binding.homeContent.melodyLayout.whistleSensitivity.value = prefs.getWhistleSensitivity().toFloat()
        binding.homeContent.melodyLayout.whistleSensitivity.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            // The value is committed only when a drag ends, so in-between positions are neither
            // saved nor sent to the service. toInt truncates the float, so 4.0 becomes 4.
            override fun onStopTrackingTouch(slider: Slider) {
                activeMainActivity()?.logEvent("whistle_sensitivity_changes")
                val value = slider.value.toInt()
                prefs.setWhistleSensitivity(value)
                // The same value goes to the preferences and to the service's static setter, which
                // keeps the stored and the live setting equal.
                WhistleForegroundService.setSensitivity(value)
            }
        })
    }

    private fun setupMelodyLength() {
        // Works the same way as the sensitivity slider. The value is saved as the melody length
        // and passed to the service through setTimeoutSeconds.
        binding.homeContent.melodyLayout.whistleLength.value = prefs.getMelodyLength().toFloat()
        binding.homeContent.melodyLayout.whistleLength.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {
                activeMainActivity()?.logEvent("melody_length_changed")
                val value = slider.value.toInt()
                prefs.setMelodyLength(value)
                WhistleForegroundService.setTimeoutSeconds(value)
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDrawerClicks() {
        binding.drawerContent.settingsLayout.setOnClickListener {
            activeMainActivity()?.logEvent("settings_clicked")
            toggleDrawer()
            // Navigate after the drawer started closing
            CoroutineScope(Dispatchers.IO).launch {
                // The 200 ms wait is suspended off the main thread and the navigation hops back to
                // Main, because NavController must be used on the main thread. If the view is
                // already gone by then, navigateSafely catches the failure.
                delay(200)
                withContext(Dispatchers.Main) {
                    navigateSafely(R.id.settingsFragment, R.id.action_homeFragment_to_settingsFragment)
                }
            }
        }

        binding.drawerContent.moreLayout.setOnClickListener {
            activeMainActivity()?.logEvent("more_clicked")
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.drawerContent.shareLayout.setOnClickListener {
            activeMainActivity()?.logEvent("home_drawer_share")
            try {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // The shared text combines a fixed app title with this app's package name, so the
                // link always points at the installed package's store entry.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Watch out this amazing app \"" + "Find My Phone By Whistle"
                            + "\": https://play.google.com/store/apps/details?id=" + requireContext().packageName)
                shareIntent.type = "text/plain"
                startActivity(shareIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Returns false so the switch still receives the event and toggles; the listener only
        // records that a finger started the change.
        binding.drawerContent.darkModeSwitch.setOnTouchListener { _, event ->
            activeMainActivity()?.logEvent("home_dark_switch_touch")
            if (event.action == MotionEvent.ACTION_DOWN) {
                darkTouched = true
            }
            false
        }

        // A user change saves the mode and restarts MainActivity in a fresh task with the theme
        // extra, so the new theme is applied from scratch. While darkTouched is false, such as
        // during onResume's setChecked on first display, the change is ignored.
        binding.drawerContent.darkModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            activeMainActivity()?.logEvent("home_dark_switch_check_change")
            if (darkTouched) {
                try {
                    prefs.setDarkModeOn(isChecked)
                    if (isChecked) {
                        Toast.makeText(requireContext(), getString(R.string.applying_dark_mode), Toast.LENGTH_LONG).show()
                    }
                    val splashIntent = Intent(requireContext(), MainActivity::class.java)
                    splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    splashIntent.putExtra("theme", true)
                    startActivity(splashIntent)
                    // Turning off both transition animations makes the restart look like an
                    // in-place theme switch.
                    activity?.overridePendingTransition(0, 0)
                } catch (e: Exception) {
                    Log.i("AmbLogs", "setupDrawerClicks: " + e.message)
                }
            }
        }
    }

    /**
     * Disabling and removing the callback keeps a handler bound to this view's drawer from
     * catching back presses after the view is gone. onViewCreated registers a fresh one next time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
    }

    /**
     * Starts detection when the service is not running, first asking for RECORD_AUDIO if needed,
     * and stops it otherwise. On each path that changes the service, the snackbar and the melody
     * card follow the new state.
     */
    private fun toggleDetection() {
        activeMainActivity()?.logEvent("whistle_detection")

        // Ignore repeated toggles within two seconds
        val now = SystemClock.elapsedRealtime()
        // The debounce timestamp lives on the service class and is also set by the tutorial
        // button. With the last toggle at 10,000 ms and now at 11,500 ms, the gap is 1,500 <
        // 2,000, so the tap is dropped. At 12,100 ms the tap goes through and becomes the new
        // timestamp.
        if (now - WhistleForegroundService.getDelayMillis() < 2000) return
        // The stamp is taken before the permission check, so the two-second window counts from
        // this tap whether or not detection actually starts.
        WhistleForegroundService.setDelayMillis(SystemClock.elapsedRealtime())

        if (!WhistleForegroundService.isRunning()) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Dexter.withContext(requireContext())
                    .withPermission(Manifest.permission.RECORD_AUDIO)
                    .withListener(object : PermissionListener {
                        override fun onPermissionDenied(response: PermissionDeniedResponse) {
                            // A permanent denial means the system will not show the prompt again,
                            // so the dialog's button opens this app's details page in system
                            // settings. A plain denial only shows a toast explaining why the
                            // permission is needed.
                            if (response.isPermanentlyDenied) {
                                AlertDialog.Builder(requireContext(), R.style.alertDialog).setTitle(R.string.record_permission)
                                    .setMessage(R.string.record_permission_desc).setCancelable(false)
                                    .setPositiveButton(R.string.settings) { _, _ ->
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        val uri = Uri.fromParts("package", requireContext().packageName, null)
                                        intent.setData(uri)
                                        startActivity(intent)
                                    }.show()
                            } else {
                                Toast.makeText(requireContext(), R.string.record_permission_desc, Toast.LENGTH_LONG).show()
                            }
                        }

                        override fun onPermissionGranted(response: PermissionGrantedResponse) {
                            // The service is started only from the granted callback, so a denied
                            // request leaves both the service and the layout as they were.
                            activeMainActivity()?.startWhistleService(requireContext())
                            showSnackBar(getString(R.string.activiate_detection))
                            setMelodyLayoutState(true)
                        }

                        override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                            // Dexter waits until token.continuePermissionRequest is called. The
                            // dialog cannot be cancelled and its only button makes that call, so
                            // the request always resumes.
                            AlertDialog.Builder(requireContext(), R.style.alertDialog).setTitle(R.string.record_permission)
                                .setMessage(R.string.record_permission_desc).setCancelable(false)
                                .setPositiveButton(R.string.grant_permission, ContinuePermissionClickListener(token)).show()
                        }
                    }).check()
            } else {
                // The permission is already held, so the service starts at once.
                activeMainActivity()?.startWhistleService(requireContext())
                showSnackBar(getString(R.string.detection_started))
                setMelodyLayoutState(true)
            }
        } else {
            // The stop path needs no permission; it stops the service and returns the card to its
            // idle look.
            activeMainActivity()?.stopWhistleService(requireContext())
            showSnackBar(getString(R.string.detection_stopped))
            setMelodyLayoutState(false)
        }
    }

    private fun setupWhistleButton() {
        // The static button and the animated button both lead to the same toggle.
        // setMelodyLayoutState keeps one of them visible at a time, the static one while detection
        // runs.
        binding.homeContent.whistleButton.setOnClickListener {
            activeMainActivity()?.logEvent("whistle_button_click")
            toggleDetection()
        }
        binding.homeContent.whistleButtonAnim.setOnClickListener {
            activeMainActivity()?.logEvent("whistle_button_anim")
            toggleDetection()
        }
    }

    private fun setupWhistleButtonTutorial(view: View) {
        // The one-time overlay is shown only while the tutorial flag is set. The flag is cleared
        // before inflating, so the tutorial does not come back even if the user leaves without
        // tapping it.
        if (prefs.isWhistleButtonTutorial()) {
            prefs.setWhistleButtonTutorial(false)
            // A ViewStub can be inflated only once; the cleared flag keeps this path from running
            // again.
            binding.homeContent.whistleButtonTutorialStub.inflate()
            var tutorialView: View = view.findViewById(R.id.whistleButtonTutorialLayoutStub)
            // Swallow clicks on the tutorial overlay
            tutorialView.setOnClickListener { }
            // The tutorial button repeats toggleDetection's start path without a snackbar. It also
            // stamps the shared toggle timestamp, so a tap on the real button within two seconds
            // is ignored.
            tutorialView = view.findViewById(R.id.whistleButtonTutorial)
            tutorialView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    activeMainActivity()?.logEvent("whistle_button_tutorial")
                    WhistleForegroundService.setDelayMillis(SystemClock.elapsedRealtime())
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        Dexter.withContext(requireContext()).withPermission(Manifest.permission.RECORD_AUDIO)
                            .withListener(object : PermissionListener {
                                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                                    // After inflation, setting visibility on the stub is applied
                                    // to the inflated overlay, so this call hides the whole
                                    // tutorial. Each outcome below ends with this hide.
                                    binding.homeContent.whistleButtonTutorialStub.visibility = View.GONE
                                    if (response.isPermanentlyDenied) {
                                        AlertDialog.Builder(requireContext(), R.style.alertDialog).setTitle(R.string.record_permission)
                                            .setMessage(R.string.record_permission_desc).setCancelable(false)
                                            .setPositiveButton(R.string.settings) { _, _ ->
                                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                val uri = Uri.fromParts("package", requireContext().packageName, null)
                                                intent.setData(uri)
                                                startActivity(intent)
                                            }.show()
                                    } else {
                                        Toast.makeText(requireContext(), R.string.record_permission_desc, Toast.LENGTH_LONG).show()
                                    }
                                }

                                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                                    activeMainActivity()?.startWhistleService(requireContext())
                                    setMelodyLayoutState(true)
                                    binding.homeContent.whistleButtonTutorialStub.visibility = View.GONE
                                }

                                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                                    binding.homeContent.whistleButtonTutorialStub.visibility = View.GONE
                                    AlertDialog.Builder(requireContext(), R.style.alertDialog).setTitle(R.string.record_permission)
                                        .setMessage(R.string.record_permission_desc).setCancelable(false)
                                        .setPositiveButton(R.string.grant_permission, PermissionContinueClickListener(token)).show()
                                }
                            }).check()
                    } else {
                        activeMainActivity()?.startWhistleService(requireContext())
                        setMelodyLayoutState(true)
                        binding.homeContent.whistleButtonTutorialStub.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Opens the navigation drawer if it is closed and closes it if it is open. Failures are logged
     * and not rethrown, because the callers are click handlers.
     */
    private fun toggleDrawer() {
        activeMainActivity()?.logEvent("home_toggle_drawer")
        try {
            if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) {
                binding.drawerLayout.closeDrawer(binding.navigationView)
            } else {
                binding.drawerLayout.openDrawer(binding.navigationView)
            }
        } catch (e: Exception) {
            Log.i("AmbLogs", "toggleDrawer: " + e.message)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupFlashSwitch() {
        binding.homeContent.flashLayout.flashSwitch.setOnTouchListener { _, _ ->
            activeMainActivity()?.logEvent("home_flash_touch")
            // Set on any touch event on the switch and consumed by the next checked change.
            flashTouched = true
            false
        }

        binding.homeContent.flashLayout.flashSwitch.setOnCheckedChangeListener { _, isChecked ->
            activeMainActivity()?.logEvent("home_flash_$isChecked")
            if (flashTouched) {
                // Cleared at once, so the setChecked inside handleFlashLayout re-enters this
                // listener with the flag false and is ignored.
                flashTouched = false
                if (isChecked) {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        Dexter.withContext(requireContext()).withPermission(Manifest.permission.CAMERA)
                            .withListener(object : PermissionListener {
                                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                                    // The user's tap already checked the switch; restoring the
                                    // saved state unchecks it again until the permission is
                                    // granted.
                                    handleFlashLayout(prefs.isFlashOn())
                                    if (response.isPermanentlyDenied) {
                                        AlertDialog.Builder(requireContext(), R.style.alertDialog).setTitle(R.string.camera_permission)
                                            .setMessage(R.string.camera_permission_desc).setCancelable(false)
                                            .setPositiveButton(R.string.settings) { _, _ ->
                                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                val uri = Uri.fromParts("package", requireContext().packageName, null)
                                                intent.setData(uri)
                                                startActivity(intent)
                                            }.show()
                                    } else {
                                        Toast.makeText(requireContext(), getString(R.string.camera_permission_desc), Toast.LENGTH_LONG).show()
                                    }
                                }

                                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                                    handleFlashLayout(true)
                                    if (!WhistleForegroundService.isRunning()) Toast.makeText(requireContext(), getString(R.string.result_whistle_on), Toast.LENGTH_SHORT).show()
                                    showFlashInterstitial()
                                }

                                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                                    // Rolled back before the rationale dialog appears. If the user
                                    // then grants the permission, onPermissionGranted turns the
                                    // switch on.
                                    handleFlashLayout(prefs.isFlashOn())
                                    AlertDialog.Builder(requireContext(), R.style.alertDialog).setTitle(R.string.camera_permission)
                                        .setMessage(R.string.camera_permission_desc).setCancelable(false)
                                        .setPositiveButton(R.string.grant_permission, CameraPermissionContinueListener(token)).show()
                                }
                            }).check()
                    } else {
                        handleFlashLayout(true)
                        if (!WhistleForegroundService.isRunning()) Toast.makeText(requireContext(), getString(R.string.result_whistle_on), Toast.LENGTH_SHORT).show()
                        showFlashInterstitial()
                    }
                } else {
                    handleFlashLayout(false)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSmartMode() {
        binding.homeContent.smartModeLayout.smartModeSwitch.setOnTouchListener { _, _ ->
            activeMainActivity()?.logEvent("home_smart_mode_touch")
            smartTouched = true
            false
        }

        binding.homeContent.smartModeLayout.smartModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            activeMainActivity()?.logEvent("home_smart_mode_check_change")
            if (smartTouched) {
                smartTouched = false
                if (!WhistleForegroundService.isRunning()) {
                    Toast.makeText(requireContext(), getString(R.string.turn_on_detection_first), Toast.LENGTH_SHORT).show()
                    // Resetting the switch re-enters this listener, but smartTouched is already
                    // false, so that second call does nothing.
                    binding.homeContent.smartModeLayout.smartModeSwitch.isChecked = false
                    return@setOnCheckedChangeListener
                }
                // Saves the preference and updates the background before the service is told about
                // the change.
                setSmartModeSwitchState(isChecked)
                if (isChecked) {
                    Toast.makeText(requireContext(), getString(R.string.smart_on), Toast.LENGTH_SHORT).show()
                    if (WhistleForegroundService.isRunning()) whistleForegroundService.turnOffDetection()
                } else {
                    Toast.makeText(requireContext(), getString(R.string.smart_off), Toast.LENGTH_SHORT).show()
                    if (WhistleForegroundService.isRunning()) whistleForegroundService.turnOnDetection()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupVibration() {
        binding.homeContent.vibrationLayout.vibrationSwitch.setOnTouchListener { _, _ ->
            activeMainActivity()?.logEvent("home_vibration_touch")
            vibrationTouched = true
            false
        }

        binding.homeContent.vibrationLayout.vibrationSwitch.setOnCheckedChangeListener { _, isChecked ->
            activeMainActivity()?.logEvent("home_vibration_check_change")
            if (vibrationTouched) {
                vibrationTouched = false
                activeMainActivity()?.logEvent("vibration_$isChecked")
                prefs.setVibrationOn(isChecked)
                handleVibrationLayout(isChecked)
                if (isChecked) {
                    if (!WhistleForegroundService.isRunning()) Toast.makeText(requireContext(), getString(R.string.result_whistle_on), Toast.LENGTH_SHORT).show()
                    showVibrationInterstitial()
                }
            }
        }
    }

    /**
     * Sets the switch, the preference and the look together. Callers pass the state to show, for
     * example the saved value when rolling back. The filled on-state always uses white text; the
     * bordered off-state uses white in dark mode and black otherwise.
     */
    private fun handleFlashLayout(state: Boolean) {
        activeMainActivity()?.logEvent("home_handle_flash_layout")
        binding.homeContent.flashLayout.flashSwitch.isChecked = state
        prefs.setFlashOn(state)
        if (state) {
            binding.homeContent.flashLayout.flashContainer.setBackgroundResource(R.drawable.yellow_filled)
            binding.homeContent.flashLayout.flashText.setTextColor(Color.WHITE)
        } else {
            binding.homeContent.flashLayout.flashContainer.setBackgroundResource(R.drawable.yellow_border)
            if (prefs.isDarkModeOn()) {
                binding.homeContent.flashLayout.flashText.setTextColor(Color.WHITE)
            } else {
                binding.homeContent.flashLayout.flashText.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * Does the same as handleFlashLayout for the vibration card, with the blue drawables.
     */
    private fun handleVibrationLayout(state: Boolean) {
        activeMainActivity()?.logEvent("home_handle_vibration_layout")
        binding.homeContent.vibrationLayout.vibrationSwitch.isChecked = state
        prefs.setVibrationOn(state)
        if (state) {
            binding.homeContent.vibrationLayout.vibrationBg.setBackgroundResource(R.drawable.blue_filled)
            binding.homeContent.vibrationLayout.vibrationTitle.setTextColor(Color.WHITE)
        } else {
            binding.homeContent.vibrationLayout.vibrationBg.setBackgroundResource(R.drawable.blue_border)
            if (prefs.isDarkModeOn()) {
                binding.homeContent.vibrationLayout.vibrationTitle.setTextColor(Color.WHITE)
            } else {
                binding.homeContent.vibrationLayout.vibrationTitle.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * true means detection is running. The static whistle button then replaces the animation, and
     * the melody card turns filled green with white text, slider thumbs and active tracks. false
     * reverses all of this, with the text colour chosen by dark mode.
     */
    private fun setMelodyLayoutState(state: Boolean) {
        activeMainActivity()?.logEvent("home_melody_layout")
        if (state) {
            binding.homeContent.whistleButton.visibility = View.VISIBLE
            binding.homeContent.whistleButtonAnim.visibility = View.INVISIBLE
            binding.homeContent.melodyLayout.container.setBackgroundResource(R.drawable.green_filled)
            binding.homeContent.melodyLayout.melodyText.setTextColor(Color.WHITE)
            binding.homeContent.melodyLayout.changeMelody.setBackgroundResource(R.drawable.white_border)
            binding.homeContent.melodyLayout.whistleLengthText.setTextColor(Color.WHITE)
            binding.homeContent.melodyLayout.whistleSensitivityText.setTextColor(Color.WHITE)
            binding.homeContent.melodyLayout.whistleSensitivity.thumbTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
            binding.homeContent.melodyLayout.whistleLength.thumbTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
            binding.homeContent.melodyLayout.whistleSensitivity.trackActiveTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
            binding.homeContent.melodyLayout.whistleLength.trackActiveTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            binding.homeContent.whistleButton.visibility = View.INVISIBLE
            binding.homeContent.whistleButtonAnim.visibility = View.VISIBLE
            binding.homeContent.melodyLayout.container.setBackgroundResource(R.drawable.green_border)
            binding.homeContent.melodyLayout.changeMelody.setBackgroundResource(R.drawable.green_filled)
            binding.homeContent.melodyLayout.whistleSensitivity.thumbTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green))
            binding.homeContent.melodyLayout.whistleLength.thumbTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green))
            binding.homeContent.melodyLayout.whistleSensitivity.trackActiveTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green))
            binding.homeContent.melodyLayout.whistleLength.trackActiveTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green))
            if (prefs.isDarkModeOn()) {
                binding.homeContent.melodyLayout.melodyText.setTextColor(Color.WHITE)
                binding.homeContent.melodyLayout.whistleLengthText.setTextColor(Color.WHITE)
                binding.homeContent.melodyLayout.whistleSensitivityText.setTextColor(Color.WHITE)
            } else {
                binding.homeContent.melodyLayout.melodyText.setTextColor(Color.BLACK)
                binding.homeContent.melodyLayout.whistleLengthText.setTextColor(Color.BLACK)
                binding.homeContent.melodyLayout.whistleSensitivityText.setTextColor(Color.BLACK)
            }
        }
    }

    override fun onServiceDestroyed() {
        // Called through DetectionListener when the service shuts down. The card is reset only if
        // the service's running flag already reads false, and a saved smart mode is switched off
        // together with its preference.
        if (!WhistleForegroundService.isRunning()) setMelodyLayoutState(false)
        if (prefs.isPowerSaving()) setSmartModeSwitchState(false)
    }

    override fun onPause() {
        super.onPause()
        // The button animation is paused while the fragment is not in the foreground and restarted
        // in onResume.
        binding.homeContent.whistleButtonAnim.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Attaching here, together with the sync below, rebuilds the screen from isRunning and the
        // preferences, so changes made while the fragment was paused still show up. The touch
        // flags are normally false during these setChecked calls, so the switch listeners ignore
        // them.
        WhistleForegroundService.attachListener(this)
        binding.drawerContent.darkModeSwitch.isChecked = prefs.isDarkModeOn()
        setMelodyLayoutState(WhistleForegroundService.isRunning())
        handleFlashLayout(prefs.isFlashOn())
        handleVibrationLayout(prefs.isVibrationOn())
        setSmartModeSwitchState(prefs.isPowerSaving())
        binding.homeContent.whistleButtonAnim.playAnimation()
    }

    /**
     * Writes the switch, the preference and the background together. It is used for user changes,
     * for restoring the saved mode and for the reset in onServiceDestroyed.
     */
    private fun setSmartModeSwitchState(state: Boolean) {
        activeMainActivity()?.logEvent("home_smart_mode_layout")
        binding.homeContent.smartModeLayout.smartModeSwitch.isChecked = state
        prefs.setPowerSaving(state)
        if (state) {
            binding.homeContent.smartModeLayout.smartModeBg.setBackgroundResource(R.drawable.red_border)
        } else {
            binding.homeContent.smartModeLayout.smartModeBg.setBackgroundResource(R.drawable.round_corners_8)
        }
    }

    private fun showSnackBar(message: String) {
        // Any failure while showing the message is logged and swallowed, so a detached view does
        // not crash the click handler that called it.
        try {
            binding.root.showToast(message, null, null, null)
        } catch (e: Exception) {
            Log.i("AmbLogs", "showSnackBar: fail to show Snackbar")
        }
    }

    /**
     * Resumes the pending Dexter request when the rationale dialog's button is pressed; used by
     * the flash switch.
     */
    private inner class CameraPermissionContinueListener(private val token: PermissionToken) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            token.continuePermissionRequest()
        }
    }

    /**
     * Same behaviour as the camera listener; used by the whistle-button tutorial's rationale
     * dialog.
     */
    private inner class PermissionContinueClickListener(private val token: PermissionToken) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            token.continuePermissionRequest()
        }
    }

    /**
     * Same behaviour again; used by toggleDetection's rationale dialog.
     */
    private inner class ContinuePermissionClickListener(private val token: PermissionToken) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            token.continuePermissionRequest()
        }
    }

    /**
     * Navigates only when the target is not already the current destination. Any other failure,
     * such as the action not existing from the current destination or no NavController being
     * found, is logged. Example: a double tap on settings navigates once, because the second tap
     * finds settingsFragment already current.
     */
    private fun navigateSafely(destinationId: Int, actionId: Int) {
        try {
            val navController = findNavController()
            if (navController.currentDestination?.id != destinationId) {
                navController.navigate(actionId)
            }
        } catch (e: Exception) {
            Log.i("TAG", "navigateSafely: ")
        }
    }

    override fun onWhistleDetected() {
        // The service may call in from a background thread, so all work is posted to the UI
        // thread. The alerts then run in a fixed order: volume warning, torch, vibration, melody.
        mainActivity.runOnUiThread {
            // isAdded guards the binding and context use in the tutorial. The flag is cleared
            // before inflating, so the smart-mode tutorial appears only on the first detection
            // while the flag is set.
            if (prefs.isSmartModeTutorial() && isAdded) {
                prefs.setSmartModeTutorial(false)
                binding.homeContent.smartModeButtonStub.inflate()
                // Swallow clicks on the tutorial overlay
                binding.root.findViewById<View>(R.id.smartModeButtonLayoutStub).setOnClickListener { }
                (binding.root.findViewById<View>(R.id.smartModeButtonTutorial) as SwitchCompat).setOnCheckedChangeListener { _, isChecked ->
                    activeMainActivity()?.logEvent("smart_mode_tutorial")
                    // Saves the choice and checks the main smart-mode switch. smartTouched is
                    // false at that point, so the main switch's handler ignores the change, and
                    // detection is turned off here directly.
                    prefs.setPowerSaving(isChecked)
                    binding.homeContent.smartModeLayout.smartModeSwitch.isChecked = true
                    if (WhistleForegroundService.isRunning()) whistleForegroundService.turnOffDetection()
                    binding.homeContent.smartModeButtonStub.visibility = View.GONE
                }
                // The "later" link only hides the tutorial; the flag is already cleared, so it
                // will not appear again.
                binding.root.findViewById<View>(R.id.laterText).setOnClickListener {
                    activeMainActivity()?.logEvent("later_text")
                    binding.homeContent.smartModeButtonStub.visibility = View.GONE
                }
            }
            mainActivity.showVolumeWarning(requireContext())
            mainActivity.startTorch()
            mainActivity.vibrate()
            mainActivity.playMelody()
        }
    }

    private fun showFlashInterstitial() {
        // The flash ad is shown only when all of these hold: not premium, switchInterstitialStatus
        // exactly 1, the flash ad not yet shown, and a network connection.
        if (!BillingManager.Companion.isPremium()) { // Check for premium
            if (AdConfig.switchInterstitialStatus == 1) {
                if (!prefs.isFlashAd()) {
                    activeMainActivity()?.let { currentActivity ->
                        if (currentActivity.isNetworkAvailable(requireContext())) { // Check network
                            // The ad preloaded on the splash screen is reused when it exists;
                            // otherwise a fresh one is loaded behind a progress dialog.
                            if (SplashFragment.interstitialAd == null) { // Check if interstitial ad is null
                                activeMainActivity()?.showProgressDialog(requireContext()) // Show progress
                                val adRequest = AdRequest.Builder().build()
                                InterstitialAd.load(requireContext(), getString(R.string.adMob_interstitial), adRequest,
                                    object : InterstitialAdLoadCallback() {
                                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                            Log.i("TAG", "onAdLoaded")
                                            activeMainActivity()?.dismissProgressDialog() // Dismiss progress
                                            // isActive is false while the full-screen ad is up and
                                            // true again after it is dismissed. The label is
                                            // hidden and the flag saved only on dismissal, so an
                                            // ad that is shown but never dismissed leaves the
                                            // flash ad pending.
                                            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                                                override fun onAdDismissedFullScreenContent() {
                                                    Log.d("TAG", "The ad was dismissed.")
                                                    binding.homeContent.flashLayout.flashAdText.visibility = View.GONE
                                                    prefs.setFlashAd(true)
                                                    MainActivity.isActive = true
                                                }

                                                override fun onAdShowedFullScreenContent() {
                                                    super.onAdShowedFullScreenContent()
                                                    MainActivity.isActive = false
                                                }
                                            }
                                            if (!isStateSaved) interstitialAd.show(requireActivity()) // Show only if fragment is not saving state
                                        }

                                        // A failed load also marks the flash ad as done and hides
                                        // its label, so the user is not kept waiting for an ad a
                                        // second time.
                                        override fun onAdFailedToLoad(adError: LoadAdError) {
                                            Log.i("TAG", adError.message)
                                            Toast.makeText(requireContext(), "No Ad available", Toast.LENGTH_SHORT).show()
                                            activeMainActivity()?.dismissProgressDialog()
                                            binding.homeContent.flashLayout.flashAdText.visibility = View.GONE
                                            prefs.setFlashAd(true)
                                        }
                                    })
                            } else {
                                SplashFragment.interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.")
                                        binding.homeContent.flashLayout.flashAdText.visibility = View.GONE
                                        prefs.setFlashAd(true)
                                        MainActivity.isActive = true
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent()
                                        MainActivity.isActive = false
                                    }
                                }
                                if (!isStateSaved) SplashFragment.interstitialAd?.show(requireActivity())
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showVibrationInterstitial() {
        // Uses the same callbacks as the flash ad, with the vibration label and flag. It branches
        // first on whether a preloaded ad exists; the premium, status, shown-flag and network
        // checks guard only the fresh-load path.
        if (SplashFragment.interstitialAd == null) {
            if (!BillingManager.Companion.isPremium()) {
                if (AdConfig.switchInterstitialStatus == 1) {
                    if (!prefs.isVibrationAd()) {
                        activeMainActivity()?.let { currentActivity ->
                            if (currentActivity.isNetworkAvailable(requireContext())) {
                                activeMainActivity()?.showProgressDialog(requireContext())
                                val adRequest = AdRequest.Builder().build()
                                InterstitialAd.load(requireContext(), getString(R.string.adMob_interstitial), adRequest,
                                    object : InterstitialAdLoadCallback() {
                                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                            Log.i("TAG", "onAdLoaded")
                                            activeMainActivity()?.dismissProgressDialog()
                                            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                                                override fun onAdDismissedFullScreenContent() {
                                                    Log.d("TAG", "The ad was dismissed.")
                                                    binding.homeContent.vibrationLayout.vibrationAd.visibility = View.GONE
                                                    prefs.setVibrationAd(true)
                                                    MainActivity.isActive = true
                                                }

                                                override fun onAdShowedFullScreenContent() {
                                                    super.onAdShowedFullScreenContent()
                                                    MainActivity.isActive = false
                                                }
                                            }
                                            if (!isStateSaved) interstitialAd.show(requireActivity())
                                        }

                                        override fun onAdFailedToLoad(adError: LoadAdError) {
                                            Log.i("TAG", adError.message)
                                            Toast.makeText(requireContext(), "No Ad available", Toast.LENGTH_SHORT).show()
                                            activeMainActivity()?.dismissProgressDialog()
                                            binding.homeContent.vibrationLayout.vibrationAd.visibility = View.GONE
                                            prefs.setVibrationAd(true)
                                        }
                                    })
                            }
                        }
                    }
                }
            }
        } else {
            SplashFragment.interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.")
                    binding.homeContent.vibrationLayout.vibrationAd.visibility = View.GONE
                    prefs.setVibrationAd(true)
                    MainActivity.isActive = true
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    MainActivity.isActive = false
                }
            }
            SplashFragment.interstitialAd?.show(requireActivity())
        }
    }

    // Returns the activity only while it is usable
    private fun activeMainActivity(): MainActivity? {
        // isInitialized is checked first because reading an unset lateinit property throws.
        // Callers use ?. on the result, so their calls become no-ops when it is null.
        return if (this::mainActivity.isInitialized && !mainActivity.isFinishing && !mainActivity.isDestroyed) mainActivity else null
    }
}
