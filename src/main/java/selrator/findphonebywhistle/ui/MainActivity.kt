/*
 * Hosts the app's main screen and the helpers it exposes for alerts, dialogs and the detection
 * service. On create it applies the dark theme, sets up Firebase messaging and analytics, applies
 * the stored language before inflating the layout, initializes ads for non-premium users and
 * clamps stored settings into valid ranges. The alert helpers playMelody, vibrate and startTorch
 * each read WhistleSharedPrefs and run for WhistleForegroundService's timeout. The melody also
 * sets the service's recording flag while it plays. Dialog helpers show premium, rate-us, progress
 * and volume prompts, and checkForUpdate pairs with onActivityResult through request code 1000.
 */
package selrator.findphonebywhistle.ui

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Locale

import selrator.findphonebywhistle.R
import selrator.findphonebywhistle.ads.NativeAds
import selrator.findphonebywhistle.service.WhistleForegroundService
import selrator.findphonebywhistle.utils.BillingManager
import selrator.findphonebywhistle.utils.MelodyCatalog
import selrator.findphonebywhistle.utils.WhistleSharedPrefs

class MainActivity : HiltMainActivityBase() {
    /**
     * Held so dismissProgressDialog and onDestroy can close the dialog opened by
     * showProgressDialog; each showProgressDialog call replaces it.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Stays null until initFirebase runs; logEvent skips logging while it is null, and
     * logScreenView swallows the exception that results.
     */
    private var analytics: FirebaseAnalytics? = null
    /**
     * A fresh player is assigned on every playMelody call and is stopped and released later by
     * StopPlayerRunnable.
     */
    private var melodyPlayer: MediaPlayer? = null
    /**
     * Read by onCreate and sanitizeSettings, so it must be set before onCreate reads isDarkModeOn;
     * the alert helpers read the same settings through WhistleSharedPrefs.factory instead.
     */
    lateinit var prefs: WhistleSharedPrefs

