package common

import android.content.Context
import com.teldalio.framework.BaseApplication
import java.io.File

/**
 * What DownloadService shares with the app: the context and icon of its notifications and the
 * folders, each ending in "/", where each kind of download goes.
 */
object ShareHelper {
    @JvmField
    val apkDir = dir("apk")

    @JvmField
    val imageDir = dir("image")

    @JvmField
    val videoDir = dir("video")

    @JvmField
    val downloadDir = dir("download")

    @JvmStatic
    fun getContext(): Context = BaseApplication.context

    @JvmStatic
    fun getIconRes(): Int = getContext().applicationInfo.icon

    /** Called after a call-show (type 3) video download; the app has nothing more to do then. */
    @JvmStatic
    fun onVideoDownloaded() {
    }

    private fun dir(name: String): String {
        val root = getContext().getExternalFilesDir(null) ?: getContext().filesDir
        return File(root, name).apply { mkdirs() }.path + File.separator
    }
}
