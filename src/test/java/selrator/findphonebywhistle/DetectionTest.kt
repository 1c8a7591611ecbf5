/*
 * Drives whistle detection end to end under Robolectric: a fake microphone feeds fixed PCM clips,
 * and the tests check which melody, vibration and torch effects follow or stay off. pcm and tone
 * build one read's worth of 16-bit little-endian mono 44.1 kHz audio. hear installs that audio as
 * the ShadowAudioRecord source, and startDetection sets up permissions, flash hardware and
 * preferences before tapping the start button. The source is static, so quiet clears it after
 * every test. The last test calls WhistleAnalyzer directly, after setting the sensitivity on the
 * service.
 */
package selrator.findphonebywhistle

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.media.AudioRecord
import android.os.Vibrator
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import selrator.findphonebywhistle.analysis.WhistleAnalyzer
import selrator.findphonebywhistle.service.WhistleForegroundService
import selrator.findphonebywhistle.signal.AudioConfig
import selrator.findphonebywhistle.ui.HomeFragment
import java.util.Random
import kotlin.math.PI
import kotlin.math.sin

/** 1024 samples of 16-bit little-endian mono audio at 44.1 kHz, as AudioRecorder reads them. */
fun pcm(sample: (Int) -> Double): ByteArray {
    // Two bytes per sample, so 1024 samples fill 2048 bytes.
    val bytes = ByteArray(2048)
    for (i in 0 until 1024) {
        // Clips to the signed 16-bit range, so a value of 40000 is stored as 32767.
        val s = sample(i).toInt().coerceIn(-32768, 32767)
        // The low byte comes first, then the high byte: 300 (0x012C) becomes 0x2C, 0x01.
        bytes[2 * i] = s.toByte()
        bytes[2 * i + 1] = (s shr 8).toByte()
    }
    return bytes
}

/**
 * Sample i sits at time i/44100 s, so a 2000 Hz tone spans about 22 samples per cycle.
 */
fun tone(hz: Double, amplitude: Double) = pcm { amplitude * sin(2 * PI * hz * it / 44100) }

class DetectionTest : AppTest() {
    private val vibrator get() = shadowOf(app.getSystemService(Vibrator::class.java))

    /** The microphone hears [sound] over and over; after [goodReads] reads, each read fails. */
    private fun hear(sound: ByteArray, goodReads: Int = Int.MAX_VALUE) = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        var reads = 0
        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            // Once reads reaches goodReads, each later call returns ERROR_INVALID_OPERATION and
            // copies nothing, so with goodReads = 1 only the first read delivers sound.
            if (reads++ >= goodReads) return AudioRecord.ERROR_INVALID_OPERATION
            // Copies at most the clip's length but reports sizeInBytes as read.
            System.arraycopy(sound, 0, audioData, offsetInBytes, minOf(sizeInBytes, sound.size))
            return sizeInBytes
        }
    })

    private fun startDetection(): HomeFragment {
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // Every media file reports a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        prefs.isFlashOn = true
        prefs.isVibrationOn = true
        prefs.melodyLength = 4
        val activity = launchHome()
        val home = screen<HomeFragment>(activity)
        home.binding.homeContent.whistleButtonAnim.performClick()
        runStartedService()
        return home
    }

    @After
    fun quiet() = ShadowAudioRecord.clearSource()

    @Test
    fun whistleRingsFlashesAndVibratesUntilDetectionIsStopped() {
        hear(tone(2000.0, 12000.0))
        val home = startDetection()
        waitFor { WhistleForegroundService.isRecordingActive() }
        assertTrue("the melody plays", WhistleForegroundService.isRecordingActive())
        assertTrue(vibrator.isVibrating)
        // 4000 ms matches melodyLength 4 given in seconds.
        assertEquals(4000, vibrator.milliseconds)
        waitFor { shadowOf(app.getSystemService(CameraManager::class.java)).getTorchMode("0") }
        assertTrue("the torch is on", shadowOf(app.getSystemService(CameraManager::class.java)).getTorchMode("0"))

        // Four more seconds let melodyLength run out.
        idle(4)
        assertFalse("the melody stops after melodyLength seconds", WhistleForegroundService.isRecordingActive())
        home.binding.homeContent.whistleButton.performClick()
        stopStoppedService()
        assertEquals(View.VISIBLE, home.binding.homeContent.whistleButtonAnim.visibility)
    }

    @Test
    fun failedReadsAreNotHeardAgainAsTheLastSound() {
        // Only the first read carries the tone and every later read fails, and the check expects
        // those failures not to keep the earlier whistle in play.
        hear(tone(2000.0, 12000.0), goodReads = 1)
        startDetection()
        Thread.sleep(500)
        idle()
        assertFalse(WhistleForegroundService.isRecordingActive())
    }

    @Test
    fun lowHumRaisesNoAlert() {
        // 150 Hz lies well below the 1500 to 3000 Hz tones the analyzer test accepts.
        hear(tone(150.0, 12000.0))
        startDetection()
        Thread.sleep(500)
        idle()
        assertFalse(vibrator.isVibrating)
        assertFalse(WhistleForegroundService.isRecordingActive())
    }

    @Test
    fun analyzerTakesOnlyLoudEnoughWhistlePitches() {
        // Uses the same layout that pcm produces, so the analyzer reads the clips as they were
        // written.
        val format = AudioConfig().apply {
            channels = 1
            bitsPerSample = 16
            sampleRate = 44100
        }
        val analyzer = WhistleAnalyzer(format)
        // Seed 1 makes the noise clip the same on every run.
        val random = Random(1)
        // The analyzer's threshold follows this service-wide setting, as the drop to 50 below
        // shows, so it is set before any isWhistle call.
        WhistleForegroundService.setSensitivity(100)
        assertTrue(analyzer.isWhistle(tone(1500.0, 8000.0)))
        assertTrue(analyzer.isWhistle(tone(3000.0, 8000.0)))
        assertFalse("speech-like low tone", analyzer.isWhistle(tone(300.0, 8000.0)))
        assertFalse("silence", analyzer.isWhistle(ByteArray(2048)))
        assertFalse("broadband noise", analyzer.isWhistle(pcm { random.nextGaussian() * 8000 }))
        assertTrue("a quiet whistle at full sensitivity", analyzer.isWhistle(tone(2000.0, 1500.0)))

        // At 50, the 1500-amplitude tone that passed at 100 is rejected, while the 8000-amplitude
        // one still passes.
        WhistleForegroundService.setSensitivity(50)
        assertFalse("too quiet for half sensitivity", analyzer.isWhistle(tone(2000.0, 1500.0)))
        assertTrue(analyzer.isWhistle(tone(2000.0, 8000.0)))
    }
}
