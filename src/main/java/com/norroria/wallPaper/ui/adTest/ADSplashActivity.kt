/*
 * Shows one splash ad in a full-screen activity, picked at random from the configured ads in
 * proportion to their splash weights. The caller passes names to exclude, and initView filters the
 * config list with them, picks one ad with selectWeightedAd and asks AdManager for a splash ad
 * rendered into the binding root. The returned Releasable is kept until onDestroy.
 * SplashAdListener reports load, show and error events to ADMainActivity's flags and toasts.
 */
package com.norroria.wallPaper.ui.adTest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.ads.Releasable
import bean.AdCodeBean
import adcallback.AdListener
import com.norroria.wallPaper.databinding.ActivityAdFeedBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.ui.ADMainActivity
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.cataLog.CataLogViewModel
import com.norroria.wallPaper.ui.cataLog.CataLogViewModelFactory
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.toast.ToastUtils
import kotlin.random.Random

class ADSplashActivity : DownLoadBaseActivity<CataLogViewModel, ActivityAdFeedBinding>() {
    companion object {
        /**
         * Ad names in filterAdArray are excluded from selection; initView reads them back under
         * the same extra key.
         */
        fun startActivity(context: Context, filterAdArray: Array<String>) {
            val mFilterAdArray = ArrayList(filterAdArray.toList())
            val intent = Intent(context, ADSplashActivity::class.java)
            intent.putStringArrayListExtra("filterAdArray", mFilterAdArray)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null when no ad was selected; otherwise it is released in onDestroy.
     */
    private var adController: Releasable? = null //创建一个空释放对象
    private val adBuilder = AdManager()//广告加载管理器

    override fun initListeners() {
        // After a 40 s delay this closes the activity, but only if AdManager reports it is
        // initialized; otherwise the activity stays open. Being in lifecycleScope, the wait is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                delay(40000)
                if (!AdManager.isInitialized()) return@withContext

                finish()
            }
        }
    }


    override fun initView() {
        //通过逻辑筛选ad loaded
        val mFilterAdArray = intent.getStringArrayListExtra("filterAdArray")
        // Ads with adSwitch 0 are dropped before the filter list is read, so the !! throws only
        // when the extra is missing and some ad is switched on.
        val prepareList =
            AppConfig.AppSettings.instance.adConfigList.filterNot { it.adSwitch == 0 || mFilterAdArray!!.contains(
                it.adName
            ) }
        val selectWeightedAd = selectWeightedAd(prepareList)
        // With no positive total weight nothing is requested and adController stays null.
        if (selectWeightedAd == null) return
        adController =
            adBuilder.getSplashAd(selectWeightedAd, this, binding.root, SplashAdListener())
    }

    override fun initParams() {
        // Must assign binding, because initView hands binding.root to the ad as its container.
        binding = ActivityAdFeedBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, CataLogViewModelFactory())[CataLogViewModel::class.java]
    }

    /**
     * Weighted pick over cumulative sums: for weights [2, 0, 3], total is 5; rand 0–1 picks the
     * first ad and rand 2–4 picks the third.
     */
    fun selectWeightedAd(items: List<ADBean>): AdCodeBean? {
        var total = 0
        // 总权重加和
        for (ad in items) {
            total += ad.splashWeightValue
        }

        if (total <= 0) {
            return null
        }
        val rand = Random.nextInt(total)

        var acc = 0
        for (ad in items) {
            acc += ad.splashWeightValue
            // The strict < means an ad with weight 0 never wins, since acc does not grow at its
            // step.
            if (rand < acc) {
                Log.e("ADSplash: \u5e7f\u544a\u6b63\u5e38\u9009\u62e9",ad.adName + ad.adSplashCode)
                return AdCodeBean(ad.adName,ad.adSplashCode)
            }
        }
        Log.e("ADSplash: \u5e7f\u544a\u9ed8\u8ba4\u9009\u62e9",items[0].adName + items[0].adSplashCode)
        return null
    }

    /**
     * 闪屏广告监听
     */
    class SplashAdListener : AdListener {
        /**
         * A nested class, not inner, so it holds no reference to the activity. On channel "zice"
         * it toasts any non-empty ecpm.
         */
        override fun onAdLoaded(adCode: String?, ecpm: String?) {
            if (AppConfig.getChannel() == "zice" && !ecpm.isNullOrEmpty()) {
                ToastUtils.showLong("ecpm\uff1a" + ecpm)
            }

            super.onAdLoaded(adCode, ecpm)
        }


        override fun onAdShown(adCode: String?, ecpm: String?) {
            super.onAdShown(adCode, ecpm)

            if (AppConfig.getChannel() == "zice" && !ecpm.isNullOrEmpty()) {
                ToastUtils.showLong("ecpm\uff1a" + ecpm)
            }
        }

        override fun onAdError(
            adCode: String?,
            msg: String?,
            errorCode: Int?
        ) {
            super.onAdError(adCode, msg, errorCode)
            // Only these two codes toast the code and set both error flags on ADMainActivity;
            // other codes go to super alone.
            if (errorCode != null && (errorCode == 20001 || errorCode == 20005)) {
                ToastUtils.showShort(errorCode.toString())
                ADMainActivity.setAdError(true)
                ADMainActivity.setSplashAdError(true)
            }
        }

        /**
         * Closing the ad does not finish this activity.
         */
        override fun onAdClosed(adCode: String, closeType: Int) {

        }

        override fun onAdRenderFailed(
            adCode: String,
            mag: String?,
            errorCode: Int?
        ) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen awake while the splash is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips release when no ad was requested.
        adController?.release()
    }

}
