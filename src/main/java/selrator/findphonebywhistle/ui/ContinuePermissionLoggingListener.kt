/*
 * Dialog click handler resuming the held Dexter permission request; any exception thrown is caught
 * and logged, not propagated.
 */
package selrator.findphonebywhistle.ui

import android.content.DialogInterface
import android.util.Log
import com.karumi.dexter.PermissionToken

class ContinuePermissionLoggingListener(private val token: PermissionToken) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            token.continuePermissionRequest()
        } catch (e: Exception) {
            // Logs a fixed message only, and the caught exception itself is dropped.
            Log.i("TAG", "onPermissionRationaleShouldBeShown: ")
        }
    }
}
