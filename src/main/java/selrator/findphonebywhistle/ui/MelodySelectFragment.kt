/*
 * Lets the user pick the alert melody from the shared MelodyCatalog.melodies list, whose last
 * entry is a slot for an MP3 chosen from device storage. A selection moves the selected flag
 * between catalog entries and is saved in prefs.melodySelected, with prefs.melodyPath also set for
 * a picked file. Unlocked indices are kept as a JSON list under "unlockedMelodies" and reapplied
 * whenever the view is created. Tapping a locked melody offers a purchase or a rewarded
 * interstitial, and the reward callback unlocks the index saved in selectedIndex. Leaving by the
 * back button or the arrow shows an interstitial first when one is loaded, and the splash screen's
 * ad takes precedence. The audio picker and the back callback are registered in onCreateView,
 * while the adapter is created in onViewCreated.
 */
package selrator.findphonebywhistle.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selrator.findphonebywhistle.R
import selrator.findphonebywhistle.ads.AdConfig
import selrator.findphonebywhistle.ads.BannerAds
import selrator.findphonebywhistle.binding.FragmentMelodySelectBinding
import selrator.findphonebywhistle.listeners.MelodySelectionListener
import selrator.findphonebywhistle.melody.MelodyAdapter
import selrator.findphonebywhistle.service.WhistleForegroundService
import selrator.findphonebywhistle.utils.BillingManager
import selrator.findphonebywhistle.utils.MelodyCatalog
import selrator.findphonebywhistle.utils.UriPathUtils
import selrator.findphonebywhistle.utils.WhistleSharedPrefs

/**
 * Screen that receives adapter callbacks for normal and locked melodies and also acts as the
 * reward listener for rewarded interstitials.
 */
