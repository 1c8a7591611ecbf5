package selrator.findphonebywhistle.ui

import android.app.Dialog
import android.view.View

/**
 * Dismisses the dialog that it was called with.
 */
internal class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    /**
     * Closes the dialog passed in when the listener was created.
     */
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
