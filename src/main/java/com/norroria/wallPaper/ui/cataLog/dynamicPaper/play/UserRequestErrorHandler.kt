/*
 * Shows the error as a toast when the VIP check's user request fails.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import app.toast.ToastUtils

internal object UserRequestErrorHandler : (String) -> Unit {
    override fun invoke(it: String) = ToastUtils.showToast(it)
}
