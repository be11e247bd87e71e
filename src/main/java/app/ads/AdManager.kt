/*
 * Picks and loads one ad object per request and hands it back as a Releasable, so callers can
 * release it whatever its concrete type. Each get method puts its ad into a Ref.ObjectRef holder.
 * For "快手", that holder is also given to the Kuaishou load callback, so a failed load can put a
 * TT-backed ad into the same holder through the companion's load functions. Every TT path checks
 * AdSdkProvider first. When the provider is not initialized, the path initializes it and defers
 * the load to the start callback. initBaiduSdk and initTTAdSdk set the SDKs up ahead of time.
 */
package app.ads

import ad.baidu.splash.BaiduInterstitialAd
import ad.baidu.splash.BaiduSplashAd
import ads.FeedAd
import ads.FullScreenAd
import ads.RewardAd
import ads.SplashAd
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import bean.AdCodeBean
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.bytedance.sdk.openadsdk.TTAdSdk
import kotlin.jvm.internal.Ref
import kuaishou.KsInterstitialAd
import kuaishou.KsRewardAd
import kuaishou.KsSplashAd
import adcallback.AdListener
import listener.KsLoadListener
import app.prefs.AppLogger

/**
 * 广告加载入口，支持开屏、插屏、激励视频和信息流广告。
 * 按 [AdCodeBean] 的平台选择百度或快手实现，快手广告位为空或加载失败时改用 TTAdSdk 实现。
 */
class AdManager {

    /**
     * Builds the Baidu config from the given name and app id and starts it. The outcome only
     * reaches InitListener, which logs it, so the caller gets no success or failure signal from
     * this method.
     */
    fun initBaiduSdk(context: Context, appSId: String, appName: String) {
        BDAdConfig.Builder()
            .setAppName(appName)
            .setAppsid(appSId)
            .setDialogParams(
                BDDialogParams.Builder()
                    .setDlDialogType(0)
                    .setDlDialogAnimStyle(0).build()
            )
            .setDebug(true)
            .setWXAppid("")
            .setBDAdInitListener(InitListener())
            .build(context)
            .init()
        // These are static permission switches set after init, each allowing one kind of access:
        // device id, location and storage.
        MobadsPermissionSettings.setPermissionReadDeviceID(true)
        MobadsPermissionSettings.setPermissionLocation(true)
        MobadsPermissionSettings.setPermissionStorage(true)
    }

    fun initTTAdSdk(context: Context, appId: String, appName: String) {
        // Initializes and starts the TT provider once, using the application context of whatever
        // context is passed. start gets no callback, so nothing is notified when start finishes.
        if (!AdSdkProvider.getInstance().isInitialized()) {
            AdSdkProvider.getInstance().init(context.applicationContext, appId, appName)
            AdSdkProvider.getInstance().start(null)
        } else {
            // When the provider is already initialized, only its static alreadyInitialized flag is
            // set, and no second init or start runs.
            AdSdkProvider.alreadyInitialized = true
        }
    }

    /**
     * 百度 SDK 初始化回调
     */
    private class InitListener : BDAdConfig.BDAdInitListener {
        override fun success() {
            Log.e("MobadsApplication", "SDK初始化成功")
        }

        override fun fail() {
            Log.e("MobadsApplication", "SDK初始化失败")
        }
    }

