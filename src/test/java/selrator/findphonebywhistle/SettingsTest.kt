/*
 * Exercises SettingsFragment, reached through the home screen's settings image. Switches must show
 * and write the alert prefs, and rows must navigate and come back. The last alert type left on
 * cannot be switched off, and flash asks for the camera. Power saving needs running detection and
 * a dialog whose cancel undoes the switch.
 */
package selrator.findphonebywhistle

import android.Manifest
import android.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import selrator.findphonebywhistle.binding.FragmentSettingsBinding
import selrator.findphonebywhistle.service.WhistleForegroundService
import selrator.findphonebywhistle.ui.HomeFragment
import selrator.findphonebywhistle.ui.MainActivity
import selrator.findphonebywhistle.ui.SettingsFragment

class SettingsTest : AppTest() {
    /**
     * Returns the activity along with the settings binding, so a test can click views and also
     * read the nav destination.
     */
    private fun openSettings(): Pair<MainActivity, FragmentSettingsBinding> {
        val activity = launchHome()
        screen<HomeFragment>(activity).binding.homeContent.settingsImage.performClick()
        idle()
        return activity to screen<SettingsFragment>(activity).binding
    }

    @Test
    fun switchesShowAndStoreTheAlertPreferencesAndRowsOpenTheirScreens() {
        prefs.isVibrationOn = true
        val (activity, settings) = openSettings()
        assertTrue(settings.vibrationSwitch.isChecked)
        assertFalse(settings.flashlightSwitch.isChecked)
        assertFalse(settings.powersaverSwitch.isChecked)
        assertEquals("English", settings.lang.text)

        settings.vibrationSwitch.performClick()
        assertFalse(prefs.isVibrationOn)
        settings.melodyButton.performClick()
        idle()
        assertEquals("melodySelectFragment", destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        settings.langButton.performClick()
        idle()
        assertEquals("languageSelectFragment2", destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Two backs are needed: the first leaves the language screen and the second leaves
        // settings for home.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("homeFragment", destination(activity))
    }

    @Test
    fun oneAlertTypeAlwaysStaysOnAndFlashNeedsTheCamera() {
        prefs.isVibrationOn = true
        val (_, settings) = openSettings()
        // Melody goes off after the screen opened, which leaves vibration as the last alert type
        // on, so clicking its switch must not turn it off.
        prefs.isMelodyOn = false
        settings.vibrationSwitch.performClick()
        assertTrue("the last alert type switches back on", settings.vibrationSwitch.isChecked)
        assertTrue(prefs.isVibrationOn)

        settings.flashlightSwitch.performClick()
        // Without the camera permission, the first click starts Dexter's permission activity.
        assertEquals("com.karumi.dexter.DexterActivity", nextStarted()!!.component!!.className)
        grant(Manifest.permission.CAMERA)
        settings.flashlightSwitch.performClick()
        settings.flashlightSwitch.performClick()
        assertTrue(prefs.isFlashOn)
        settings.vibrationSwitch.performClick()
        assertFalse("with flash on, vibration may go", prefs.isVibrationOn)
    }

    @Test
    fun powerSavingNeedsRunningDetectionAndAsksFirst() {
        val (activity, settings) = openSettings()
        settings.powersaverSwitch.performClick()
        assertTrue(ShadowToast.showedToast(app.getString(R.string.turn_on_detection_first)))
        assertFalse(settings.powersaverSwitch.isChecked)
        assertFalse(prefs.isPowerSaving)

        grant(Manifest.permission.RECORD_AUDIO)
        // Starting the service through the activity and running it creates the detector that the
        // cancel case compares against.
        activity.startWhistleService(activity)
        runStartedService()
        // The detector is kept by reference so that assertSame can tell a replaced detector from
        // the running one.
        val detector = WhistleForegroundService.getDetector()
        settings.powersaverSwitch.performClick()
        // The pref is already set while the dialog is still open; the dialog's answer then decides
        // whether it stays.
        assertTrue(prefs.isPowerSaving)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The condition holds only if cancel replaced the detector. On the expected path the wait
        // runs out its 1000, and the next check then sees the same detector.
        waitFor(1000) { WhistleForegroundService.getDetector() !== detector }
        assertSame("cancel keeps the running detector", detector, WhistleForegroundService.getDetector())
        assertFalse("cancel unchecks", settings.powersaverSwitch.isChecked)
        assertFalse(prefs.isPowerSaving)

        settings.powersaverSwitch.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(prefs.isPowerSaving)
        assertNull("OK turns detection off", WhistleForegroundService.getDetector())
    }
}
