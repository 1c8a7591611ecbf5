package selrator.findphonebywhistle.ui

import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.os.Build

import selrator.findphonebywhistle.service.WhistleForegroundService

/**
 * Turns on the device torch for the alert timeout in a plain Java thread, then turns it
 * off again.
 */
internal class TorchThread(private val manager: CameraManager) : Thread() {
    /**
     * Uses the first camera ID and assumes it has the flash. With no cameras, indexing the list
     * throws, and the outer catch ends the thread.
     */
    override fun run() {
        try {
            val cameraId = manager.cameraIdList[0]
            var camera: Camera? = null
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    manager.setTorchMode(cameraId, true)
                } else {
                    camera =
                        Camera.open() // try to open the camera if SDK_INT is lower than Marshmallow
                    val parameters = camera.parameters
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    camera.parameters = parameters
                    camera.startPreview()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //Timeout
            sleep(WhistleForegroundService.Companion.getTimeoutSeconds() * 1000L)

            //Code for turning off the torch later
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    manager.setTorchMode(cameraId, false)
                } else {
                    if (camera != null) {
                        camera.stopPreview()
                        camera.release()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