    /**
     * Dispatches on the platform string. "百度" shows a Baidu splash at once, and "快手" loads a
     * Kuaishou splash with a TT fallback. Any other value goes straight to a TT splash. Example:
     * "快手" with ksCode "123" loads Kuaishou position 123, while "快手" with a null ksCode returns a
     * TT SplashAd.
     */
    fun getSplashAd(
        adCodeBean: AdCodeBean, act: Activity, viewGroup: ViewGroup,
        adluoboCallBackListener: AdListener
    ): Releasable {
        // The holder is shared with SplashCallback so that a later fallback can replace the ad it
        // holds.
        val ad = Ref.ObjectRef<Releasable>()
        when (adCodeBean.platform) {
            "百度" -> {
                ad.element = BaiduSplashAd().also {
                    it.showSplash(act, viewGroup, adCodeBean.code, adluoboCallBackListener)
                }
            }
            "快手" -> {
                ad.element = KsSplashAd()
                // A ksCode that is not a decimal number makes toLong below throw
                // NumberFormatException. The fallback covers only null or empty ids.
                val posId = adCodeBean.ksCode
                // A null or empty Kuaishou id logs an error and falls back to the TT loader; a
                // SplashAd loading the TT ad is returned.
                if (posId.isNullOrEmpty()) {
                    AppLogger.error("广告ID 为空", "快手开屏")
                    loadSplashAd(ad, act, viewGroup, adCodeBean, adluoboCallBackListener)
                    return ad.element
                }
                (ad.element as KsSplashAd).load(
                    act,
                    viewGroup,
                    posId.toLong(),
                    adluoboCallBackListener,
                    SplashCallback(adluoboCallBackListener, ad, act, viewGroup, adCodeBean)
                )
            }
            else -> loadSplashAd(ad, act, viewGroup, adCodeBean, adluoboCallBackListener)
        }
        return ad.element ?: SplashAd()
    }

    /**
     * Kuaishou splash listener that forwards a successful load to the caller's listener. On error
     * it loads a TT splash into the same holder instead of passing the error on.
     */
    class SplashCallback(
        private val listener: AdListener, private val ad: Ref.ObjectRef<Releasable>,
        private val act: Activity, private val viewGroup: ViewGroup,
        private val adCodeBean: AdCodeBean
    ) : KsLoadListener {
        override fun onLoaded(adCode: String?, ecpm: String?) {
            super.onLoaded(adCode, ecpm)
            listener.onLoaded(adCode, ecpm)
        }

        override fun onError(adCode: String?, msg: String?, errorCode: Int?) {
            super.onError(adCode, msg, errorCode)
            showSplash(ad, act, viewGroup, adCodeBean, listener)
        }
    }

    /**
     * Always goes through TT. It loads right away when the provider is ready; otherwise it
     * initializes the provider with a null id and name and loads from NativeAdCallback once start
     * succeeds. The FeedAd is returned before any load completes.
     */
    fun getNativeAd(
        context: Context,
        adCode: String,
        widthPx: Int,
        heightPx: Int,
        onLoadCallback: FeedAd.FeedCallback
    ): Releasable {
        return FeedAd().also {
            if (AdSdkProvider.getInstance().isInitialized()) {
                it.load(context, adCode, widthPx, heightPx, onLoadCallback)
            } else {
                // Unlike the other load paths, this passes the given context itself rather than
                // its application context.
                AdSdkProvider.getInstance().init(context, null, null)
                AdSdkProvider.getInstance()
                    .start(NativeAdCallback(it, context, adCode, widthPx, heightPx, onLoadCallback))
            }
        }
    }

    /**
     * A start failure goes to onError with the SDK code, and no load is tried.
     */
    class NativeAdCallback(
        private val feedAd: FeedAd, private val context: Context,
        private val adCode: String, private val widthPx: Int,
        private val heightPx: Int, private val callback: FeedAd.FeedCallback
    ) : TTAdSdk.Callback {
        /**
         * Runs the deferred load with the arguments captured when getNativeAd was called.
         */
        override fun success() {
            feedAd.load(context, adCode, widthPx, heightPx, callback)
        }

        override fun fail(code: Int, msg: String?) {
            callback.onError("错误原因:$msg", code)
        }
    }

