/*
 * Ad listener for the interstitial requested in onCreate. Each override only calls the interface
 * default, so show, close and error events change nothing in the activity.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import adcallback.AdListener

internal class OnCreateAdListener : AdListener {
    override fun onAdError(adCode: String, msg: String, errorCode: Int?) {
        super.onAdError(adCode, msg, errorCode)
    }

    override fun onAdClose(adCode: String, closeType: Int) {
        super.onAdClose(adCode, closeType)
    }

    override fun onAdShow(adCode: String) {
        super.onAdShow(adCode)
    }
}
