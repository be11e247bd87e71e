package db

import android.app.Activity
import app.ui.tip.TipDialogHolder

/**
 * Readies the shared loading dialog for a new activity: the one kept for an earlier activity is
 * dropped, so the next one is built with this activity's context.
 */
object LoadingDialogUtils {
    fun init(activity: Activity) {
        if (TipDialogHolder.tipDialog?.ownerActivity != activity) {
            TipDialogHolder.tipDialog = null
        }
    }
}