    /**
     * Uses the same dispatch as getSplashAd but needs no container view. preload reaches only the
     * TT FullScreenAd path and its fallback, not the Baidu or Kuaishou loads.
     */
    fun getInterstitialAd(
        adCodeBean: AdCodeBean,
        act: Activity,
        adluoboCallBackListener: AdListener,
        preload: Boolean
    ): Releasable {
        val ad = Ref.ObjectRef<Releasable>()
        when (adCodeBean.platform) {
            "百度" -> {
                ad.element = BaiduInterstitialAd().also {
                    it.load(act, adCodeBean.code, adluoboCallBackListener)
                }
            }
            "快手" -> {
                ad.element = KsInterstitialAd()
                val posId = adCodeBean.ksCode
                if (posId.isNullOrEmpty()) {
                    AppLogger.error("广告ID 为空", "快手开屏")
                    loadInterstitialAd(ad, act, adCodeBean, adluoboCallBackListener, preload)
                    return ad.element
                }
                (ad.element as KsInterstitialAd).load(
                    act,
                    posId.toLong(),
                    adluoboCallBackListener,
                    InterstitialCallback(
                        adluoboCallBackListener,
                        ad,
                        act,
                        adCodeBean,
                        preload
                    )
                )
            }
            else -> loadInterstitialAd(ad, act, adCodeBean, adluoboCallBackListener, preload)
        }
        return ad.element ?: FullScreenAd()
    }

    /**
     * Keeps preload so that a failed Kuaishou interstitial falls back to a TT FullScreenAd loaded
     * with the same flag.
     */
    class InterstitialCallback(
        private val listener: AdListener, private val ad: Ref.ObjectRef<Releasable>,
        private val act: Activity, private val adCodeBean: AdCodeBean,
        private val preload: Boolean
    ) : KsLoadListener {
        override fun onLoaded(adCode: String?, ecpm: String) {
            super.onLoaded(adCode, ecpm)
            listener.onLoaded(adCode, ecpm)
        }

        override fun onError(adCode: String?, msg: String?, errorCode: Int?) {
            super.onError(adCode, msg, errorCode)
            showInterstitial(ad, act, adCodeBean, listener, preload)
        }
    }

    /**
     * There is no "百度" branch here: every platform except "快手" loads a TT RewardAd.
     */
    fun getRewardAd(
        adCodeBean: AdCodeBean,
        act: Activity,
        adluoboCallBackListener: AdListener
    ): Releasable {
        val ad = Ref.ObjectRef<Releasable>()
        when (adCodeBean.platform) {
            "快手" -> {
                ad.element = KsRewardAd()
                val posId = adCodeBean.ksCode
                if (posId.isNullOrEmpty()) {
                    AppLogger.error("广告ID 为空", "快手开屏")
                    loadRewardAd(ad, act, adCodeBean, adluoboCallBackListener)
                    return ad.element
                }
                (ad.element as KsRewardAd).load(
                    act,
                    posId.toLong(),
                    adluoboCallBackListener,
                    RewardCallback(adluoboCallBackListener, ad, act, adCodeBean)
                )
            }
            else -> loadRewardAd(ad, act, adCodeBean, adluoboCallBackListener)
        }
        return ad.element ?: RewardAd()
    }

    /**
     * On error it loads a TT RewardAd into the shared holder, so the caller's listener hears only
     * about success from this callback.
     */
    class RewardCallback(
        private val listener: AdListener, private val ad: Ref.ObjectRef<Releasable>,
        private val act: Activity, private val adCodeBean: AdCodeBean
    ) : KsLoadListener {
        override fun onLoaded(adCode: String?, ecpm: String) {
            super.onLoaded(adCode, ecpm)
            listener.onLoaded(adCode, ecpm)
        }

        override fun onError(adCode: String?, msg: String?, errorCode: Int?) {
            super.onError(adCode, msg, errorCode)
            showReward(ad, act, adCodeBean, listener)
        }
    }

