package ga

import android.content.pm.ApplicationInfo
import com.teldalio.framework.BaseApplication

/**
 * Whether this is a debuggable build.
 */
object DebugFlags {
    @JvmStatic
    fun isDebug(): Boolean = BaseApplication.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
