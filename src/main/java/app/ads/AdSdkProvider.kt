package app.ads

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Holds the CSJ/GroMore SDK: init with the app id, start, and whether start has succeeded (the
 * loaders load at once when it has, and otherwise start it first).
 */
class AdSdkProvider private constructor() {
    @Volatile
    private var started = false

    fun isInitialized(): Boolean = started

    fun init(context: Context, appId: String?, appName: String?) {
        TTAdSdk.init(
            context.applicationContext,
            TTAdConfig.Builder().appId(appId).appName(appName).useMediation(true).build()
        )
    }

    /** Starts the SDK; on success marks it ready (for AdManager.isInitialized too) before [callback]. */
    fun start(callback: TTAdSdk.Callback?) {
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                started = true
                AdManager.setInitialized(true)
                callback?.success()
            }

            override fun fail(code: Int, msg: String?) {
                callback?.fail(code, msg)
            }
        })
    }

    companion object {
        private val instance = AdSdkProvider()

        /** Set by AdManager.initTTAdSdk when it finds the SDK already started. */
        @JvmStatic
        var alreadyInitialized = false

        @JvmStatic
        fun getInstance(): AdSdkProvider = instance

        @JvmStatic
        fun getAdManager(): TTAdManager = TTAdSdk.getAdManager()
    }
}
