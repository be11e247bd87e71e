/*
 * Shows a pull-down refresh error as a toast; onRefresh then stops the refresh indicator.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import app.toast.ToastUtils

internal object PicRefreshErrorHandler : (String) -> Unit {
    override fun invoke(it: String) = ToastUtils.showToast(it)
}
