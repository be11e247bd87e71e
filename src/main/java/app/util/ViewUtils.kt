package app.util

import android.view.View
import android.view.ViewGroup

/**
 * Shows and hides views: hide and gone take a view out of the layout, show and visible bring it
 * back.
 */
object ViewUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun visible(view: View) = show(view)

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun gone(view: View) = hide(view)
}

/** Takes this view out of its parent, if it has one, so it can be added elsewhere. */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
