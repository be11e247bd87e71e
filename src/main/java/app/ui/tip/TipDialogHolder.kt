package app.ui.tip

import android.app.Activity
import android.content.Context
import com.teldalio.framework.R
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

object TipDialogHolder {
    var tipDialog: QMUITipDialog? = null

    fun getOrCreateTipDialog(context: Context): QMUITipDialog {
        // Built with the caller's activity; a call from another activity builds it again, so no
        // screen gets the dialog of an earlier, perhaps destroyed, activity.
        if (tipDialog?.ownerActivity != context) {
            tipDialog = QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(context.getString(R.string.a))
                .create().apply { (context as? Activity)?.let { setOwnerActivity(it) } }
        }
        return tipDialog!!
    }
}
