/*
 * Singleton view click listener whose handler does nothing with the click.
 */
package selrator.findphonebywhistle.ui

import android.view.View

object EmptyViewClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // no - op
    }
}
