/*
 * Request returns a cold Observable: each subscription checks again and emits true at once when
 * all are granted. Otherwise, on the UI thread, it registers a one-off launcher under a unique key
 * and shows the system dialog. It then emits whether every permission ended up granted.
 */
package app.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permissions for one activity, RxPermissions style: [isGranted] checks, [request] asks
 * through the activity's result registry.
 */
class PermissionRequest(private val activity: FragmentActivity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Emits once: true when every permission is granted (asking for those that are not). */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        if (permissions.all { isGranted(it) }) {
            emitter.onNext(true)
            emitter.onComplete()
            return@create
        }
        activity.runOnUiThread {
            var launcher: ActivityResultLauncher<Array<String>>? = null
            // Registering with the registry directly lets a request start at any point of the
            // activity's life.
            launcher = activity.activityResultRegistry.register(
                "app.permission.PermissionRequest#" + nextKey.getAndIncrement(),
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                // A permission counts as granted if the result says so or a fresh check passes.
                emitter.onNext(permissions.all { result[it] == true || isGranted(it) })
                emitter.onComplete()
            }
            launcher.launch(arrayOf(*permissions))
        }
    }

    private companion object {
        /**
         * Shared by all instances so that keys never repeat within the process.
         */
        val nextKey = AtomicInteger()
    }
}
