/*
 * Supplies the common parameters that the form-body interceptor base class adds to requests,
 * building a new map on each call from app configuration, device identifiers and the current time.
 */
package app.network

import app.config.AppConfig
import network.interceptor.FormBodyInterceptor
import java.util.HashMap

class CommonRequestParams :FormBodyInterceptor(){

    override fun getCommonParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["appId"] = "10001"
        map["version"] = AppConfig.getVersionCode().toString()
        map["deviceSerial"] = deviceSerial
        map["androidId"] = androidId
        map["imei"] = imei
        map["deviceInfo"] = deviceInfo
        map["appKey"] = AppConfig.getMetaData("AUTH_APP_KEY").toString()
        map["language"] = AppConfig.getLanguage()
        map["channel"] = AppConfig.getMetaData("UMENG_CHANNEL").toString()
        // Whole seconds since the epoch, e.g. 1700000000123 ms becomes "1700000000". Unlike the
        // lazy fields, it is recomputed on every call.
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        return map
    }

    /**
     * Device values are read from AppConfig once, on first access, and then cached for the
     * lifetime of this instance.
     */
    val deviceSerial: String by lazy { AppConfig.getDeviceSerial() }
    val androidId: String by lazy { AppConfig.getAndroidId() }
    val imei: String by lazy { AppConfig.getImei() }
    val deviceInfo: String by lazy { AppConfig.getBrand() + "-" + AppConfig.getModel() }
}
