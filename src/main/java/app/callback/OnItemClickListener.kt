/*
 * Callback for a click on an item view, given its activity and position.
 */
package app.callback

import android.app.Activity
import android.view.View

interface OnItemClickListener {
    fun onItemClick(activity: Activity, itemView: View, position: Int)
}
