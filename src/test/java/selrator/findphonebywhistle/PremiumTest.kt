/*
 * Covers the premium screen and the stored purchase flags. Buying without billing ready only logs
 * an error. The close cross appears after five seconds and returns home, even when a splash
 * interstitial was loaded more than an hour earlier. Back leaves the app, and a fresh
 * BillingManager restores the premium and all-sounds flags from prefs.
 */
package selrator.findphonebywhistle

import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import selrator.findphonebywhistle.ui.PremiumFragment
import selrator.findphonebywhistle.ui.SplashFragment
import selrator.findphonebywhistle.utils.BillingManager

class PremiumTest : AppTest() {
    @Test
    fun premiumScreenSellsThenLetsTheUserGoHome() {
        ShadowLog.clear()
        val activity = launchHome()
        navigate(activity, R.id.premiumFragment)
        val premium = screen<PremiumFragment>(activity).binding
        // The pricing text is low_price filled with premiumPrice.
        assertEquals(app.getString(R.string.low_price, BillingManager.Companion.premiumPrice), premium.premiumTextPricing.text)
        premium.goPremium.performClick()
        // Buying only logs the billing error and leaves isPremium false.
        assertTrue(ShadowLog.getLogsForTag("BillingTAG").any { it.msg.contains("Please try Again Later2") })
        assertFalse(BillingManager.Companion.isPremium())

        assertEquals(View.INVISIBLE, premium.crossImage.visibility)
        idle(5)
        // The close cross appears after five seconds.
        assertEquals(View.VISIBLE, premium.crossImage.visibility)
        premium.crossImage.performClick()
        idle()
        assertEquals("homeFragment", destination(activity))
    }

    @Test
    fun closingWithAnExpiredSplashAdStillGoesHome() {
        val activity = launchHome()
        MobileAds.deliverAds(true)
        InterstitialAd.load(app, "unit", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            // Stores the loaded ad in SplashFragment's static field.
            override fun onAdLoaded(ad: InterstitialAd) { SplashFragment.interstitialAd = ad }
        })
        navigate(activity, R.id.premiumFragment)
        // 3601 s is one second past an hour after the load.
        idle(3601)
        screen<PremiumFragment>(activity).binding.crossImage.performClick()
        idle()
        assertEquals("homeFragment", destination(activity))
    }

    @Test
    fun backOnThePremiumScreenLeavesTheApp() {
        val activity = launchHome()
        navigate(activity, R.id.premiumFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        // Back here finishes the activity rather than returning to home.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedPurchasesAreRestoredAtStart() {
        prefs.isPremium = true
        prefs.isSoundsUnlocked = true
        // Constructing BillingManager is enough to copy both stored flags into its companion
        // checks.
        BillingManager(app)
        assertTrue(BillingManager.Companion.isPremium())
        assertTrue(BillingManager.Companion.isAllSoundsUnlocked())
    }
}
