package com.norroria.wallPaper

import app.ads.AdManager
import app.config.AppConfig
import app.toast.ToastConfig
import com.teldalio.framework.BaseApplication
import com.umeng.commonsdk.UMConfigure

/**
 * The app's Application: readies the toasts at start; the splash screen starts Umeng once the user
 * has agreed to the privacy terms, and the ad SDKs once the server's switch config allows ads.
 */
class WaveApplication : BaseApplication() {

    companion object {
        private lateinit var app: WaveApplication

        fun get(): WaveApplication = app
    }

    override fun initApp() {
        app = this
        ToastConfig.application = this
    }

    fun initUmengSdk() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    fun initSdks() {
        val settings = AppConfig.AppSettings
        AdManager().initBaiduSdk(this, settings.baiduAppSid, settings.appName)
        AdManager().initTTAdSdk(this, settings.adAppId, settings.appName)
    }
}
