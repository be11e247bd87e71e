package app.config

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.annotation.StringRes
import com.norroria.wallPaper.entity.ADBean
import com.teldalio.framework.BaseApplication
import java.util.Locale

/**
 * What the app knows about itself and this device, with the signed-in user ([UserState]) and the
 * server's switch config ([AppSettings]) for this run.
 */
object AppConfig {
    val instance get() = this

    object UserState {
        val instance get() = this
        var userId = ""
        var token = ""
        var vip = false
        var login = false
    }

    object AppSettings {
        val instance get() = this
        var videoEnabled = false
        var bannerEnabled = false
        var adEnabled = false
        var vipShowAd = 0
        var adFeedConfig = ""
        var adDetailHalfInterMin = 0
        var appName = ""
        var adAppId = ""
        var baiduAppSid = ""
        var wxAppId = ""
        var adConfigList: List<ADBean> = emptyList()
    }

    /** Read before the Application has a context, so it cannot read saved settings. */
    fun getLocale(): Locale = Locale.getDefault()

    fun getString(@StringRes id: Int): String = BaseApplication.context.getString(id)

    fun getMetaData(key: String): Any? {
        val context = BaseApplication.context
        return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)
    }

    fun getChannel(): String = getMetaData("UMENG_CHANNEL")?.toString() ?: ""

    @Suppress("DEPRECATION")
    fun getVersionCode(): Long {
        val context = BaseApplication.context
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
    }

    fun getVersionName(): String {
        val context = BaseApplication.context
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    fun getLanguage(): String = Locale.getDefault().language

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String =
        Settings.Secure.getString(BaseApplication.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Apps may not read the serial or the IMEI since Android 10: the Android id stands for both. */
    fun getDeviceSerial(): String = getAndroidId()

    fun getImei(): String = getAndroidId()

    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL
}
