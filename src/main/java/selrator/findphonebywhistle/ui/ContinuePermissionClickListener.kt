/*
 * Dialog click handler that resumes the held Dexter permission request, ignoring which button was
 * pressed.
 */
package selrator.findphonebywhistle.ui

import android.content.DialogInterface
import com.karumi.dexter.PermissionToken

class ContinuePermissionClickListener(private val token: PermissionToken) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        token.continuePermissionRequest()
    }
}
