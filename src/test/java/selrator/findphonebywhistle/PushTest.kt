/*
 * Checks when MyFirebaseMessagingService posts a notification for a data message. Each receive
 * builds and creates a fresh service and hands it a RemoteMessage made of the given pairs. It then
 * lets the queued work run, and the results are read from the shadow NotificationManager.
 */
package selrator.findphonebywhistle

import android.app.NotificationManager
import android.content.pm.PackageInfo
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import selrator.findphonebywhistle.utils.MyFirebaseMessagingService

class PushTest : AppTest() {
    /**
     * This is a getter, so each read lists everything posted so far in the test.
     */
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun receive(vararg data: Pair<String, String>) {
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf(*data)))
        idle()
    }

    private val promotion = arrayOf("icon" to "file:///icon.png", "title" to "New app", "short_desc" to "Try it", "package" to "org.example.other")

    @Test
    fun dataMessagePostsTheCustomNotification() {
        receive(*promotion)
        assertEquals(1, posted.size)
        assertEquals(R.layout.firebase_notification_view, posted[0].contentView.layoutId)
        assertEquals(R.drawable.notification_icon, posted[0].smallIcon.resId)
    }

    @Test
    fun incompleteInstalledOrPremiumMessagesPostNothing() {
        receive(*promotion.filter { it.first != "title" }.toTypedArray())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.other"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "org.example.other"; enabled = true }
        })
        receive(*promotion)
        // This one count covers both receives above. Zero means neither the message without a
        // title nor the message naming an installed package posted anything.
        assertEquals(0, posted.size)

        // Uninstalling first leaves the premium pref as the only reason the next complete message
        // can post nothing.
        shadowOf(app.packageManager).deletePackage("org.example.other")
        prefs.isPremium = true
        receive(*promotion)
        assertEquals(0, posted.size)
    }
}
