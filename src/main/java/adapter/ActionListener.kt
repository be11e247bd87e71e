package adapter

import android.view.View

/**
 * Told of an action (by name) on a view of a [com.teldalio.framework.customview.BaseView], with
 * the view's model.
 */
interface ActionListener<M> {
    fun onAction(action: String, view: View, model: M?)
}
