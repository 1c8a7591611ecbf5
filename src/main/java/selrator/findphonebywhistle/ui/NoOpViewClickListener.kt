/*
 * Singleton view click listener that ignores every click, including null views.
 */
package selrator.findphonebywhistle.ui

import android.view.View

object NoOpViewClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // no op
    }
}
