package app.ui.tip

import android.content.Context
import com.teldalio.framework.R
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

object TipDialogHolder {
    var tipDialog: QMUITipDialog? = null

    fun getOrCreateTipDialog(context: Context): QMUITipDialog {
        // Built once with the first caller's context; later calls reuse it and ignore their
        // context.
        if (tipDialog == null) {
            tipDialog = QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(context.getString(R.string.a))
                .create()
        }
        return tipDialog!!
    }
}
