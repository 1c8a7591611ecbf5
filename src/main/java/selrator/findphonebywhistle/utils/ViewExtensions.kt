/*
 * View extensions for debounced click handling and for a Snackbar styled as a centered toast as
 * wide as its content.
 */
package selrator.findphonebywhistle.utils

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Wraps the lambda in DebouncedClickListener, replacing any click listener already set on the
 * view.
 */
fun View.setOnSingleClickListener(l: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(l))
}

/**
 * Shows a [Snackbar] that wraps its content, centered horizontally with a top margin.
 * The duration defaults to [Snackbar.LENGTH_SHORT].
 */
@SuppressLint("ShowToast")
fun View.showToast(
    text: String,
    actionTextColor: Int?,
    textColor: Int?,
    duration: Int?
) {
    val duration = duration ?: Snackbar.LENGTH_SHORT
    val snackBar = Snackbar
        .make(this, text, duration)
        .apply {
            actionTextColor?.let {
                setActionTextColor(it)
            }
            textColor?.let {
                setTextColor(textColor)
            }
        }
    snackBar.view
        .apply {
            (layoutParams as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER_HORIZONTAL
                // The value is raw pixels, so the visible gap changes with screen density.
                topMargin = 100
            }
        }
    snackBar.show()
}
