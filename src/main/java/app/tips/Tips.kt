package app.tips

import app.toast.ToastUtils

/** A short message to the user, shown as a short toast. */
object Tips {
    fun show(msg: String) = ToastUtils.showShort(msg)
}
