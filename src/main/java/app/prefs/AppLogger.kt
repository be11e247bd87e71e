package app.prefs

import android.util.Log
import logging.LogConfig

/**
 * The app's one logger. Every call goes to logcat under its tag while [LogConfig] has logging on.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    @JvmOverloads
    fun log(msg: String?, tag: String = TAG) = debug(msg, tag)

    @JvmStatic
    @JvmOverloads
    fun d(msg: String?, tag: String = TAG) = debug(msg, tag)

    @JvmStatic
    @JvmOverloads
    fun debug(msg: String?, tag: String = TAG) {
        if (LogConfig.enabled) Log.d(tag, msg.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun info(msg: String?, tag: String = TAG) {
        if (LogConfig.enabled) Log.i(tag, msg.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun error(msg: String?, tag: String = TAG) {
        if (LogConfig.enabled) Log.e(tag, msg.toString())
    }
}
