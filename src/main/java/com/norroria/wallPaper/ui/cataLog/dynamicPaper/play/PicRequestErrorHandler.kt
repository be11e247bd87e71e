/*
 * Shows a load-more error as a toast; onLoadMore then stops the load indicator.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import app.toast.ToastUtils

internal object PicRequestErrorHandler : (String) -> Unit {
    override fun invoke(it: String) = ToastUtils.showToast(it)
}
