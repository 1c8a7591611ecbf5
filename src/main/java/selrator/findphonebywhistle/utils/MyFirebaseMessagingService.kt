/*
 * Turns incoming Firebase data messages into promotional notifications for users who are not
 * premium. onMessageReceived reads icon, title, short_desc, feature and package from the payload.
 * It drops the message when package is missing or that app is already installed and enabled, and
 * otherwise posts showNotification to the main thread. showNotification builds a store intent, a
 * custom RemoteViews layout and a notification on the default channel. It posts the notification
 * under an id from the shared counter, then lets Picasso fill in the images and re-post under that
 * same id.
 */
package selrator.findphonebywhistle.utils

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import java.util.concurrent.atomic.AtomicInteger
import selrator.findphonebywhistle.R

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Counter lives in the companion, so every instance of the service draws from one sequence.
     */
    companion object NotificationIdGenerator {
        /** Unique ID's for notifications themselves. This needs to be distinct.  */
        private val notificationIdCounter = AtomicInteger()

        /**
         * Returns 1 on the first call, then 2, 3 and so on; incrementAndGet keeps it atomic across
         * threads.
         */
        fun nextId(): Int {
            return notificationIdCounter.incrementAndGet()
        }
    }

    private fun isPackageEnabled(packageName: String, context: Context): Boolean {
        val pm = context.packageManager
        val appInfo: ApplicationInfo
        // True only if the package is installed and enabled; an absent package raises
        // NameNotFoundException and yields false, so disabled and missing apps look the same.
        return try {
            appInfo = pm.getApplicationInfo(packageName, 0)
            appInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun showNotification(
        icon: String,
        title: String,
        shortDesc: String,
        feature: String?,
        storePackage: String,
    ) {
        // Prefers the market: link; when no activity resolves it, the thrown exception routes
        // control to the catch, which builds the https store page for the same package instead.
        val intent: Intent = try {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$storePackage")
            ).also { if (it.resolveActivity(packageManager) == null) throw ActivityNotFoundException() }
        } catch (ignored: ActivityNotFoundException) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$storePackage")
            )
        }

        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        // One RemoteViews serves as both the collapsed and expanded layout, so each image load
        // updates both.
        val customView = RemoteViews(packageName, R.layout.firebase_notification_view)
        customView.setTextViewText(R.id.tv_title, title)
        customView.setTextViewText(
            R.id.tv_short_desc,
            shortDesc
        )


        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // setOnlyAlertOnce stops the re-posts made after each image load from playing the sound
        // again.
        val notificationBuilder =
            NotificationCompat.Builder(
                this,
                channelId
            ).setSmallIcon(R.drawable.notification_icon)
                .setSound(
                    defaultSoundUri
                )
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setCustomContentView(customView)
                .setCustomBigContentView(customView)
                .setAutoCancel(true)

        val notificationManager =
            getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing id leaves the user's settings for it
            // unchanged, so this runs on every notification.
            val channel = NotificationChannel(
                channelId,
                "Promotion Notification Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Posted first without images; each Picasso load later re-notifies with this same id,
        // replacing the notification in place rather than adding a new one.
        val notificationId = nextId()
        notificationManager.notify(notificationId, notificationBuilder.build())
        Picasso.get().load(icon)
            .into(customView, R.id.iv_icon, notificationId, notificationBuilder.build())
        // The feature image view is shown only when a feature URL came in the payload; otherwise
        // the layout's default visibility stays.
        feature?.let {
            customView.setViewVisibility(R.id.iv_feature, View.VISIBLE)
            Picasso.get().load(feature)
                .into(customView, R.id.iv_feature, notificationId, notificationBuilder.build())
        }
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i("MyFirebaseMsgService", "onMessageReceived: ")
        // Premium users never get these notifications, and the check runs before any payload
        // parsing.
        if (!WhistleSharedPrefs.factory.getInstance(this).isPremium()) {

            if (!remoteMessage.data.isEmpty()) {
                Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.data)
                val icon = remoteMessage.data["icon"]
                val title = remoteMessage.data["title"]
                val shortDesc = remoteMessage.data["short_desc"]
                val feature = remoteMessage.data["feature"]
                // A message without package is dropped without logging.
                val storePackage = remoteMessage.data["package"] ?: return
                // No promotion is shown for an app that is already installed and enabled.
                if (isPackageEnabled(storePackage, this)) {
                    return
                }
                // icon, title and short_desc are all required, while feature may be null.
                if (icon != null && title != null && shortDesc != null) {
                    // Runs on the main looper because Picasso's into(RemoteViews, ...) must be
                    // called from the main thread.
                    Handler(mainLooper).post {
                        showNotification(icon, title, shortDesc, feature, storePackage)
                    }
                }
            }
        }
    }
}
