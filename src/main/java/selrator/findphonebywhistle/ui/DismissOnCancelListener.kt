package selrator.findphonebywhistle.ui

import android.content.DialogInterface

/**
 * On a cancel event, dismiss the dialog that it was called with.
 */
internal object DismissOnCancelListener : DialogInterface.OnCancelListener {
    /**
     * A single shared instance dismisses whichever dialog was cancelled.
     */
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
