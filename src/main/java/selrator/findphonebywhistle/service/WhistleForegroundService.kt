/*
 * Runs whistle detection as a foreground service: an AudioRecorder feeds a WhistleDetector, which
 * reports to a DetectionListener. Settings and the recorder, detector and listener are kept in the
 * companion object, so they are shared across the process, outlive any single service instance,
 * and can be read or set from other code. onCreate loads the settings from WhistleSharedPrefs, may
 * start detection, registers a receiver for screen and close broadcasts, and posts the foreground
 * notification. With power saving on, detection runs only while the screen is off. onDestroy tears
 * detection down and tells the listener.
 */
package selrator.findphonebywhistle.service

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import selrator.findphonebywhistle.R
import selrator.findphonebywhistle.detector.AudioRecorder
import selrator.findphonebywhistle.detector.WhistleDetector
import selrator.findphonebywhistle.listener.DetectionListener
import selrator.findphonebywhistle.ui.MainActivity
import selrator.findphonebywhistle.utils.WhistleSharedPrefs

class WhistleForegroundService : Service() {
    private lateinit var broadcastReceiver: WhistleActionReceiver

    /**
     * State here is static, so values set before the service is created, such as the listener or
     * delay, are still present when onCreate runs.
     */
    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so it is non-null only while a service
         * instance is alive.
         */
        var instance: WhistleForegroundService? = null
        private var destroyAction = "destroy_service"
        private var running = false
        /**
         * Guards turnOnDetection against starting a second pipeline. turnOffDetection clears it
         * synchronously, before its asynchronous teardown.
         */
        private var detecting = false
        private var sensitivity = 0
        private var delayMillis: Long = 0
        /**
         * Defaults only. onCreate overwrites this and frequencyLimit with the melody length and
         * whistle length from prefs.
         */
        private var timeoutSeconds = 5
        private var frequencyLimit = 3
        private var detector: WhistleDetector? = null
        private var recorder: AudioRecorder? = null
        private var listener: DetectionListener? = null
        private var stopRequested = true
        private var recordingActive = false
        fun getDestroyAction(): String {
            return destroyAction
        }


        fun isRunning(): Boolean {
            return running
        }

        fun getSensitivity(): Int {
            return sensitivity
        }

        fun getFrequencyLimit(): Int {
            return frequencyLimit
        }

        fun getDetector(): WhistleDetector? {
            return detector
        }

        fun setDetector(detector: WhistleDetector?) {
            this.detector = detector
        }

        fun getListener(): DetectionListener? {
            return listener
        }

        fun setListener(listener: DetectionListener?) {
            this.listener = listener
        }

        /**
         * Only delegates to setListener. A detector is built only if the listener is set by the
         * time turnOnDetection's coroutine checks it.
         */
        fun attachListener(listener: DetectionListener?) {
            setListener(listener)
        }

        fun getTimeoutSeconds(): Int {
            return timeoutSeconds
        }

        fun setTimeoutSeconds(timeoutSeconds: Int) {
            this.timeoutSeconds = timeoutSeconds
        }

        fun getDelayMillis(): Long {
            return delayMillis
        }

        fun setDelayMillis(delayMillis: Long) {
            this.delayMillis = delayMillis
        }

        fun getRecorder(): AudioRecorder? {
            return recorder
        }

        fun setRecorder(recorder: AudioRecorder?) {
            this.recorder = recorder
        }

        fun setStopRequested(stopRequested: Boolean) {
            this.stopRequested = stopRequested
        }

        fun setRecordingActive(recordingActive: Boolean) {
            this.recordingActive = recordingActive
        }

        fun isRecordingActive(): Boolean {
            return recordingActive
        }

