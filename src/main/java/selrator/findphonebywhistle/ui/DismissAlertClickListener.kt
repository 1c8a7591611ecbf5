package selrator.findphonebywhistle.ui

import android.app.AlertDialog
import android.view.View

/**
 * Dismisses the dialog that it was called with.
 */
internal class DismissAlertClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    /**
     * Closes the AlertDialog passed in when the listener was created.
     */
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
