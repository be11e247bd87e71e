/*
 * Starts from the folder for the type and the URL's last path segment. The blocking FileDownloader
 * call runs on the IO dispatcher inside the owner's lifecycle scope. It returns to the main
 * thread, where the tip is dismissed and either onDownloadComplete gets the path or a toast shows
 * the error and cancel runs.
 */
package app.downloader

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.download.FileDownloader
import app.toast.ToastUtils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import common.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.DownloadListener

/**
 * Downloads a wallpaper (type 2 a video, otherwise a picture) into the app's download folders
 * while a loading tip shows over its activity or fragment, then hands the file's path to the
 * callback.
 */
class Downloader<T : LifecycleOwner>(private val owner: T, private var callback: DownloadListener) {
    private var loadingText = ""

    /**
     * The callback is read only when the download ends, so a replacement set meanwhile gets the
     * result.
     */
    fun setCallback(callback: DownloadListener) {
        this.callback = callback
    }

    fun setLoadingText(text: String) {
        loadingText = text
    }

    fun download(url: String, type: Int) {
        // Any owner that is not a Fragment must be an Activity, or the cast throws.
        val context = if (owner is Fragment) owner.requireContext() else owner as Activity
        val tip = QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(loadingText).create()
        tip.show()
        // A type 2 URL ending "/clips/a.mp4" saves to videoDir + "a.mp4", replacing a file of that
        // name.
        val path = (if (type == 2) ShareHelper.videoDir else ShareHelper.imageDir) + url.substringAfterLast('/')
        owner.lifecycleScope.launch {
            // Set from the IO thread, but read only after withContext returns.
            var failure: String? = null
            withContext(Dispatchers.IO) {
                FileDownloader.download(context, url, path, type, object : app.download.DownloadListener {
                    override fun onStart() {}
                    override fun onProgress(progress: Int) {}
                    override fun onComplete(isType: Boolean) {}
                    override fun onFail(msg: String) {
                        failure = msg
                    }
                })
            }
            tip.dismiss()
            if (failure == null) {
                callback.onDownloadComplete(path)
            } else {
                ToastUtils.showShort(failure)
                callback.cancel()
            }
        }
    }
}
