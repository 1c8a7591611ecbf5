/*
 * Sets up process-wide state when the app starts. The companion keeps the application object for
 * code that has no Context of its own. onCreate initializes Firebase and only logs a failure, then
 * constructs a BillingManager and an AppOpenManager with this application. On Android O and later
 * it also registers two notification channels. Multidex is installed in attachBaseContext, which
 * the system calls before onCreate.
 */
package selrator.findphonebywhistle

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import selrator.findphonebywhistle.ads.AppOpenManager
import selrator.findphonebywhistle.utils.BillingManager
import selrator.findphonebywhistle.utils.WhistleSharedPrefs

class MyApplication : BaseApplication() {
    companion object {
        /**
         * Assigned at the start of onCreate; reading it before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication
    }

    lateinit var helper: WhistleSharedPrefs

    override fun onCreate() {
        super.onCreate()

        instance = this
        // Any exception from Firebase setup is logged and dropped, so billing, channels and ads
        // are still set up.
        try {
            com.google.firebase.FirebaseApp.initializeApp(this)

        } catch (e: Exception) {
            Log.i("AD_TAG", "onCreate: " + e.message)

        }
        BillingManager(this)

        createServiceChannel()
        createDefaultChannel()

        AppOpenManager(this)

    }



    /**
     * Id and name come from string resources, so the channel name follows the device locale.
     * NotificationChannel exists only from API 26, hence the version check.
     */
    private fun createDefaultChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager = getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName, NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    /**
     * Notifications posted to the literal id WhistleServiceChannel end up in this channel.
     */
    private fun createServiceChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    "WhistleServiceChannel",
                    "WhistleServiceChannelName",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            val manager = getSystemService(
                NotificationManager::class.java
            )
            // The class-based getSystemService may return null, and the ?. call then skips
            // creating the channel.
            manager?.createNotificationChannel(channel)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs right after the base context is attached, so secondary dex files can be loaded
        // before onCreate.
        androidx.multidex.MultiDex.install(this)
    }

}