        fun setSensitivity(sensitivity: Int) {
            this.sensitivity = sensitivity
        }
    }

    private lateinit var splitInstallManager: SplitInstallManager

    override fun onCreate() {
        super.onCreate()
        Log.i("MyMessage_Service", "OnCreate")
        instance = this
        running = true
        splitInstallManager = SplitInstallManagerFactory.create(this)
        sensitivity = WhistleSharedPrefs.factory.getInstance(this.applicationContext)
            .getWhistleSensitivity()
        frequencyLimit =
            WhistleSharedPrefs.factory.getInstance(this.applicationContext).getWhistleLength()
        timeoutSeconds =
            WhistleSharedPrefs.factory.getInstance(this.applicationContext).getMelodyLength()
        // Detection starts here only when power saving is off and RECORD_AUDIO is granted. With
        // power saving on, it waits for a screen-off broadcast instead.
        if (!WhistleSharedPrefs.factory.getInstance(this).isPowerSaving() && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            turnOnDetection()
        }
        broadcastReceiver = WhistleActionReceiver()
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(destroyAction)
        }
        // This receiver is unregistered in onDestroy. The two calls must stay paired, or
        // unregistering will throw.
        registerReceiver(broadcastReceiver, intentFilter)
        showNotification()
        logScreenView("whistle_service")
    }

    private fun showNotification() {

        // Tapping the notification body opens MainActivity.
        val intent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            0
        )
        // The close button sends destroyAction to MyBroadCastSender rather than straight to this
        // service's receiver.
        val closeIntent = Intent(getApplicationContext(), MyBroadCastSender::class.java)
        closeIntent.action = Companion.destroyAction

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 3264 is the same id passed to startForeground, so the extra names this service's own
            // notification.
            closeIntent.putExtra(NotificationCompat.EXTRA_NOTIFICATION_ID, 3264)
        }
        val crossPendingIntent = PendingIntent.getBroadcast(
            getApplicationContext(),
            0,
            closeIntent,
            0
        )
        // The close action broadcasts the destroy action, which stops the service
        val notification = NotificationCompat.Builder(this, "WhistleServiceChannel")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle("Finding Phone by whistle")
            .setContentText("Whistle Detection is Activated")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(false)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent).addAction(
                R.drawable.cross, getString(R.string.close), crossPendingIntent
            )
            .build()
        // Posting the notification is what makes the service foreground. If that fails or throws,
        // the service stops itself instead of running without a notification.
        try {
            if (notification != null) {
                startForeground(3264, notification)
            } else {
                stopSelf()
            }
        } catch (e: Exception) {
            stopSelf()
        }
    }

    override fun onDestroy() {
        Log.i("MyMessage_Service", "onDestroy")
        instance = null
        running = false
        // The teardown runs later on the main dispatcher, so the listener may hear about
        // destruction before the recorder has actually stopped.
        turnOffDetection()
        listener?.onServiceDestroyed()


        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // On a restart with a null intent, this returns START_REDELIVER_INTENT without reposting
        // the notification. Any real start reposts it and asks for START_STICKY.
        if (intent == null)
            return START_REDELIVER_INTENT
        Log.i("MyMessage_Service", "onStartCommand")
        showNotification()
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    inner class WhistleActionReceiver : BroadcastReceiver() {


        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null) {
                // The destroy action is checked before the power-saving test, so the close button
                // works in either mode.
                if (intent.action == destroyAction) {
                    Log.e(
                        "TAG",
                        "onReceive: ACTION_CLOSE"
                    )
                    // Sets the shared flag before stopping. onDestroy then runs the usual
                    // teardown.
                    stopRequested = true
                    val stopIntent = Intent(
                        this@WhistleForegroundService.applicationContext,
                        WhistleForegroundService::class.java
                    )
                    this@WhistleForegroundService.applicationContext.stopService(stopIntent)
                } else if (WhistleSharedPrefs.factory.getInstance(context).isPowerSaving()) {
                    if (intent.action == Intent.ACTION_SCREEN_ON) {
                        Log.e(
                            "TAG",
                            "onReceive: ACTION_SCREEN_ON"
                        )
                        turnOffDetection()
                    } else if (intent.action == Intent.ACTION_SCREEN_OFF) {
                        Log.e(
                            "TAG",
                            "onReceive: ACTION_SCREEN_OFF"
                        )
                        // Permission is rechecked on every screen-off, since it may have been
                        // revoked while the service ran.
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.RECORD_AUDIO
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            turnOnDetection()
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the detector before the recorder it reads from, and nulls both so the next
     * turnOnDetection builds fresh ones. Because detecting is cleared at once, a turn-on coroutine
     * still in flight sees false at its end and runs this teardown again.
     */
    fun turnOffDetection() {
        Log.i("MyMessage_Service", "turnOffDetection")
        detecting = false
        CoroutineScope(Dispatchers.Main).launch {
            detector?.stopDetecting()
            detector = null
            recorder?.stopRecording()
            recorder = null
        }
    }

    fun turnOnDetection() {
        Log.i("MyMessage_Service", "turnOnDetection")
        // Detection that already runs keeps its recorder and detector.
        if (detecting) return
        detecting = true
        // The recorder is created and started first, because the detector is built on it. Without
        // an attached listener, only the recorder runs and no detector is created. A turn-off that
        // came meanwhile may have torn down before these were stored, so it is run again.
        CoroutineScope(Dispatchers.IO).launch {
            recorder = AudioRecorder()
            recorder?.start()
            recorder?.let { r ->
                listener?.let { l ->
                    detector = WhistleDetector(r, l)
                    detector?.start()
                }
            }
            // Example: on, then off before this coroutine stores the recorder. The off finds nulls
            // and does nothing, so this recheck stops the recorder that was just started.
            if (!detecting) turnOffDetection()
        }
    }

    /**
     * Reports a screen-view event with the given name. Any exception from analytics is swallowed,
     * so logging can never stop onCreate from finishing.
     */
    fun logScreenView(screenName: String) {
        try {
            val bundle = Bundle()
            val analytics = FirebaseAnalytics.getInstance(this.applicationContext)
            bundle.putString("screen_name", screenName)
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        } catch (ex: java.lang.Exception) {
        }
    }
}
