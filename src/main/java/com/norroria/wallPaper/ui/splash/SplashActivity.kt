/*
 * Runs the app's launch screen: it asks for agreement to the terms on first launch, then loads or
 * registers user credentials, fetches the remote switch configuration and may show a weighted,
 * randomly chosen splash ad before opening MainActivity. Control passes through callbacks:
 * initListeners leads to checkLogin, which calls refreshUserInfo and fetchSwitchConfig; that
 * config decides whether loadSplashAd runs, and every end path goes through onAdFinished. Shared
 * state lives in AppConfig.UserState, AppConfig.AppSettings and PreferenceStore, so the
 * credentials and settings written here are what loadSplashAd later reads.
 */
package com.norroria.wallPaper.ui.splash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.R
import com.norroria.wallPaper.WaveApplication
import com.norroria.wallPaper.databinding.ActivitySplashBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.entity.RequestRegist
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.ui.MainActivity
import com.norroria.wallPaper.ui.mine.AgreementActivity
import com.norroria.wallPaper.ui.mine.PrivacyActivity
import com.teldalio.framework.view.BaseVMActivity
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.ads.AdManager
import app.ads.Releasable
import bean.AdCodeBean
import adcallback.AdListener
import app.config.AppConfig
import app.prefs.PreferenceStore
import display.DensityUtils
import skin.SkinResourceUtils
import app.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

class SplashActivity : BaseVMActivity<SplashViewModel, ActivitySplashBinding>() {

    private var splashDelay = 3000L
    /**
     * Read once when the activity object is built; the dialog's agree button writes the preference
     * but continues the flow directly instead of re-reading this field.
     */
    private val agreed = PreferenceStore.getBoolean("agree", false)

