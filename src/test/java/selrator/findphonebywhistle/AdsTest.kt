/*
 * Checks the banner, native, app-open and interstitial ads in the running app. With deliveries
 * off, as resetSharedState leaves MobileAds, ad places must be hidden. After
 * MobileAds.deliverAds(true) they must fill, and the app-open cover must show on a return to the
 * foreground unless MainActivity.isActive is false or the user is premium. Back must still leave a
 * screen after an hour has passed since its interstitial loaded.
 */
package selrator.findphonebywhistle

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import selrator.findphonebywhistle.ads.NativeAds
import selrator.findphonebywhistle.binding.FragmentSettingsBinding
import selrator.findphonebywhistle.ui.MainActivity
import selrator.findphonebywhistle.ui.SettingsFragment
import selrator.findphonebywhistle.utils.BillingManager

class AdsTest : AppTest() {
    /**
     * Starts from the home screen, past the splash, so only the settings screen's own ad loads are
     * under test.
     */
    private fun openSettings(): FragmentSettingsBinding {
        val activity = launchHome()
        navigate(activity, R.id.action_homeFragment_to_settingsFragment)
        idle()
        return screen<SettingsFragment>(activity).binding
    }

    @Test
    fun failedLoadsHideTheAdPlaces() {
        val settings = openSettings()
        // Deliveries stay off here, so both loads fail and both places must collapse to GONE.
        assertEquals(View.GONE, settings.bannerPlaceHolder.visibility)
        assertEquals(View.GONE, settings.nativeContainer.container.visibility)
    }

    @Test
    fun deliveredAdsFillTheirPlaces() {
        MobileAds.deliverAds(true)
        val settings = openSettings()
        assertTrue(settings.bannerPlaceHolder.getChildAt(0) is AdView)
        assertEquals(View.VISIBLE, settings.bannerPlaceHolder.visibility)
        val native = settings.nativeContainer.admobNativeContainer.getChildAt(0) as NativeAdView
        assertEquals(View.VISIBLE, settings.nativeContainer.container.visibility)
        assertEquals("Ad", (native.headlineView as android.widget.TextView).text)
        assertNotNull("280 dp takes the full layout", native.mediaView)
    }

    @Test
    fun nativeLayoutFollowsTheHeight() {
        val activity = launchHome()
        fun mediaHeight(height: Int): Int? {
            val frame = FrameLayout(activity)
            // Each call fills a new frame, so one height's layout cannot affect another's reading.
            NativeAds(activity).populateAdView(NativeAd("unit"), frame, height)
            return (frame.getChildAt(0) as NativeAdView).mediaView?.layoutParams?.height
        }
        val dp = app.resources.displayMetrics.density
        // 80 and 79 give a layout without a media view. 180 gives 100 dp of media and 280 gives
        // 180 dp: 100 dp less than the height in both cases. dp converts to pixels through
        // density, e.g. density 2.0 makes 100 dp 200 px.
        assertNull(mediaHeight(80))
        assertNull(mediaHeight(79))
        assertEquals((100 * dp).toInt(), mediaHeight(180))
        assertEquals((180 * dp).toInt(), mediaHeight(280))
    }

    private fun returnToForeground() {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // ON_STOP then ON_START is what the process lifecycle observers see as the app coming
        // back. After dropEarlierApplicationsObservers only this test's AppOpenManager hears it.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /** Runs the main thread's tasks one by one until the app-open cover shows, or none are left. */
    private fun untilCovered(activity: MainActivity): Boolean {
        val cover = activity.findViewById<View>(R.id.viewAppOpenAd)
        val looper = shadowOf(Looper.getMainLooper())
        // One task at a time, so the check happens while the cover is up. A full idle() would also
        // run the tasks that take it down again.
        while (cover.visibility != View.VISIBLE && !looper.isIdle) looper.runOneTask()
        return cover.visibility == View.VISIBLE
    }

    @Test
    fun appOpenAdShowsOnReturnUnlessDisallowedOrPremium() {
        MobileAds.deliverAds(true)
        val activity = launchHome()
        // A first return with ads on is run out fully before the flag is cleared, so later checks
        // start from a settled state.
        returnToForeground()
        idle()
        MainActivity.isActive = false
        returnToForeground()
        assertTrue("disallowed", !untilCovered(activity))

        MainActivity.isActive = true
        returnToForeground()
        assertTrue(untilCovered(activity))
        idle()
        // Once the looper is drained after the ad shows, the cover must be hidden again.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewAppOpenAd).visibility)

        // The premium flag is set and a BillingManager is made for the application before the
        // return. With both in place, no cover may appear.
        prefs.isPremium = true
        BillingManager(app)
        returnToForeground()
        assertTrue("premium", !untilCovered(activity))
    }

    @Test
    fun anExpiredInterstitialStillLetsBackLeaveTheScreen() {
        MobileAds.deliverAds(true)
        online(app)
        val activity = launchHome()
        navigate(activity, R.id.action_homeFragment_to_settingsFragment)
        navigate(activity, R.id.action_settingsFragment_to_languageSelectFragment)
        // 3601 seconds pass with the screen open, just over an hour, before back is pressed. Back
        // must still pop to the previous screen.
        idle(3601)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("settingsFragment", destination(activity))
        idle(3601)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("homeFragment", destination(activity))

        // The same check on the melody screen, reached directly from home.
        navigate(activity, R.id.action_homeFragment_to_melodySelectFragment)
        idle(3601)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("homeFragment", destination(activity))
    }
}
