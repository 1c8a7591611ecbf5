/*
 * Drives WhistleForegroundService through the home screen and through screen broadcasts. One test
 * follows the close action on the foreground notification back to the home screen. The other sets
 * the power saving pref and checks that the static recorder and detector exist only while the
 * screen is off.
 */
package selrator.findphonebywhistle

import android.Manifest
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import selrator.findphonebywhistle.service.WhistleForegroundService
import selrator.findphonebywhistle.ui.HomeFragment

class ServiceTest : AppTest() {
    @Test
    fun notificationCloseActionStopsTheServiceAndResetsHome() {
        grant(Manifest.permission.RECORD_AUDIO)
        val activity = launchHome()
        val home = screen<HomeFragment>(activity)
        home.binding.homeContent.whistleButtonAnim.performClick()
        val service = runStartedService().get()
        val notification = shadowOf(service).lastForegroundNotification
        // The close action is taken as the first action of the foreground notification, so
        // reordering the service's actions means changing this index.
        assertEquals(app.getString(R.string.close), notification.actions[0].title)

        notification.actions[0].actionIntent.send()
        idle()
        stopStoppedService()
        assertEquals(View.VISIBLE, home.binding.homeContent.whistleButtonAnim.visibility)
    }

    @Test
    fun screenOnAndOffToggleDetectionInPowerSavingMode() {
        grant(Manifest.permission.RECORD_AUDIO)
        launchHome()
        prefs.isPowerSaving = true
        app.startService(Intent(app, WhistleForegroundService::class.java))
        runStartedService()
        assertNull("power saving waits for the screen to go off", WhistleForegroundService.getRecorder())

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        awaitDetection()
        assertNotNull(WhistleForegroundService.getDetector())

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle()
        assertNull(WhistleForegroundService.getDetector())

        // The screen goes off and straight back on. The sleep between the two idles gives any
        // start still pending time to run, so the check would catch a recorder begun late.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle()
        Thread.sleep(500)
        idle()
        assertNull("turned straight back on, nothing records", WhistleForegroundService.getRecorder())
    }
}
