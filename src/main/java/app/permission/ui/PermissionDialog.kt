package app.permission.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionRequest
import app.ui.dialog.LoadingTipDialog

/**
 * 这个类用于显示权限请求的对话框。这些对话框用于提示用户开启特定权限，例如存储权限或相机权限。
 */
object PermissionDialog {
    /**
     * 显示一个提示对话框，指示用户需要开启读写权限。
     * @param context 上下文
     */
    fun showWallpaperPermissionRationale(context: Context) {
        showConfirmDialog(context, "如果下载壁纸，需要您授权读写权限，请开启读写相关权限！")
    }

    /**
     * 显示一个确认对话框，用户可以选择去开启权限或取消。
     * @param context 上下文
     * @param msg 对话框消息
     */
    fun showConfirmDialog(context: Context, msg: String) {
        // Cancelable, so the back key closes it without running either button handler.
        AlertDialog.Builder(context) // 创建一个AlertDialog的构建器
            .setMessage(msg) // 设置对话框消息
            .setPositiveButton("去开启") { dialog, which ->
                openPermissionSettings(
                    context, dialog, which
                )
            } // 设置确认按钮及其点击事件
            .setNegativeButton("取消") { dialog, which -> dismissDialog(dialog, which) } // 设置取消按钮及其点击事件
            .setCancelable(true) // 允许取消对话框
            .create() // 创建对话框
            .show() // 显示对话框
    }

    /**
     * 打开权限设置界面。
     * @param context 上下文
     * @param dialog 对话框接口
     * @param which 哪个按钮被点击
     */
    private fun openPermissionSettings(context: Context, dialog: DialogInterface, which: Int) {
        // Settings are opened first, then the dialog is dismissed, so confirming always closes it.
        PermissionSettings.open(context)
        dialog.dismiss() // 关闭对话框
    }

    /**
     * 关闭对话框。
     * @param dialog 对话框接口
     * @param which 哪个按钮被点击
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss() // 关闭对话框
    }

    /**
     * 显示一个提示对话框，用于指示权限使用的具体说明。
     * @param activity 活动
     * @param title 标题
     * @param msg 消息
     */
    fun showTipDialog(activity: Activity, title: String, msg: String) {
        val tipDialog =
            LoadingTipDialog.create(activity, com.teldalio.framework.R.layout.layout_permissions_sync_tips) // 创建提示对话框
                .setIcon(com.teldalio.framework.R.color.transparent) // 设置图标
                .setCancelable(false)
        // If getView() returns null, the title and message stay unset but the dialog still shows.
        tipDialog.getView()?.findViewById<TextView>(com.teldalio.framework.R.id.tv_title)
            ?.setText(title) // 设置标题
        tipDialog.getView()?.findViewById<TextView>(com.teldalio.framework.R.id.tv_msg)
            ?.setText(msg) // 设置消息
        tipDialog.setDuration(6000L) // 设置持续时间
            .show() // 显示对话框
    }

    enum class PermissionType {
        STORAGE,           // 存储权限
        CAMERA,            // 相机权限
        STORAGE_CAMERA,     // 存储和相机权限
        READ_PHONE_STATE   // 获取设备信息权限
    }

    /**
     * 检查权限并在需要时显示提示对话框。
     * @param activity 活动
     * @param type 权限类型
     * @param title 对话框标题
     * @param msg 对话框消息
     */
    fun showPermissionTipIfDenied(
        activity: FragmentActivity, type: PermissionType, title: String, msg: String
    ) {
        // This when is exhaustive, so adding a PermissionType requires a branch here.
        val isGranted = when (type) {
            // Storage counts as granted only when both read and write are granted.
            PermissionType.STORAGE -> PermissionRequest(activity).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionRequest(
                activity
            ).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionType.CAMERA -> PermissionRequest(activity).isGranted(Manifest.permission.CAMERA)
            // All three permissions must be granted; any one denied shows the tip.
            PermissionType.STORAGE_CAMERA -> PermissionRequest(activity).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionRequest(
                activity
            ).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionRequest(activity).isGranted(
                Manifest.permission.CAMERA
            )
            PermissionType.READ_PHONE_STATE -> PermissionRequest(activity).isGranted(Manifest.permission.READ_PHONE_STATE)
        }

        // Shows the tip only when a required permission is missing; nothing is shown once all are
        // granted.
        if (!isGranted) showTipDialog(activity, title, msg)
    }

    /**
     * 显示存储权限说明对话框。
     * @param activity 活动
     * @param msg 对话框消息
     */
    fun showStoragePermissionTip(activity: FragmentActivity, msg: String) {
        // Uses a fixed title; the message is shown only while storage access is denied.
        showPermissionTipIfDenied(activity, PermissionType.STORAGE, "权限使用说明：", msg)
    }
}