    private val adLoader = AdManager()
    /**
     * Set only when an ad request is made, so it stays null on the no-ad paths and onDestroy's
     * release is skipped.
     */
    private var adHolder: Releasable? = null

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }

    override fun initListeners() {
        // With the agreement already stored, the analytics SDK is initialised before any network
        // work; otherwise both wait for the dialog's agree button.
        if (!agreed) {
            showAgreementDialog()
        } else {
            WaveApplication.get().initUmengSdk()
            checkLogin()
        }
    }

    override fun initView() {

    }

    override fun initParams() {
        binding = ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            SplashViewModelFactory()
        )[SplashViewModel::class.java]
    }

    /**
     * Picks an ad with probability proportional to its weight, e.g. weights 3 and 1 give a total
     * of 4; random values 0..2 pick the first and 3 picks the second.
     */
    private fun pickWeightedAd(items: List<ADBean>): AdCodeBean? {
        // 1. 计算权重总和
        val totalWeight = items.sumOf { it.splashWeightValue }
        // 没有可选的权重时不选择广告
        if (totalWeight <= 0) return null

        // 2. 生成随机数
        val randomValue = Random.nextInt(totalWeight)

        // 3. 遍历选择
        var cumulativeWeight = 0
        for (bean in items) {
            cumulativeWeight += bean.splashWeightValue
            // The strict comparison keeps each bean's range half-open, so a bean with weight 0 is
            // never chosen.
            if (randomValue < cumulativeWeight) {
                Log.e("ADSplash: 广告正常选择", "${bean.adName}${bean.adSplashCode}")
                return AdCodeBean(bean.adName, bean.adSplashCode)
            }
        }

        // 未选中时只记录首项，不返回广告
        Log.e("ADSplash: 广告默认选择", "${items[0].adName}${items[0].adSplashCode}")
        return null
    }

    /**
     * Only the VIP flag is taken from the response; loadSplashAd reads it later, so it sees
     * whatever value has arrived by then.
     */
    private fun refreshUserInfo() {
        viewModel.loginUser(
            RequestUser(userId = AppConfig.UserState.userId),
            onSuccess = {
                AppConfig.UserState.vip = it.isVip
            },
            onError = {
                ToastUtils.showShort(it)
            }
        )
    }

    private fun onAdFinished() {
        // 广告结束或不展示广告时进入主页
        lifecycleScope.launch {
            // Switches to the main thread before starting MainActivity and finishing, so the
            // splash screen leaves the back stack.
            withContext(Dispatchers.Main) {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }
    }

    private fun checkLogin() {
        // Loads the saved credentials into the shared user state first, because the blank check
        // below and refreshUserInfo both read them from there.
        AppConfig.UserState.let {
            it.userId = PreferenceStore.getString("userId", "")
            it.token = PreferenceStore.getString("token", "")
        }

        // A blank userId or a blank token triggers a new registration.
        if (AppConfig.UserState.userId.isBlank() || AppConfig.UserState.token.isBlank()) {
            // On success the new credentials are stored before refreshing, so later launches skip
            // registration. On failure a toast is shown and the main screen opens without them.
            viewModel.registUser(
                RequestRegist(null, null, null),
                onSuccess = {
                    PreferenceStore.putValue("userId", it.userId)
                    PreferenceStore.putValue("token", it.token)
                    PreferenceStore.putValue("refreshToken", it.refreshToken)
                    AppConfig.UserState.userId = it.userId
                    AppConfig.UserState.vip = it.isVip

                    splashDelay = 0L
                    refreshUserInfo()
                    fetchSwitchConfig()
                },
                onError = {
                    ToastUtils.showShort(it)
                    onAdFinished()
                }
            )
        } else {
            // Both requests start together; their responses may arrive in either order.
            refreshUserInfo()
            fetchSwitchConfig()
        }
    }

    private fun loadSplashAd() {
        // Only configs with both the general and the splash switch non-zero take part in the
        // weighted draw; an empty list gives a total weight of 0 and so no ad.
        val filterAds = AppConfig.AppSettings.adConfigList.filter { it.adSwitch != 0 && it.splashSwitch != 0 }
        val adCode = pickWeightedAd(filterAds)
        // 仅普通用户加载广告
        if (adCode == null || AppConfig.UserState.vip || !AppConfig.AppSettings.bannerEnabled) {
            onAdFinished()
            return
        }

        // The ad is shown in the activity's root view; every listener path that ends the ad
        // (error, failure, close) leads to onAdFinished.
        adHolder = adLoader.getSplashAd(
            adCode,
            this,
            binding.root,
            object : AdListener {
                override fun onAdLoaded(adSource: String?, price: String?) {
                    // For that one channel the eCPM price is shown as a toast when the SDK reports
                    // one.
                    if (AppConfig.getChannel().equals("zice")) {
                        if (!price.isNullOrEmpty()){
                            ToastUtils.showLong("ecpm：$price")
                        }
                    }
                    // The base listener behaviour still runs after the toast.
                    super.onAdLoaded(adSource, price)
                }

                override fun onAdError(adSource: String, msg: String?, errorCode: Int?) {
                    onAdFinished()
                }

                override fun onAdShow(adSource: String?, price: String?) {
                    super.onAdShow(adSource, price)
                    if (AppConfig.getChannel().equals("zice")) {
                        if (!price.isNullOrEmpty()){
                            ToastUtils.showLong("ecpm：$price")
                        }
                    }
                }

                override fun onAdFailed(adSource: String?, msg: String?, errorCode: Int?) {
                    super.onAdFailed(adSource, msg, errorCode)
                    onAdFinished()
                }

                override fun onAdClosed(adSource: String, closeType: Int) {
                    onAdFinished()
                }
            }
        )
    }

    // 获取配置信息
    private fun fetchSwitchConfig() {
        // On failure a toast is shown and the main screen opens with the settings as they are.
        viewModel.fetchSwitch(
            "10001",
            AppConfig.getChannel() ?: "",
            AppConfig.getVersionCode().toInt(),
            onSuccess = {
                AppConfig.AppSettings.let { settings ->
                    settings.videoEnabled = it.isMustLogin
                    // bannerEnabled is the switch checked both below and in loadSplashAd to decide
                    // whether ads are shown at all.
                    settings.bannerEnabled = it.isShowAd
                    settings.adEnabled = it.isFree
                    settings.vipShowAd = it.isVipShowAd.toInt()
                    settings.adFeedConfig = it.adFeedConfig
                    settings.adDetailHalfInterMin = it.adDetailHalfInterMin.toInt()
                    settings.appName = it.APP_NAME
                    settings.adAppId = it.AD_APP_ID
                    settings.baiduAppSid = it.AD_BAIDU_SID
                    settings.adConfigList = it.adConfigList
                }
                lifecycleScope.launch {
                    if (AppConfig.AppSettings.bannerEnabled) {
                        // The ad SDKs are initialised only when ads are enabled, and the
                        // two-second wait happens before the ad request.
                        WaveApplication.get().initSdks()
                        delay(2000L)
                        loadSplashAd()
                    } else {
                        onAdFinished()
                    }
                }

            },
            onError = {
                ToastUtils.showShort(it)
                onAdFinished()
            }
        )
    }

    /*
    富文本处理，处理点击事件
     */
    private fun setupPrivacyText(tvContent: TextView) {
        // Without LinkMovementMethod the ClickableSpans render but do not react to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        val text1 = resources.getString(R.string.privacy_desc1)
        val text2 = resources.getString(R.string.terms_of_service)
        val text3 = resources.getString(R.string.and)
        val text4 = resources.getString(R.string.privacy_policy)
        val text5 = resources.getString(R.string.privacy_desc2)

        // Only the two link texts become spannable; the other pieces are appended as plain text.
        val spanStringUser = SpannableString(text2)
        val spanStringPrivacy = SpannableString(text4)

        val clickUserAgreement = object : ClickableSpan() {
            override fun onClick(view: View) {
                AgreementActivity.startActivity(this@SplashActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Link styling is applied at draw time, overriding the default span colour with
                // the app's blue and an underline.
                ds.color = resources.getColor(R.color.blue1)
                ds.isUnderlineText = true
            }

        }

        val clickPrivacyPolicy = object : ClickableSpan() {
            override fun onClick(view: View) {
                PrivacyActivity.startActivity(this@SplashActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.blue1)
                ds.isUnderlineText = true
            }
        }

        // Each span covers its whole string, from index 0 to its length.
        spanStringUser.setSpan(clickUserAgreement, 0, text2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanStringPrivacy.setSpan(clickPrivacyPolicy, 0, text4.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Appending in this order builds the sentence: intro, terms link, joining word, privacy
        // link, closing text.
        tvContent.append(text1)
        tvContent.append(spanStringUser)
        tvContent.append(text3)
        tvContent.append(spanStringPrivacy)
        tvContent.append(text5)
    }

    private fun showAgreementDialog() {
        val dialog = QMUIDialog(this)
        dialog.setContentView(R.layout.dialog_hint_agreed)
        //去除背景
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither back nor an outside tap can close the dialog, so the user must pick one of the
        // two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val rootView = dialog.findViewById<QMUIConstraintLayout>(R.id.root)
        val textView = dialog.findViewById<TextView>(R.id.content_view)
        val btnAgreed = dialog.findViewById<Button>(R.id.btn_agreed)
        val btnRefuse = dialog.findViewById<Button>(R.id.btn_refuse)

        // 设置富文本点击事件
        setupPrivacyText(textView!!)

        // 设置圆角背景
        rootView?.radius = DensityUtils.dp2px(8)
        rootView?.background = SkinResourceUtils.getDrawable(
            dialog.context,
            R.drawable.shape_dialog
        )

        // 按钮点击事件处理
        btnAgreed?.let { submitBtn ->
            submitBtn.setOnClickListener {
                // Storing the flag first means later launches skip the dialog and go straight to
                // checkLogin via initListeners.
                PreferenceStore.putValue("agree", true)
                //用户同意之后再初始化
                WaveApplication.get().initUmengSdk()
                // 检查登录状态
                checkLogin()
                dialog.dismiss()
            }
        }

        btnRefuse?.let { cancelBtn ->
            cancelBtn.setOnClickListener {
                dialog.dismiss()
                // Refusing closes the splash screen without initialising any SDK or contacting the
                // server.
                finish()
            }
        }

        dialog.show()
    }

    // 启动页不处理按键（包括返回键）
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super skips the Activity's default key handling for
        // every key.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化启动界面沉浸式状态栏
        val splashBar = ImmersionBar.with(this, false)
        // The status bar is made transparent so the splash layout draws beneath it.
        splashBar.transparentStatusBar()
        splashBar.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the ad loaded by loadSplashAd, if one was requested.
        adHolder?.release()
    }

}
