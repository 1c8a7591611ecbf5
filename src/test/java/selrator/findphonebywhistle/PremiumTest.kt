package selrator.findphonebywhistle

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import selrator.findphonebywhistle.ui.PremiumFragment
import selrator.findphonebywhistle.utils.BillingManager

class PremiumTest : AppTest() {
    @Test
    fun premiumScreenSellsThenLetsTheUserGoHome() {
        ShadowLog.clear()
        val activity = launchHome()
        navigate(activity, R.id.premiumFragment)
        val premium = screen<PremiumFragment>(activity).binding
        assertEquals(app.getString(R.string.low_price, BillingManager.Companion.premiumPrice), premium.premiumTextPricing.text)
        premium.goPremium.performClick()
        assertTrue(ShadowLog.getLogsForTag("BillingTAG").any { it.msg.contains("Please try Again Later2") })
        assertFalse(BillingManager.Companion.isPremium())

        assertEquals(View.INVISIBLE, premium.crossImage.visibility)
        idle(5)
        assertEquals(View.VISIBLE, premium.crossImage.visibility)
        premium.crossImage.performClick()
        idle()
        assertEquals("homeFragment", destination(activity))
    }

    @Test
    fun backOnThePremiumScreenLeavesTheApp() {
        val activity = launchHome()
        navigate(activity, R.id.premiumFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedPurchasesAreRestoredAtStart() {
        prefs.isPremium = true
        prefs.isSoundsUnlocked = true
        BillingManager(app)
        assertTrue(BillingManager.Companion.isPremium())
        assertTrue(BillingManager.Companion.isAllSoundsUnlocked())
    }
}