class MelodySelectFragment : HiltMelodyFragmentBase(), MelodySelectionListener,
    OnUserEarnedRewardListener {

    @Inject
    lateinit var prefs: WhistleSharedPrefs

    /**
     * Null until onViewCreated, so the safe calls that refresh the list do nothing before then.
     */
    private var adapter: MelodyAdapter? = null
    private var interstitialAd: InterstitialAd? = null
    @Inject
    lateinit var mainActivity: MainActivity
    /**
     * Holds the preview player for the most recent selection, and is released before a new preview
     * starts and in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var audioPickerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Written by both selection callbacks and read by unlockMelodyAfterReward, which unlocks
     * whatever index was stored last.
     */
    private var selectedIndex = 0
    private var rewardEarned = false
    @Inject
    lateinit var binding: FragmentMelodySelectBinding
    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Indices unlocked through rewards, written back to prefs in full each time one is added.
     */
    private var unlockedMelodies: ArrayList<Int> = ArrayList()

    /**
     * Returns the injected activity only while it is initialized, not finishing and not destroyed,
     * so callers that use ?. skip logging and ad calls without error.
     */
    private fun getAttachedActivity(): MainActivity? {
        return if (::mainActivity.isInitialized && !mainActivity.isFinishing && !mainActivity.isDestroyed) mainActivity else null
    }

    /**
     * Subclassing TypeToken keeps the generic ArrayList<Int> type at runtime, so Gson yields Int
     * elements and not its default Double for JSON numbers.
     */
    private class UnlockedMelodiesTypeToken : TypeToken<ArrayList<Int>>()

    /**
     * Reads the JSON text written by saveUnlockedMelodies; for example "[2,5]" becomes the list
     * [2, 5].
     */
    private fun getUnlockedMelodiesList(): ArrayList<Int> {
        val gson = Gson()
        val json: String? = prefs.getRawValue("unlockedMelodies")
        Log.i("unlocked_melodies", "getUnlockedMelodiesList: ${json}")
        val type = UnlockedMelodiesTypeToken().type
        return gson.fromJson(json, type)
    }

    /**
     * Does nothing for premium users who own all sounds. Otherwise each saved index below the last
     * slot is unlocked; with 10 melodies, indices 0 to 8 are applied, and 9 (the custom slot) or
     * anything higher is skipped.
     */
    private fun applyUnlockedMelodies() {
        if (BillingManager.Companion.isPremium && BillingManager.Companion.isAllSoundsUnlocked) return
        unlockedMelodies.addAll(getUnlockedMelodiesList())
        for (i in unlockedMelodies) {
            Log.i("unlocked_melodies", "$i")
            if (i < MelodyCatalog.melodies.size - 1) {
                MelodyCatalog.melodies[i].locked = false
            }
        }
    }
    
    // Navigate back: show interstitial if available, otherwise pop immediately
    private fun showInterstitialThenNavigate() {
        // The splash ad is used when it still exists; loadInterstitialAd fetches a local ad only
        // when the splash ad is null.
        if (SplashFragment.interstitialAd == null) {
            if (interstitialAd != null) {
                // Navigation happens on impression, not on dismissal, or on a failed show. The ad
                // reference is cleared once shown, so each ad is shown at most once.
                interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdImpression() {
                        super.onAdImpression()
                        findNavController().navigateUp()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        interstitialAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        interstitialAd = null
                        findNavController().navigateUp()
                    }
                }
                // Showing is skipped after the state is saved, and because navigation only comes
                // from the ad callbacks, this back press then does not leave the screen.
                if (!isStateSaved) interstitialAd?.show(requireActivity())
            } else {
                findNavController().navigateUp()
            }
        } else {
            SplashFragment.interstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdImpression() {
                        super.onAdImpression()
                        findNavController().navigateUp()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        SplashFragment.interstitialAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        SplashFragment.interstitialAd = null
                        findNavController().navigateUp()
                    }
                }
            // Same rule as for the local ad: no show and so no navigation once the state is saved.
            if (!isStateSaved) {
                SplashFragment.interstitialAd?.show(requireActivity())
            }
        }
    }

    /**
     * Fills the banner placeholder and asks the activity to load its native ad, both gated by
     * flags from AdConfig.
     */
    private fun setUpBannerAd() {
        BannerAds(requireActivity(), binding.bannerPlaceHolder, getString(R.string.adMob_banner), AdConfig.bannerStatus)
        getAttachedActivity()?.loadNativeAd(80, AdConfig.nativeStatus)
    }

    private fun loadInterstitialAd() {
        // Loads only for non-premium users and only when backInterstitialStatus is exactly 1.
        if (BillingManager.Companion.isPremium || AdConfig.backInterstitialStatus != 1) return
        val attached = getAttachedActivity() ?: return
        // Loads only when the network is up and no splash ad is waiting, so the back path has at
        // most one ad from here.
        if (attached.isNetworkAvailable(requireContext()) && SplashFragment.interstitialAd == null) {
            InterstitialAd.load(requireContext(), getString(R.string.adMob_interstitial),
                AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(loadedAd: InterstitialAd) {
                        // Stored for showInterstitialThenNavigate; if loading has not finished
                        // when the user goes back, navigation is immediate.
                        interstitialAd = loadedAd
                        Log.i("TAG", "onAdLoaded")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.i("TAG", loadAdError.message)
                        interstitialAd = null
                    }
                })
        }
    }

    private fun registerAudioPicker() {
        // Registered from onCreateView, before the fragment starts. A cancelled pick or a result
        // without data shows the failure toast.
        audioPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data
            if (result.resultCode == Activity.RESULT_OK && intent != null) {
                handlePickedAudio(intent)
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.faile_to_get_audio),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * ACTION_GET_CONTENT returns a content URI, which handlePickedAudio later turns into a file
     * path.
     */
    private fun launchAudioPicker() {
        val intent = Intent()
        // Restricts the picker to the audio/mpeg MIME type, the one MP3 files have.
        intent.type = "audio/mpeg"
        intent.action = Intent.ACTION_GET_CONTENT
        audioPickerLauncher?.launch(intent)
    }

    private class GrantPermissionClickListener(private val token: PermissionToken) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            token.continuePermissionRequest()
        }
    }

    /**
     * When the permission is already granted the picker opens directly; only otherwise does the
     * Dexter request flow run.
     */
    private fun requestStoragePermission() {
        val granted =
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
        if (granted) {
            launchAudioPicker()
        } else {
            Dexter.withContext(requireContext())
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                        launchAudioPicker()
                    }

                    // A permanent denial gets a dialog whose button opens this app's details page
                    // in system settings; an ordinary denial gets a long toast.
                    override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                        if (permissionDeniedResponse.isPermanentlyDenied) {
                            AlertDialog.Builder(requireContext(), R.style.alertDialog)
                                .setTitle(R.string.storage_permission)
                                .setMessage(R.string.storage_permission_desc)
                                .setPositiveButton(
                                    R.string.settings
                                ) { _, _ ->
                                    // open device settings when the permission is
                                    // denied permanently
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                }.show()

                        } else {
                            Toast.makeText(
                                requireContext(),
                                R.string.storage_permission_desc,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    // The rationale dialog's only button resumes the pending request through the
                    // token, which leads to one of the two callbacks above.
                    override fun onPermissionRationaleShouldBeShown(
                        permissionRequest: PermissionRequest,
                        permissionToken: PermissionToken
                    ) {
                        AlertDialog.Builder(requireContext(), R.style.alertDialog)
                            .setTitle(R.string.storage_permission)
                            .setMessage(R.string.storage_permission_desc)
                            .setPositiveButton(
                                R.string.grant_permission,
                                GrantPermissionClickListener(permissionToken)
                            )
                            .show()
                    }
                })
                .check()
        }
    }

    /**
     * Serializes the whole list each time, e.g. [2, 5] is stored as "[2,5]".
     */
    private fun saveUnlockedMelodies() {
        val gson = Gson()
        val jsonList: String = gson.toJson(unlockedMelodies)
        prefs.setRawValue("unlockedMelodies", jsonList)
    }

    /**
     * Resolves the path on the IO dispatcher and switches to Main for UI work. On success it
     * points the last catalog entry at the file, moves the selected flag from the saved index to
     * that entry, and saves both index and path. A null data URI throws at !! and ends in the same
     * failure toast as an unresolved path. The outer catch only covers errors while launching the
     * coroutine.
     */
    private fun handlePickedAudio(intent: Intent) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val path = UriPathUtils.getPath(requireContext(), intent.data!!)
                    if (path != null) {
                        val melodies = MelodyCatalog.melodies
                        melodies[melodies.size - 1].path = path
                        melodies[prefs.melodySelected].selected = false
                        melodies[melodies.size - 1].selected = true
                        prefs.melodySelected = melodies.size - 1
                        prefs.melodyPath = path
                        withContext(Dispatchers.Main) {
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.faile_to_get_audio),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.faile_to_get_audio),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Three cases: with 10 melodies, index 9 starts the permission and picker flow; index 3 while
     * 5 is saved plays a preview and moves the selection; index 5 again changes nothing.
     */
    override fun onMelodySelected(index: Int) {
        selectedIndex = index
        if (index == MelodyCatalog.melodies.size - 1) {
            requestStoragePermission()
        } else if (index != prefs.melodySelected) {
            // The preview is skipped while the recording service is active, but the selection
            // below still changes.
            if (!WhistleForegroundService.isRecordingActive()) {
                // Release any previously prepared MediaPlayer to avoid leaks
                mediaPlayer?.release()
                mediaPlayer = null
                val uri = Uri.parse(MelodyCatalog.melodies[index].path)
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(requireContext(), uri)
                mediaPlayer?.setOnPreparedListener(StartOnPreparedListener)
                mediaPlayer?.prepareAsync()
            }
            MelodyCatalog.melodies[prefs.melodySelected].selected = false
            MelodyCatalog.melodies[index].selected = true
            prefs.melodySelected = index
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The stored index is what a later reward unlocks.
     */
    @SuppressLint("SetTextI18n")
    override fun onLockedMelodyClicked(index: Int) {
        this.selectedIndex = index //required for unlocking melody after rewarded ad/interstitial
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.unlock_sounds_layout, null)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        // Label the purchase option with its price
        val goProOption: TextView = view.findViewById(R.id.yes)
        // Appends the price from BillingManager to the layout's own label, for example "Go Pro
        // (price)".
        goProOption.text = "${goProOption.text} (${BillingManager.Companion.allSoundsPrice})"
        goProOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getAttachedActivity()?.logEvent("prem_melody_select_yes")
                dialog.dismiss()
                // Starts the store flow for the all-sounds product; this dialog does not unlock
                // anything itself.
                val billingManager = BillingManager(requireContext())
                billingManager.launchPurchaseFlow(requireActivity(), BillingManager.Companion.allSoundsSku)
            }
        })

        // Unlock through a rewarded ad
        val unlockAd: TextView = view.findViewById(R.id.ad_unlock)
        unlockAd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getAttachedActivity()?.logEvent("melody_ad_unlock")
                dialog.dismiss()
                // When the tapped index is already the saved selection, a toast is shown and no ad
                // is loaded.
                if (index != prefs.melodySelected) {
                    showRewardedInterstitial()
                } else {
                    Toast.makeText(
                        requireContext(), getString(R.string.already_unlocked), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

    }

    /**
     * Called by the ad SDK when the user earns the reward; the unlock uses selectedIndex as set by
     * onLockedMelodyClicked.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        rewardEarned = true
        unlockMelodyAfterReward()
    }

    /**
     * Moves the selection to the unlocked index, appends it to the list and saves the whole list
     * so applyUnlockedMelodies restores it next time.
     */
    private fun unlockMelodyAfterReward() {
        MelodyCatalog.melodies[prefs.melodySelected].selected = false
        MelodyCatalog.melodies[selectedIndex].locked = false
        MelodyCatalog.melodies[selectedIndex].selected = true
        prefs.melodySelected = selectedIndex
        unlockedMelodies.add(selectedIndex)
        saveUnlockedMelodies()
        adapter?.notifyDataSetChanged()
    }

    // Play start/complete listeners
    private object StartOnPreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mediaPlayer: MediaPlayer) {
            mediaPlayer.start()
            mediaPlayer.setOnCompletionListener(ReleaseOnCompletionListener)
        }
    }

    private object ReleaseOnCompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mediaPlayer: MediaPlayer) {
            mediaPlayer.release()
        }
    }

    /**
     * The progress dialog shown here is dismissed in both load callbacks; on success the fragment
     * is passed as the reward listener.
     */
    private fun showRewardedInterstitial() {
        getAttachedActivity()?.showProgressDialog(requireContext())
        val rewardedInterstitialAdLoadCallback: RewardedInterstitialAdLoadCallback =
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    Log.e("TAG", "onAdLoaded")
                    getAttachedActivity()?.dismissProgressDialog()
                    ad.show(requireActivity(), this@MelodySelectFragment)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("TAG", "onAdFailedToLoad")
                    getAttachedActivity()?.dismissProgressDialog()
                    Toast.makeText(requireContext(), getString(R.string.no_ad), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        RewardedInterstitialAd.load(
            requireContext(),
            getString(R.string.adMob_interstitial_rewarded),
            AdRequest.Builder().build(),
            rewardedInterstitialAdLoadCallback
        )
    }

    /**
     * The callback was added with viewLifecycleOwner, and here it is also disabled and removed
     * explicitly.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Preload the interstitial shown when leaving the screen
        loadInterstitialAd()

        // Runs before the selection flag is set below, so the adapter sees both unlock and
        // selection state.
        applyUnlockedMelodies()

        // Register audio picker
        registerAudioPicker()

        // Mark the currently selected melody
        MelodyCatalog.melodies[prefs.melodySelected].selected = true

        // handle back-button press same as back arrow press
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showInterstitialThenNavigate()
            }
        }
        // Tying the callback to viewLifecycleOwner keeps it active only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )

        binding.back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getAttachedActivity()?.logEvent("go_back")
                showInterstitialThenNavigate()
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getAttachedActivity()?.logScreenView("melody_select_frag")
        // The fragment is the adapter's listener, so list taps arrive at onMelodySelected or
        // onLockedMelodyClicked.
        adapter = MelodyAdapter(this)
        binding.recycler.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Posting defers ad setup until the view is laid out, and isAdded skips it if the fragment
        // detached before the runnable ran.
        binding.root.post {
            if (isAdded) setUpBannerAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the preview player that the fragment still holds when it is destroyed.
        mediaPlayer?.release()
    }
}
