/*
 * Shows one interstitial ad chosen by weight from the configured ad list, then closes pages after
 * a fixed wait. startActivity passes a list of ad names to skip. initView drops switched-off and
 * skipped entries, pickWeightedAd chooses one by mainWeightValue, and the ad manager builds the ad
 * with HalfInterAdListener, keeping the handle in adController. onCreate registers an
 * application-wide lifecycle callback that records started pages in activities; initListeners
 * waits 40 seconds and, if AdManager is initialized, finishes every recorded page and then this
 * one. onDestroy unregisters the callback and releases the ad.
 */
package com.norroria.wallPaper.ui.adTest

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import adcallback.AdListener
import app.ads.AdManager
import app.ads.Releasable
import app.config.AppConfig
import app.toast.showToast
import app.toast.ToastUtils
import com.norroria.wallPaper.WaveApplication
import com.norroria.wallPaper.databinding.ActivityAdFeedBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.ui.ADMainActivity
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.cataLog.CataLogViewModel
import com.norroria.wallPaper.ui.cataLog.CataLogViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import bean.AdCodeBean
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/**
 * 描述: 全屏半插广告
 **/

class ADHalfInterActivity : DownLoadBaseActivity<CataLogViewModel, ActivityAdFeedBinding>() {

    /**
     * Stays null when no ad was picked; otherwise it is released in onDestroy.
     */
    private var adController: Releasable? = null
    private val adManager: AdManager = AdManager()
    /**
     * Filled by the callback registered in onCreate, which runs on the main thread, and drained
     * from an IO coroutine in initListeners; the copy-on-write list lets both touch it without a
     * ConcurrentModificationException. This page is recorded too, because the callback is
     * registered before its own onStart.
     */
    val activities = CopyOnWriteArrayList<Activity>()
    /**
     * Assigned during registration in onCreate and passed back in onDestroy, so the same object is
     * unregistered.
     */
    private lateinit var lifecycleCallbacks: Application.ActivityLifecycleCallbacks

    companion object {
        // 接收需要过滤的广告名数组
        fun startActivity(context: Context, filterAdArray: Array<String>) {
            // putStringArrayListExtra takes an ArrayList, so the array is copied into one; an
            // empty array filters no names.
            val filterList = ArrayList(filterAdArray.toList())
            val intent = Intent(context, ADHalfInterActivity::class.java).apply {
                putStringArrayListExtra("filterAdArray", filterList)
            }
            context.startActivity(intent)
        }
    }

    /**
     * A new instance is made for each requested ad; the callbacks only add toasts and error flags
     * on top of the interface defaults reached through super.
     */
    private class HalfInterAdListener : AdListener {
        override fun onAdShow(adCode: String) {
            super.onAdShow(adCode)
        }

        override fun onAdLoaded(adCode: String, ecpm: String?) {
            // The channel match is case-sensitive; only then is a non-empty ecpm toasted, and this
            // happens before the default handling runs.
            if (AppConfig.getChannel()
                    .equals("zice", ignoreCase = false)
            ) if (!ecpm.isNullOrEmpty()) ToastUtils.showLong("ecpm：$ecpm")
            super.onAdLoaded(adCode, ecpm)
        }

        override fun onAdExposure(adCode: String, ecpm: String?) {
            super.onAdExposure(adCode, ecpm)
            // Same channel check as onAdLoaded, but here it runs after the default handling.
            if (AppConfig.getChannel()
                    .equals("zice", ignoreCase = false)
            ) {
                if (!ecpm.isNullOrEmpty()) {
                    ToastUtils.showLong("ecpm：$ecpm")
                }
            }

        }

        override fun onAdClose(adCode: String, closeType: Int) {
            super.onAdClose(adCode, closeType)

        }

