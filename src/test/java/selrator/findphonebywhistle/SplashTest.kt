/*
 * Walks the splash screen's timed paths. A first run waits, then shows the start button and
 * privacy text and needs a click. Later runs go home on their own, sooner with the premium pref,
 * and the theme extra skips the splash. Interstitials are either shown or have expired, and
 * MobileAds.deliverAds(true) makes ad loads succeed.
 */
package selrator.findphonebywhistle

import android.content.Intent
import android.view.View
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import selrator.findphonebywhistle.ui.MainActivity
import selrator.findphonebywhistle.ui.SplashFragment

class SplashTest : AppTest() {
    @Test
    fun firstRunWaitsShowsThePrivacyStepAndStartGoesHome() {
        val activity = launch()
        // Start is still hidden after idle(6) and shows after one more, so the first-run wait ends
        // between 6 and 7.
        idle(6)
        val start = activity.findViewById<View>(R.id.startBtn)
        assertEquals(View.INVISIBLE, start.visibility)
        idle(1)
        assertEquals(View.VISIBLE, start.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.privacyText).visibility)
        assertEquals("splashFragment", destination(activity))

        start.performClick()
        idle()
        assertTrue(prefs.isPrivacyCompleted)
        assertEquals("homeFragment", destination(activity))
    }

    @Test
    fun laterRunGoesHomeByItselfAfterTheWaitShorterWithThePremiumPref() {
        prefs.isPrivacyCompleted = true
        // Each pair is the premium pref and its wait. The splash must still be up after wait minus
        // one and home must follow one later: 7 without premium, 3 with it.
        for ((pref, wait) in listOf(false to 7L, true to 3L)) {
            prefs.isPremium = pref
            val activity = launch()
            idle(wait - 1)
            assertEquals("splashFragment", destination(activity))
            idle(1)
            assertEquals("homeFragment", destination(activity))
        }
    }

    @Test
    fun themeExtraGoesStraightHome() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("theme", true)
        val activity = launch(intent)
        idle()
        assertEquals("homeFragment", destination(activity))
    }

    @Test
    fun heldInterstitialIsShownAndHomeFollowsItsImpression() {
        prefs.isPrivacyCompleted = true
        MobileAds.deliverAds(true)
        online(app)
        val activity = launch()
        // idle(7) covers the whole non-premium wait, along with the shown, impression and
        // dismissal tasks the ad posts one by one.
        idle(7)
        assertNull("shown ads are not kept", SplashFragment.interstitialAd)
        assertEquals("homeFragment", destination(activity))
        assertTrue("ads allowed again after dismissal", MainActivity.isActive)
    }

    @Test
    fun anInterstitialThatExpiredBeforeStartStillGoesHome() {
        MobileAds.deliverAds(true)
        online(app)
        val activity = launch()
        // 3601 is one past the 3600 s in FullScreenAd's one-hour limit, as the test name says. By
        // the click the ad has expired and its show reports a failure, yet home must still follow.
        idle(3601)
        activity.findViewById<View>(R.id.startBtn).performClick()
        idle()
        assertNull(SplashFragment.interstitialAd)
        assertEquals("homeFragment", destination(activity))
    }

    @Test
    fun privacyTextOpensThePolicyPage() {
        val activity = launch()
        idle(7)
        activity.findViewById<View>(R.id.privacyText).performClick()
        val intent = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https", intent.data!!.scheme)
    }
}
