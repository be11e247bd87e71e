/*
 * Ad callbacks for the main screen's interstitial. On the "zice" channel it shows a long toast
 * with the eCPM whenever a success or eCPM event carries a non-empty value. Every callback also
 * delegates to the AdListener default.
 */
package com.norroria.wallPaper.ui

import adcallback.AdListener
import app.config.AppConfig
import app.toast.ToastUtils

class MainActivityAdListener : AdListener {


    override fun onAdSuccess(adCode: String?, ecpm: String?) {
        // Here the toast comes before super.onAdSuccess, while onAdEcpm shows it after its super
        // call.
        if (AppConfig.getChannel() == "zice" && !ecpm.isNullOrEmpty()) {
            ToastUtils.showLong("ecpm："+ecpm)
        }
        super.onAdSuccess(adCode, ecpm)
    }

    override fun onAdError(adCode: String?, msg: String?, errorCode: Int?) {
        super.onAdError(adCode, msg, errorCode)
    }

    override fun onAdEcpm(adCode: String?, ecpm: String?) {
        super.onAdEcpm(adCode, ecpm)
        if (AppConfig.getChannel() == "zice" && !ecpm.isNullOrEmpty()) {
            ToastUtils.showLong("ecpm："+ecpm)
        }
    }

    override fun onAdClose(adCode: String?, closeType: Int) {
        super.onAdClose(adCode, closeType)
    }

    override fun onAdShow(adCode: String?) {
        super.onAdShow(adCode)
    }


}
