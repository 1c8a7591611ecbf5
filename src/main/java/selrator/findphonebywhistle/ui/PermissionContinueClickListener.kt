/*
 * Dialog click handler that resumes the held Dexter permission request whichever dialog or button
 * fired it.
 */
package selrator.findphonebywhistle.ui

import android.content.DialogInterface
import com.karumi.dexter.PermissionToken

class PermissionContinueClickListener(private val request: PermissionToken) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        request.continuePermissionRequest()
    }
}
