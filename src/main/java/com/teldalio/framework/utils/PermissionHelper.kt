/*
 * Wraps EasyPermissions behind a single request call that reports the outcome through one stored
 * callback. requestPermission stores the callback, then either reports Granted at once or asks
 * EasyPermissions to request. The granted and denied callbacks, which BaseActivity forwards here,
 * invoke that stored callback.
 */
package com.teldalio.framework.utils

import android.app.Activity
import com.teldalio.framework.R
import com.vmadalin.easypermissions.EasyPermissions
import app.config.AppConfig
import app.prefs.PermissionResult

object PermissionHelper : EasyPermissions.PermissionCallbacks {
    /**
     * Read from resources once, when the object is first used.
     */
    val rationaleMessage = AppConfig.getString(R.string.permission_rationale)
    val deniedMessage = AppConfig.getString(R.string.permission_denied)
    val settingsMessage = AppConfig.getString(R.string.permission_settings)

    /**
     * Holds only the latest request's callback, so the result of an earlier request still pending
     * also goes to it.
     */
    var permissionResultCallback: ((PermissionResult) -> Any)? = null

    fun requestPermission(
        activity: Activity,
        rationale: String,
        requestCode: Int = 0,
        vararg permissions: String,
        permissionResultCall: (PermissionResult) -> Any
    ) {
        permissionResultCallback = permissionResultCall
        if (EasyPermissions.hasPermissions(activity, *permissions)) {
            //如果已经拥有权限了
            permissionResultCallback?.invoke(PermissionResult.Granted)
        } else {
            // The answer arrives later through onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(activity, rationale, requestCode, *permissions)
        }
    }


    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        permissionResultCallback?.invoke(PermissionResult.Denied)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        permissionResultCallback?.invoke(PermissionResult.Granted)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }
}