        override fun onAdError(adCode: String, msg: String, errorCode: Int?) {
            super.onAdError(adCode, msg, errorCode)
            // Only these two codes toast and set both error flags on ADMainActivity; a null code
            // or any other value only reaches super.
            if (errorCode == 20001 || errorCode == 20005) {
                errorCode.toString().showToast()
                ADMainActivity.setAdError(true)
                ADMainActivity.setHalfInterAdError(true)
            }
        }
    }

    /**
     * 按权重随机选择一个广告
     */
    fun pickWeightedAd(items: List<ADBean>): AdCodeBean? {
        // Sums the weights of the filtered list; an empty list or all-zero weights give 0 and no
        // ad. Example: weights 3, 0, 2 give a total of 5, so pick is drawn from 0 to 4. Picks 0 to
        // 2 fall in the first item's span and 3 and 4 in the third's, while the zero-weight item
        // is never chosen.
        val total = items.sumOf { it.mainWeightValue }
        if (total <= 0) return null
        var pick = Random.nextInt(total)
        var acc = 0
        for (item in items) {
            acc += item.mainWeightValue
            if (pick < acc) {
                // 命中
                Log.e(
                    "ADHalfInter: 广告正常选择",
                    item.adName + item.mainHalfInterCode
                )
                return AdCodeBean(item.adName, item.mainHalfInterCode)
            }
        }

        // Reached only when no span contains pick; it logs the first item but still returns null,
        // so no ad is requested.
        Log.e(
            "ADHalfInter: 广告默认选择",
            items[0].adName + items[0].mainHalfInterCode
        )
        return null
    }

    override fun initView() {
        // 需要过滤的名单
        val filterList = intent.getStringArrayListExtra("filterAdArray")
        // filterNot keeps entries whose adSwitch is non-zero and whose name is not in the extra.
        val availableAds = AppConfig.AppSettings.adConfigList.filterNot {
            // adSwitch 为 0，或者在黑名单中，都要过滤掉
            it.adSwitch == 0 || filterList!!.contains(it.adName)
        }
        // 使用权重选择一个
        val selectedAd = pickWeightedAd(availableAds) ?: return
        // Reached only with a picked ad; on null, initView has already returned and adController
        // stays null.
        adController = adManager.getInterstitialAd(
            selectedAd, this, HalfInterAdListener(),
            false
        )
    }

    override fun initParams() {
        // Only creates the binding; nothing in this class reads it.
        binding = ActivityAdFeedBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, CataLogViewModelFactory())[CataLogViewModel::class.java]
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while this page is shown, which covers the timed wait.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registered on the application, so every page of the process that starts after this point
        // is recorded, not only this one. A page that starts again is added again.
        // onDestroy unregisters it.
        WaveApplication.get().registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                Log.e("onActivityStarted:", activity::class.java.name)
                // 取类名进行判断
                val packName = activity::class.java.name
                // 排除名称含 teldalio 的页面
                if (!packName.contains("teldalio")) {
                    // Nothing removes entries when a page stops or is destroyed, so the list can
                    // hold pages that are already finished until initListeners empties it.
                    activities.add(activity)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Logs under the same tag as onActivityStarted; nothing is recorded here.
                Log.e("onActivityStarted:", activity::class.java.name)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        }.also { lifecycleCallbacks = it })

    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initListeners() {
        // Tied to this activity's lifecycleScope, so leaving the page before 40 seconds cancels
        // the wait and nothing is closed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // 等待 40s
                delay(1000 * 40L)
                // If AdManager is not initialized by then, no page is closed, this one included.
                if (!AdManager.isInitialized()) {
                    return@withContext
                }
                // 关闭记录的页面
                activities.removeIf { activity ->
                    activity.finish()
                    // Returning true for every entry removes all of them, so the list is empty
                    // once each page has been told to finish.
                    true
                }
                // Finishes this page last; it was also recorded when it started, so finish is
                // called on it twice.
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same callback object first, so no page is added after this one is gone,
        // then frees the ad if one was created.
        WaveApplication.get().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        adController?.release()
    }
}
