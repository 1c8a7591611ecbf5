/*
 * Checks what application start and MainActivity launch do with stored state. Start creates the
 * notification channels, and launch applies the stored theme and language. It also pulls prefs
 * back into range, keeps a picked melody or flash only with their permissions, and takes the first
 * language from the device locale.
 */
package selrator.findphonebywhistle

import android.Manifest
import android.app.NotificationManager
import android.util.TypedValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import selrator.findphonebywhistle.utils.BillingManager
import java.util.Locale

class StartupTest : AppTest() {
    @Test
    fun appStartCreatesBothChannelsAndLeavesTheUserUnpaid() {
        val notifications = app.getSystemService(NotificationManager::class.java)
        assertNotNull(notifications.getNotificationChannel("WhistleServiceChannel"))
        assertNotNull(notifications.getNotificationChannel(app.getString(R.string.default_notification_channel_id)))
        assertFalse(BillingManager.Companion.isPremium())
    }

    @Test
    fun launchAppliesStoredThemeAndLanguageThenShowsTheSplash() {
        prefs.isDarkModeOn = true
        prefs.selectedLang = 2
        val activity = launch()
        val light = TypedValue()
        activity.theme.resolveAttribute(android.R.attr.isLightTheme, light, true)
        // isLightTheme resolving to 0 shows that the stored dark mode took effect.
        assertEquals(0, light.data)
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        assertEquals("splashFragment", destination(activity))
    }

    @Test
    fun launchPutsStoredSettingsBackInRange() {
        prefs.whistleSensitivity = 0
        prefs.melodyLength = 11
        prefs.melodySelected = 18
        prefs.isFlashOn = true
        prefs.isMelodyOn = false
        launch()
        assertEquals(100, prefs.whistleSensitivity)
        assertEquals(5, prefs.melodyLength)
        assertEquals(0, prefs.melodySelected)
        assertFalse("flash needs the camera permission", prefs.isFlashOn)
        assertTrue(prefs.isMelodyOn)
    }

    @Test
    fun pickedAudioAndFlashStayOnlyWithTheirPermissions() {
        // A melody index of 17 is dropped here without the storage permission but kept below once
        // it is granted. Index 18 in the test above was reset with no permissions at all.
        prefs.melodySelected = 17
        launch()
        assertEquals(0, prefs.melodySelected)

        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        prefs.melodySelected = 17
        prefs.isFlashOn = true
        launch()
        assertEquals(17, prefs.melodySelected)
        assertTrue(prefs.isFlashOn)
    }

    @Test
    fun firstLaunchTakesTheDeviceLanguageOrTheFirstOne() {
        val device = Locale.getDefault()
        // The default locale is shared by the whole JVM, so it is restored in finally even when an
        // assertion fails.
        try {
            Locale.setDefault(Locale.GERMAN)
            launch()
            assertEquals(3, prefs.selectedLang)

            // Setting -1 makes the second launch pick a language again instead of keeping the 3
            // stored by the first launch.
            prefs.selectedLang = -1
            // "xx" matches no offered language, so the first index, 0, is taken.
            Locale.setDefault(Locale("xx"))
            launch()
            assertEquals(0, prefs.selectedLang)
        } finally {
            Locale.setDefault(device)
        }
    }
}
