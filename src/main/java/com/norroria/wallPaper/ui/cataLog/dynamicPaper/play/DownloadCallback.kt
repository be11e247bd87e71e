/*
 * Listens for the item download started by onDownloadClick. On a non-empty path it shows a toast
 * and records the download for this user and paper, ignoring that request's result. An empty path
 * does nothing, and cancel does nothing.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import app.config.AppConfig
import listener.DownloadListener
import app.toast.ToastUtils

internal class DownloadCallback(
    private val activity: DynamicPlayActivity,
    private val paper: DynamicPaper
) : DownloadListener {
    override fun onDownloadComplete(path: String) {
        if (path.isNotEmpty()) {
            ToastUtils.showToast("已下载")
            activity.viewModel.addDownloadPic(
                RequestAddDownLoadPic(AppConfig.UserState.userId, paper.id),
                NoopBooleanCallback,
                NoopStringCallback
            )
        }
    }

    override fun cancel() {
    }
}
