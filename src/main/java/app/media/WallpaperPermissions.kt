/*
 * Requests the SET_WALLPAPER and SET_WALLPAPER_HINTS permissions and reports the outcome through a
 * Boolean callback. It also loads an image url into a bitmap and hands it to setWallpaper on an IO
 * coroutine. requestWallpaper shows a tip dialog when either permission is missing, then always
 * issues the request. The result arrives on an RxJava io thread, and handlePermissionResult either
 * posts the callback to the UI thread or shows a confirm dialog.
 */
package app.media

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionRequest
import app.permission.ui.PermissionDialog
import app.util.BitmapLoader
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
* 封装壁纸权限请求与壁纸设置
* */
internal object WallpaperPermissions {
    /** The screens' way to reach this object (WallpaperPermissions.instance). */
    val instance: WallpaperPermissions get() = this

    // 请求壁纸权限
    fun requestWallpaper(fragmentActivity: FragmentActivity,hasPermissionCallback: (Boolean) -> Unit) {
        if (!PermissionRequest(fragmentActivity).isGranted(Manifest.permission.SET_WALLPAPER) || !PermissionRequest(
            fragmentActivity).isGranted(Manifest.permission.SET_WALLPAPER_HINTS)) {
            PermissionDialog.showStoragePermissionTip(fragmentActivity, "为了设置壁纸，需要您开启允许设置壁纸的权限")
        }

        // subscribeOn and observeOn are both io, so the result lambdas run off the main thread,
        // and any UI work in them must go through runOnUiThread.
        PermissionRequest(fragmentActivity).request(Manifest.permission.SET_WALLPAPER,Manifest.permission.SET_WALLPAPER_HINTS)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                { granted: Boolean ->
                    handlePermissionResult(fragmentActivity,hasPermissionCallback,granted)
                }, { throwable: Throwable ->
                    logError(throwable)
                })
    }

    private fun handlePermissionResult(fragmentActivity: FragmentActivity, hasPermissionCallback: (Boolean) -> Unit, granted: Boolean) {
        if (granted) {
            fragmentActivity.runOnUiThread {
                notifyGranted(hasPermissionCallback)
            }
        } else {
            fragmentActivity.runOnUiThread {
                showPermissionHint(fragmentActivity)
            }
            // Unlike the granted branch, false is delivered directly on the io thread rather than
            // posted to the UI thread, so the callback may run before the hint dialog appears.
            hasPermissionCallback(false)
        }
    }
    private fun notifyGranted(hasPermissionCallback: (Boolean) -> Unit) {
        hasPermissionCallback(true)
    }
    private fun showPermissionHint(fragmentActivity: FragmentActivity) {
        PermissionDialog.showConfirmDialog(fragmentActivity, "如果设置壁纸，需要您授权设置壁纸权限，请在权限设置中开启相关权限！")
    }
    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }
    /**
     * If the bitmap fails to load, nothing is set and callback gets false.
     */
    fun setWallpaperFromUrl(scope: CoroutineScope,context: Context, url: String, isDesk : Boolean,callback: (Boolean) -> Unit) {
        // 加载为位图
        BitmapLoader.loadBitmap(context,url) { bitmap ->
            if (bitmap != null) {
                // 设置为壁纸
                scope.launch(Dispatchers.IO) {
                    // Runs on Dispatchers.IO within the caller's scope.
                    setWallpaper(context,bitmap,isDesk,callback)
                }
            } else callback(false)
        }
    }
}
