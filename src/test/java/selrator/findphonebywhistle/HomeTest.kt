/*
 * Exercises the home screen of MainActivity under Robolectric: starting and stopping detection and
 * the guards on it, sliders and switches, the drawer, rating, dark mode, back handling, the
 * premium dialog and the in-app update prompt. Each test launches the activity through AppTest
 * with its shared prefs and acts through view bindings or simulated taps and touches. It then
 * reads back preferences, static service state, toasts, dialogs and the intents the app started.
 * Cards are compared by the resource id their background drawable was created from, which is how
 * they show on and off states.
 */
package selrator.findphonebywhistle

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.slider.Slider
import com.google.android.play.core.appupdate.AppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import selrator.findphonebywhistle.service.WhistleForegroundService
import selrator.findphonebywhistle.ui.HomeFragment
import selrator.findphonebywhistle.ui.MainActivity

class HomeTest : AppTest() {
    /**
     * The HomeFragment's view binding, reached through the activity's current screen.
     */
    private fun home(activity: MainActivity) = screen<HomeFragment>(activity).binding

    /**
     * The resource id the view's background drawable was inflated from, so a test can tell which
     * card style is showing.
     */
    private fun background(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun homeScreenGetsItsInjectedFields() {
        val activity = launchHome()
        val home = screen<HomeFragment>(activity)
        // The binding's root must be the fragment's own view, and the activity and the fragment
        // must share one prefs instance.
        assertSame(home.binding.root, home.view)
        assertSame(activity, home.mainActivity)
        assertSame(prefs, home.prefs)
        assertNotNull(home.whistleForegroundService)
        assertSame(prefs, activity.prefs)
    }

    @Test
    fun whistleButtonStartsAndStopsDetection() {
        grant(Manifest.permission.RECORD_AUDIO)
        val activity = launchHome()
        val content = home(activity).homeContent
        content.whistleButtonAnim.performClick()
        idle()
        runStartedService()
        assertTrue(WhistleForegroundService.isRunning())
        assertEquals(View.VISIBLE, content.whistleButton.visibility)
        // The detection_started text must appear somewhere in the window's view tree.
        assertTrue(shownTexts(activity.window.decorView).contains(app.getString(R.string.detection_started)))

        // Two seconds pass before the stop tap, which is the window in which
        // detectionTogglesAreGuarded expects a repeat tap to be ignored.
        idle(2)
        content.whistleButton.performClick()
        stopStoppedService()
        assertFalse(WhistleForegroundService.isRunning())
        assertEquals(View.VISIBLE, content.whistleButtonAnim.visibility)
        assertEquals(View.INVISIBLE, content.whistleButton.visibility)
    }

    @Test
    fun detectionTogglesAreGuarded() {
        val activity = launchHome()
        val content = home(activity).homeContent
        content.whistleButtonAnim.performClick()
        // Without RECORD_AUDIO, the tap opens Dexter's permission activity instead of starting the
        // service.
        assertEquals("com.karumi.dexter.DexterActivity", nextStarted()!!.component!!.className)

        grant(Manifest.permission.RECORD_AUDIO)
        content.whistleButtonAnim.performClick()
        // The first tap only asked for permission but still opened the two-second window, so this
        // tap starts nothing.
        assertNull("a second tap within 2 s is ignored", shadowOf(app).nextStartedService)
        idle(2)
        content.whistleButtonAnim.performClick()
        assertNotNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun firstRunTutorialStartsDetection() {
        grant(Manifest.permission.RECORD_AUDIO)
        prefs.isPrivacyCompleted = true
        val activity = launch()
        // launch() opens the app from its entry screen, and after seven seconds the tutorial flag
        // already reads false.
        idle(7)
        assertFalse(prefs.isWhistleButtonTutorial)
        activity.findViewById<View>(R.id.whistleButtonTutorial).performClick()
        assertNotNull(shadowOf(app).nextStartedService)
        // Tapping the tutorial button both starts detection and hides the tutorial stub.
        assertFalse(activity.findViewById<View>(R.id.whistleButtonTutorialLayoutStub).isShown)
    }

    @Test
    fun slidersStoreTheirValuesForTheService() {
        val activity = launchHome()
        val melody = home(activity).homeContent.melodyLayout
        // Sensitivity starts at its maximum, 100.
        assertEquals(100f, melody.whistleSensitivity.value)
        drag(melody.whistleSensitivity)
        drag(melody.whistleLength)
        // Dragging each thumb to x = 0 gives the minimums, sensitivity 1 and melody length 3,
        // which are written both to prefs and to the service's static settings.
        assertEquals(1, prefs.whistleSensitivity)
        assertEquals(1, WhistleForegroundService.getSensitivity())
        assertEquals(3, prefs.melodyLength)
        assertEquals(3, WhistleForegroundService.getTimeoutSeconds())
    }

    private fun drag(slider: Slider) {
        // Every touch lands on the slider's vertical centre.
        val y = slider.height / 2f
        // Presses 20 px inside the right end (480 on a 500 px slider), slides to x = 0 and
        // releases there, at event times of 0, 10 and 20 ms.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.width - 20f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0f, y, 0))
    }

    @Test
    fun flashAndVibrationSwitchesChangeTheirCardsAndPreferences() {
        grant(Manifest.permission.CAMERA)
        val activity = launchHome()
        val content = home(activity).homeContent
        tap(content.flashLayout.flashSwitch)
        assertTrue(prefs.isFlashOn)
        // With CAMERA granted, the flash switch turns on and its card takes the yellow filled
        // background.
        assertEquals(R.drawable.yellow_filled, background(content.flashLayout.flashContainer))
        tap(content.vibrationLayout.vibrationSwitch)
        assertTrue(prefs.isVibrationOn)
        assertEquals(R.drawable.blue_filled, background(content.vibrationLayout.vibrationBg))
        // A second tap turns vibration off, and the card goes back to the blue border.
        tap(content.vibrationLayout.vibrationSwitch)
        assertFalse(prefs.isVibrationOn)
        assertEquals(R.drawable.blue_border, background(content.vibrationLayout.vibrationBg))
    }

    @Test
    fun switchGuards() {
        val activity = launchHome()
        val content = home(activity).homeContent
        tap(content.flashLayout.flashSwitch)
        // Without CAMERA, the flash tap opens the permission activity and flash stays off.
        assertEquals("flash asks for the camera", "com.karumi.dexter.DexterActivity", nextStarted()!!.component!!.className)
        assertFalse(prefs.isFlashOn)

        val smart = content.smartModeLayout.smartModeSwitch
        tap(smart)
        // Smart mode refuses while detection is off: a toast shows, the switch stays unchecked and
        // isPowerSaving stays false.
        assertEquals(app.getString(R.string.turn_on_detection_first), ShadowToast.getTextOfLatestToast())
        assertFalse(smart.isChecked)
        assertFalse(prefs.isPowerSaving)

        grant(Manifest.permission.RECORD_AUDIO)
        content.whistleButtonAnim.performClick()
        // Once detection is running, the same tap is accepted.
        runStartedService()
        tap(smart)
        assertTrue(prefs.isPowerSaving)
        assertEquals(R.drawable.red_border, background(content.smartModeLayout.smartModeBg))
    }

    @Test
    fun oneTimeAdLabelGoesAfterItsAdWasTried() {
        grant(Manifest.permission.CAMERA)
        // With the app online, the ad label on the flash card is visible until the flash switch is
        // tried, and isFlashAd is true afterwards.
        online(app)
        val activity = launchHome()
        val flash = home(activity).homeContent.flashLayout
        assertEquals(View.VISIBLE, flash.flashAdText.visibility)
        tap(flash.flashSwitch)
        assertEquals(View.GONE, flash.flashAdText.visibility)
        assertTrue(prefs.isFlashAd)
    }

    @Test
    fun drawerOpensClosesAndItsItemsAct() {
        val activity = launchHome()
        val binding = home(activity)
        binding.homeContent.menu.performClick()
        // Lets the drawer's animation frames run before its state is checked.
        frames(activity)
        assertTrue(binding.drawerLayout.isDrawerOpen(binding.navigationView))
        // Back while the drawer is open closes the drawer and does not start the exit warning.
        activity.onBackPressedDispatcher.onBackPressed()
        frames(activity)
        assertFalse(binding.drawerLayout.isDrawerOpen(binding.navigationView))

        binding.drawerContent.shareLayout.performClick()
        assertEquals(Intent.ACTION_SEND, nextStarted()!!.action)
        binding.drawerContent.moreLayout.performClick()
        // More opens a Play Store page on the web host.
        assertEquals("play.google.com", nextStarted()!!.data!!.host)
        binding.drawerContent.settingsLayout.performClick()
        // Navigation to settings is waited for rather than assumed to be done at once.
        waitFor { destination(activity) == "settingsFragment" }
        assertEquals("settingsFragment", destination(activity))
    }

    @Test
    fun rateUsThanksLowStarsAndOpensTheStoreForHighOnes() {
        val activity = launchHome()
        val rate = home(activity).drawerContent.rateLayout
        rate.performClick()
        // Three stars only thank the user and start nothing.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.star3).performClick()
        assertEquals(app.getString(R.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())

        rate.performClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.star4).performClick()
        // Four stars open a market: URI.
        assertEquals("market", nextStarted()!!.data!!.scheme)

        // From here on, Robolectric makes startActivity fail for intents that no activity
        // resolves, so the five-star market link cannot open and the link_down toast shows
        // instead.
        shadowOf(app).checkActivities(true)
        rate.performClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.star5).performClick()
        assertEquals(app.getString(R.string.link_down), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun darkModeSwitchRestartsInTheNightTheme() {
        val activity = launchHome()
        tap(home(activity).drawerContent.darkModeSwitch)
        assertTrue(prefs.isDarkModeOn)
        val restart = nextStarted()!!
        // The restart carries theme = true and clears the task, so the new activity starts fresh.
        assertTrue(restart.getBooleanExtra("theme", false))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)

        val restarted = launch(restart)
        idle()
        val light = TypedValue()
        restarted.theme.resolveAttribute(android.R.attr.isLightTheme, light, true)
        // isLightTheme resolving to 0 means the restarted activity uses a dark theme, and it still
        // lands on homeFragment.
        assertEquals(0, light.data)
        assertEquals("homeFragment", destination(restarted))
    }

    @Test
    fun backTwiceWithinTheWindowLeavesTheApp() {
        val activity = launchHome()
        activity.onBackPressedDispatcher.onBackPressed()
        // The first back only warns with the again_exit toast.
        assertEquals(app.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast())
        idle(2)
        activity.onBackPressedDispatcher.onBackPressed()
        // Two seconds later the 1.5 s window has closed, so this back warns again instead of
        // leaving, and the immediate third back falls inside the new window and finishes the
        // activity.
        assertFalse("the window closed after 1.5 s", activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun proButtonOffersPremiumAndBuyingWaitsForBilling() {
        // Clears earlier logs, so only this test's billing message can satisfy the check.
        ShadowLog.clear()
        val activity = launchHome()
        home(activity).homeContent.proAnimation.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // No price has been loaded, so low_price is filled with an empty string.
        assertEquals(app.getString(R.string.low_price, ""), dialog.findViewById<TextView>(R.id.premiumTextPricing).text)
        dialog.findViewById<View>(R.id.goPremium).performClick()
        assertFalse(dialog.isShowing)
        // Buying closes the dialog and only logs the billing error under BillingTAG.
        assertTrue(ShadowLog.getLogsForTag("BillingTAG").any { it.msg.contains("Please try Again Later2") })
    }

    @Test
    fun refusedUpdateAsksToUpdateAgain() {
        AppUpdateManager.setUpdateAvailable(true)
        val activity = launchHome()
        val request = shadowOf(activity).nextStartedActivityForResult
        // 1000 is the request code the update flow uses.
        assertEquals(1000, request.requestCode)
        // Cancelling the update shows the update_required dialog, and its positive button starts
        // the same request again.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.update_required), shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1000, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }
}
