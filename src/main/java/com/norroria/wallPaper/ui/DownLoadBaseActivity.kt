/*
 * Gives activities one Downloader that is created on the first download and reused on later ones.
 * Each call points the downloader at the newest listener and sets its loading text before
 * starting.
 */
package com.norroria.wallPaper.ui

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import listener.DownloadListener
import app.downloader.Downloader

abstract class DownLoadBaseActivity<T : ViewModel, V : ViewBinding> : TeldaLioBaseActivity<T, V>() {

    private var downloader : Downloader<DownLoadBaseActivity<T, V>>? = null

    /**
     * On later calls the existing downloader is kept and only its callback is swapped, so events
     * go to the most recent listener.
     */
    fun downloadResource(url: String,type: Int, callback: DownloadListener) {
        if (downloader == null) {
            downloader = Downloader(this, callback)
        } else {
            downloader?.setCallback(callback)
        }
        downloader?.setLoadingText("资源下载中...")
        downloader?.download(url, type)

    }


}