    /*
     * Makes sure the stored settings are valid: the selected melody exists, custom audio
     * and the flash are only used with the needed permissions, and the sensitivity and
     * melody length are within range.
     */
    private fun sanitizeSettings() {
        logEvent("equalize_changes")

        // If the current melody is set to one that isn't there then reset it to the
        // first melody.
        if (prefs.melodySelected > MelodyCatalog.melodies.size - 1) {
            // With six melodies the valid indices are 0 to 5, so a stored 6 becomes 0.
            prefs.melodySelected = 0
        }

        // If we are trying to use user-selected audio but the permission to access the
        // media is missing then reset the melody back to the first one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission checks apply only from API 23 (M); below that these resets are
            // skipped.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // The last catalog index stands for user-picked audio, which playMelody loads from
                // melodyPath, so without storage access it falls back to melody 0.
                if (prefs.melodySelected == MelodyCatalog.melodies.size - 1) {
                    prefs.melodySelected = 0
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Turns the flash alert off so that a missing camera permission changes the
                // setting instead of reaching the torch code.
                prefs.isFlashOn = false
            }
        }
        // Out-of-range sensitivity is reset to the maximum: both 0 and 150 become 100.
        if (prefs.whistleSensitivity < 1 || prefs.whistleSensitivity > 100) {
            prefs.whistleSensitivity = 100
        }
        // Length must be 3 to 10: a stored 2 or 11 becomes 5.
        if (prefs.melodyLength < 3 || prefs.melodyLength > 10) {
            prefs.melodyLength = 5
        }
        // The melody alert is switched on at every start, whatever was stored.
        prefs.isMelodyOn = true
    }

    private fun initFirebase() {
        try {
            // Subscribes this install to a messaging topic named after the package.
            FirebaseMessaging.getInstance().subscribeToTopic(
                packageName
            )
        } catch (e: Exception) {
            // If the subscription threw, Firebase is initialized here; the subscription itself is
            // not attempted again in this method.
            try {
                FirebaseApp.initializeApp(this)
            } catch (e1: Exception) {
                Log.i("TAG", "onCreate: ")
            }
        }

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(applicationContext)
    }

    private fun setUpLanguage() {
        logEvent("set_up_lang")
        val availableLanguages = resources.getStringArray(R.array.language_code)
        // -1 means no language has been chosen yet; otherwise the stored index picks a code from
        // R.array.language_code.
        if (prefs.selectedLang != -1) {
            setLocale(this, availableLanguages[prefs.selectedLang])
        } else {
            // Searches for the device language: each non-matching entry writes 0, and the first
            // match writes its index and returns from setUpLanguage. With codes [en, es, fr] and
            // device language fr, the writes are 0, 0, then 2. If nothing matches, 0 is kept.
            // setLocale is called only when the stored index is not -1.
            availableLanguages.forEachIndexed { index, element ->
                if (element == Locale.getDefault().language) {
                    prefs.selectedLang = index
                    return
                } else {
                    prefs.selectedLang = 0
                }
            }
        }
    }

    /**
     * Lights the torch only if the flash setting is on, the camera permission is held and the
     * device has a flash. The torch runs on a TorchThread, which sleeps for the timeout off the
     * main thread.
     */
    fun startTorch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Clearing the preference keeps the setting in line with the missing permission
                // before returning.
                prefs.isFlashOn = false
                return
            }
        }
        if (WhistleSharedPrefs.factory.getInstance(applicationContext).isFlashOn) {
            if (!applicationContext.packageManager.hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_FLASH
                )
            ) {
                Toast.makeText(
                    applicationContext,
                    R.string.no_flash,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
                try {
                    TorchThread(cameraManager).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Asks Play for update info asynchronously. When an update is available and the immediate type
     * is allowed, it starts the full-screen immediate update flow.
     */
    fun checkForUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(OnSuccessListener<AppUpdateInfo> { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                try {
                    // Request code 1000 sends the outcome to onActivityResult, which prompts again
                    // if the update did not finish.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this@MainActivity,
                        1000
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * On API 23+ this reports true when the active network has Wi-Fi, cellular or Ethernet
     * transport; on older versions it is true for Wi-Fi or mobile. A missing connectivity service,
     * network or capabilities yields false, as does any other transport.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager != null) {
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (capabilities != null) {
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
            }
            false
        } else {
            if (connectivityManager != null) {
                // Before API 23, the legacy activeNetworkInfo type is compared with the old
                // constants.
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null) {
                    return (
                        activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI ||
                            activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE
                        )
                }
            }
            false
        }
    }

    /**
     * Changes the locale of the given context's resources in place. Only strings loaded afterwards
     * use it, which is why onCreate calls setUpLanguage before setContentView.
     */
    private fun setLocale(activity: Context, languageCode: String) {
        logEvent("set_locale")
        val resources = activity.resources
        val dm = resources.displayMetrics
        val config = resources.configuration
        config.setLocale(Locale(languageCode))
        resources.updateConfiguration(config, dm)
    }

    /**
     * Plays the selected melody in a loop until the service timeout, if the melody alert is
     * enabled.
     */
    fun playMelody() {
        //Only play the melody if melody is enabled.
        if (WhistleSharedPrefs.factory.getInstance(applicationContext).isMelodyOn) {
            val melodyToPlay = WhistleSharedPrefs.factory.getInstance(this).melodySelected
            try {
                // The last catalog slot means user-picked audio, so its URI comes from melodyPath
                // rather than from the catalog.
                val melodyUri = if (melodyToPlay == MelodyCatalog.melodies.size - 1) {
                    Uri.parse(
                        WhistleSharedPrefs.factory.getInstance(this).melodyPath
                    )
                } else {
                    Uri.parse(MelodyCatalog.melodies[melodyToPlay].path)
                }
                melodyPlayer = MediaPlayer()
                try {
                    melodyPlayer!!.setDataSource(applicationContext, melodyUri)
                } catch (e: Exception) {
                    Log.e("melody_TAG", "melody: " + e.message)
                    // If the chosen source cannot be opened, the first catalog melody is used; a
                    // failure here falls to the outer catch, and nothing plays.
                    melodyPlayer!!.setDataSource(
                        applicationContext,
                        Uri.parse(MelodyCatalog.melodies[0].path)
                    )
                }
                melodyPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                    override fun onPrepared(mediaPlayer: MediaPlayer?) {
                        // Looping keeps the sound going until the scheduled runnable stops it,
                        // whatever the clip's length.
                        mediaPlayer?.isLooping = true
                        mediaPlayer?.start()
                        // The service's recording flag stays true while the melody sounds;
                        // StopPlayerRunnable sets it back to false.
                        WhistleForegroundService.Companion.setRecordingActive(true)
                        val handler = Handler(mainLooper)
                        val runnable = StopPlayerRunnable(mediaPlayer)
                        // Seconds become milliseconds: a timeout of 10 seconds posts the stop
                        // 10000 ms later on the main looper.
                        handler.postDelayed(runnable, WhistleForegroundService.Companion.getTimeoutSeconds() * 1000L)
                    }
                })
                melodyPlayer?.prepareAsync() // prepare async to not block main thread
            } catch (e: Exception) {
                Log.e("melody_TAG", "melody: failed = " + e.message)
            }
        }
    }

    // Logs an app event.
    fun logEvent(event: String) {
        // The event name serves both as the event and as the single bundle key and value.
        val bundle = Bundle()
        bundle.putString(event, event)
        analytics?.logEvent(event, bundle)
    }

    /**
     * Logs a screen_view with the given name. If analytics is null, the !! throws and the empty
     * catch drops the event.
     */
    fun logScreenView(screenName: String?) {
        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            analytics!!.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        } catch (e: Exception) {
        }
    }

    /**
     * Fills the native ad slots only when both containers exist in the current layout; otherwise
     * nothing happens.
     */
    fun loadNativeAd(nativeHeight: Int, adStatus: Int) {
        val nativeAdContainer = findViewById<ConstraintLayout>(R.id.native_container)
        val adMobContainer = findViewById<FrameLayout>(R.id.admob_native_container)
        if (nativeAdContainer != null && adMobContainer != null) {
            NativeAds(this).show(nativeAdContainer, adMobContainer, nativeHeight, adStatus)
        }
    }

    fun showPremiumDialog(context: Context) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent background lets the layout draw its own shape instead of the default
        // dialog frame.
        dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.fragment_new_premium)
        // The window size is set after setContentView so the offer fills the screen.
        dialog.getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.show()
        //Cancel the current dialog
        dialog.findViewById<View>(R.id.crossImage).setOnClickListener(
            DismissDialogClickListener(
                dialog
            )
        )
        // Dismisses the offer before starting the purchase flow for premiumSku; the price line
        // below is formatted with premiumPrice.
        dialog.findViewById<View>(R.id.goPremium).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                logEvent("pro_clicked")
                dialog.dismiss()
                BillingManager(this@MainActivity).launchPurchaseFlow(
                    this@MainActivity,
                    BillingManager.Companion.premiumSku
                )
            }
        })
        (dialog.findViewById<View>(R.id.premiumTextPricing) as TextView).text =
            getString(R.string.low_price, BillingManager.Companion.premiumPrice)
    }

    /**
     * Shows a spinner that back presses and outside taps cannot cancel; only dismissProgressDialog
     * or onDestroy closes it.
     */
    fun showProgressDialog(context: Context) {
        val inflater = LayoutInflater.from(
            context
        )

        //On below line we are inflating our layout file.
        val dialogLayout = inflater.inflate(R.layout.progress, null)

        //On below line we are creating a builder variable for our alert dialog.
        val builder = AlertDialog.Builder(context)

        //On below line we are setting layout
        builder.setView(dialogLayout).setCancelable(false)
            .setOnCancelListener(DismissOnCancelListener)

        //On below line we are displaying our dialog box.
        progressDialog = builder.create()
        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog?.show()
    }

    /**
     * Stars 1 to 3 dismiss the dialog and show a thank-you toast; stars 4 and 5 dismiss it and
     * open the store listing.
     */
    fun showRateUsDialog(context: Context) {
        val inflater = LayoutInflater.from(
            context
        )

        //On below line we are inflating our layout file.
        val dialogLayout = inflater.inflate(R.layout.dialog_rate_us, null)

        //On below line we are creating a builder variable for our alert dialog.
        val builder = AlertDialog.Builder(context)

        //On below line we are setting layout
        builder.setView(dialogLayout)

        //On below line we are displaying our dialog box.
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        dialogLayout.findViewById<View>(R.id.close_btn).setOnClickListener(
            DismissAlertClickListener(
                dialog
            )
        )
        dialogLayout.findViewById<View>(R.id.star1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                Toast.makeText(context, getString(R.string.thanks_for_feedback), Toast.LENGTH_SHORT)
                    .show()
            }
        })
        dialogLayout.findViewById<View>(R.id.star2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                Toast.makeText(context, getString(R.string.thanks_for_feedback), Toast.LENGTH_SHORT)
                    .show()
            }
        })
        dialogLayout.findViewById<View>(R.id.star3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                Toast.makeText(context, getString(R.string.thanks_for_feedback), Toast.LENGTH_SHORT)
                    .show()
            }
        })
        dialogLayout.findViewById<View>(R.id.star4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                launchStorePage(context)
            }
        })
        dialogLayout.findViewById<View>(R.id.star5).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                launchStorePage(context)
            }
        })
    }

    /**
     * Does nothing when no progress dialog was created or it is already hidden.
     */
    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    private fun launchStorePage(context: Context) {
        logEvent("rate_clicked")
        try {
            val uri = Uri.parse("market://details?id=" + applicationContext.packageName)
            val appStoreIntent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(appStoreIntent)
        } catch (e: Exception) {
            Log.i("TAG", "showRateUsDialog: " + e.message)
            Toast.makeText(context, getString(R.string.link_down), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Warns only when the music stream volume is exactly 0.
     */
    fun showVolumeWarning(context: Context) {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val alarmVolume = audioManager.getStreamVolume(
            AudioManager.STREAM_MUSIC
        )
        if (alarmVolume == 0) {
            // The dialog is shown only while the activity is not finishing or destroyed and has
            // window focus, so it is not attached to a window that is going away.
            if (!isFinishing && !isDestroyed && hasWindowFocus()) {
                AlertDialog.Builder(context, R.style.alertDialog)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.increase_volume))
                    .create().show()
            }
        }
    }

    /**
     * Shows the zero-volume warning first, then starts WhistleForegroundService through the
     * application context.
     */
    fun startWhistleService(context: Context) {
        showVolumeWarning(context)
        val intent = Intent(applicationContext, WhistleForegroundService::class.java)
        applicationContext.startService(intent)
    }

    fun stopWhistleService(context: Context) {
        // The stop flag is set whether the service is running or not. If it is not running yet,
        // stopService is not called and the user is asked to wait.
        WhistleForegroundService.Companion.setStopRequested(true)
        if (WhistleForegroundService.Companion.isRunning()) {
            val intent = Intent(applicationContext, WhistleForegroundService::class.java)
            applicationContext.stopService(intent)
        } else {
            Toast.makeText(context, getString(R.string.wait_for_service), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Vibrates, if enabled in the preferences, for the same time the melody plays.
     */
    fun vibrate() {
        if (WhistleSharedPrefs.factory.getInstance(applicationContext).isVibrationOn) {
            // The vibration lasts as long as the melody: a 5-second timeout gives 5000 ms.
            val vibrationDuration = WhistleForegroundService.Companion.getTimeoutSeconds() * 1000L
            // Get instance of Vibrator from current Context
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            // VibrationEffect exists from API 26; older devices use the duration-only overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        vibrationDuration,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator.vibrate(vibrationDuration)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code that checkForUpdate passes to the immediate update flow.
        if (requestCode == 1000) {
            // If the update is cancelled or fails,
            // you can request to start the update again.
            if (resultCode != RESULT_OK) {
                // Any result other than OK shows a non-cancelable prompt. OK runs the update check
                // again, and Cancel closes this activity and those below it in the task with
                // finishAffinity.
                AlertDialog.Builder(this, R.style.alertDialog)
                    .setTitle(R.string.update_required)
                    .setIcon(R.drawable.ic_google_play_store)
                    .setMessage(R.string.update_required_desc)
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.ok,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                checkForUpdate()
                            }
                        })
                    .setNegativeButton(
                        R.string.cancel,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                finishAffinity()
                            }
                        }
                    )
                    .show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the inflated views use the night style.
        if (prefs.isDarkModeOn)
            setTheme(R.style.AppThemeNight)

        //Set up analytics first, so the steps below can log
        initFirebase()
        //Set the language before inflating the layout
        setUpLanguage()
        setContentView(R.layout.activity_main)

        //Ads are only initialized for non-premium users
        if (!BillingManager.Companion.isPremium) {
            try {
                MobileAds.initialize(this)
            } catch (e: Exception) {
                Log.i("AmbLogs", "onCreate: Oh no !!!!")
            }
        }

        //Sanitize settings
        sanitizeSettings()
        logScreenView("main_activity")
    }

    override fun onDestroy() {
        // The native ad and the progress dialog are released before super.onDestroy, so the dialog
        // does not outlive the activity.
        NativeAds.destroyAd()
        dismissProgressDialog()
        super.onDestroy()
    }

    companion object {
        var isActive = true
    }
}
