/*
 * Callback for a long click on an item view, returning a Boolean.
 */
package app.callback

import android.app.Activity
import android.view.View

interface OnItemLongClickListener {
    fun onItemLongClick(activity: Activity, itemView: View, position: Int): Boolean
}