    /**
     * Holds the TT load helpers here so the nested callback classes, which are not inner and have
     * no AdManager instance, can call them.
     */
    companion object {
        /**
         * A single process-wide flag shared by every AdManager instance, separate from the
         * AdSdkProvider state that the load paths check.
         */
        private var initialized = false
        fun isInitialized() = initialized

        fun setInitialized(value: Boolean) {
            initialized = value
        }

        /**
         * Each show helper forwards unchanged to the matching load function.
         */
        private fun showSplash(
            ad: Ref.ObjectRef<Releasable>,
            act: Activity,
            viewGroup: ViewGroup,
            adCodeBean: AdCodeBean,
            adluoboCallBackListener: AdListener
        ) {
            loadSplashAd(ad, act, viewGroup, adCodeBean, adluoboCallBackListener)
        }

        private fun showInterstitial(
            ad: Ref.ObjectRef<Releasable>,
            act: Activity,
            adCodeBean: AdCodeBean,
            adluoboCallBackListener: AdListener,
            preload: Boolean
        ) {
            loadInterstitialAd(ad, act, adCodeBean, adluoboCallBackListener, preload)
        }

        private fun showReward(
            ad: Ref.ObjectRef<Releasable>,
            act: Activity,
            adCodeBean: AdCodeBean,
            adluoboCallBackListener: AdListener
        ) {
            loadRewardAd(ad, act, adCodeBean, adluoboCallBackListener)
        }

        /**
         * Stores the new SplashAd in the holder before any loading. If the TT provider is not
         * ready, it is initialized with a null id and name, and the load waits for start to
         * succeed. A start failure goes to the listener's onError with the SDK code.
         */
        private fun loadSplashAd(
            ad: Ref.ObjectRef<Releasable>, act: Activity, viewGroup: ViewGroup,
            adCodeBean: AdCodeBean, adluoboCallBackListener: AdListener
        ) {
            ad.element = SplashAd().also {
                if (AdSdkProvider.getInstance().isInitialized()) {
                    it.load(act, viewGroup, adCodeBean.code, adluoboCallBackListener)
                } else {
                    AdSdkProvider.getInstance().init(act.applicationContext, null, null)
                    AdSdkProvider.getInstance().start(object : TTAdSdk.Callback {
                        override fun success() {
                            // Loads the SplashAd captured by also, not whatever the holder
                            // contains when start finishes.
                            it.load(act, viewGroup, adCodeBean.code, adluoboCallBackListener)
                        }

                        override fun fail(code: Int, msg: String?) {
                            adluoboCallBackListener.onError(adCodeBean.code, "错误原因:$msg", code)
                        }
                    })
                }
            }
        }

        /**
         * Follows the same flow as loadSplashAd. The FullScreenAd goes into the holder first, and
         * when the provider is not ready it is initialized with a null id and name and the load
         * waits for start. A start failure reaches the listener's onError with the SDK code.
         */
        private fun loadInterstitialAd(
            ad: Ref.ObjectRef<Releasable>, act: Activity,
            adCodeBean: AdCodeBean, adluoboCallBackListener: AdListener, preload: Boolean
        ) {
            ad.element = FullScreenAd()
            if (AdSdkProvider.getInstance().isInitialized()) {
                (ad.element as FullScreenAd).load(act, adCodeBean.code, adluoboCallBackListener, preload)
            } else {
                AdSdkProvider.getInstance().init(act.applicationContext, null, null)
                AdSdkProvider.getInstance().start(object : TTAdSdk.Callback {
                    // Reads the ad back from the holder when the callback runs, and the cast
                    // expects it to still be a FullScreenAd.
                    override fun success() {
                        (ad.element as FullScreenAd).load(act, adCodeBean.code, adluoboCallBackListener, preload)
                    }

                    override fun fail(code: Int, msg: String?) {
                        adluoboCallBackListener.onError(adCodeBean.code, "错误原因:$msg", code)
                    }
                })
            }
        }

        /**
         * Same flow for RewardAd without a preload flag. The success callback likewise reads the
         * ad back from the holder.
         */
        private fun loadRewardAd(
            ad: Ref.ObjectRef<Releasable>, act: Activity,
            adCodeBean: AdCodeBean, adluoboCallBackListener: AdListener
        ) {
            ad.element = RewardAd()
            if (AdSdkProvider.getInstance().isInitialized()) {
                (ad.element as RewardAd).load(act, adCodeBean.code, adluoboCallBackListener)
            } else {
                AdSdkProvider.getInstance().init(act.applicationContext, null, null)
                AdSdkProvider.getInstance().start(object : TTAdSdk.Callback {
                    override fun success() {
                        (ad.element as RewardAd).load(act, adCodeBean.code, adluoboCallBackListener)
                    }

                    override fun fail(code: Int, msg: String?) {
                        adluoboCallBackListener.onError(adCodeBean.code, "错误原因:$msg", code)
                    }
                })
            }
        }

    }

}
