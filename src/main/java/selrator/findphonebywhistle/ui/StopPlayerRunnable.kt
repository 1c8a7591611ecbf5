/*
 * Runs when the alert timeout ends: it clears the service's recording flag, then stops and
 * releases the melody player, and ignores a null player.
 */
package selrator.findphonebywhistle.ui

import android.media.MediaPlayer

import selrator.findphonebywhistle.service.WhistleForegroundService

/**
 * Stop the melody player after a timeout.
 */
internal class StopPlayerRunnable(private val player: MediaPlayer?) : Runnable {
    override fun run() {
        if (player != null) {
            WhistleForegroundService.Companion.setRecordingActive(false)
            player.stop()
            player.release()
        }
    }

}
