/*
 * Shows static wallpaper pictures as a vertical list that pages one full-screen item at a time,
 * and lets the user collect, download and apply each picture as a wallpaper. The companion
 * startActivity puts the picture list in a static field and sends keyword, page and position as
 * intent extras. initListeners reads them back, drops feed-ad entries and scrolls to the chosen
 * picture. Refresh and load-more go through the view model into setPicListOf, which advances
 * currentPage. Setting a wallpaper first checks VIP status; other users can watch a reward ad, and
 * onResume then applies the picture stored in mCurrentPic and mCurrentIsDesk.
 */
package com.norroria.wallPaper.ui.cataLog.staticPaper.detail

import android.content.Context
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.ads.Releasable
import app.config.AppConfig
import app.media.VideoController
import app.media.WallpaperPermissions
import adcallback.AdListener
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityPlayDetailBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.entity.PaginationResponse
import com.norroria.wallPaper.entity.RequestAddCollectPic
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.RequestSettingsWallPaper
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.cataLog.staticPaper.StaticChildWallFragment
import com.norroria.wallPaper.ui.mine.vip.VipActivity
import com.norroria.wallPaper.ui.user.UserUploadActivity
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import skin.SkinResourceUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.toast.ToastUtils
import bean.AdCodeBean
import display.DensityUtils
import listener.DownloadListener
import kotlin.random.Random

/**
 * The activity serves as its own refresh, load-more and adapter click listener, so every user
 * action in the list is handled by a method below.
 */
class StaticDetailActivity : DownLoadBaseActivity<StaticDetailViewModel, ActivityPlayDetailBinding>(), OnRefreshListener,
    OnLoadMoreListener, StaticListAdapter.OnSettingItemClickListener, StaticListAdapter.OnCollectClickListener,
    StaticListAdapter.OnDownLoadClickListener, StaticListAdapter.OnUserHeaderImageClickListener, StaticListAdapter.OnBackClickListener {
    /**
     * Index into the filtered list to scroll to once the list is shown; it is -1 until
     * initListeners reads the "position" extra.
     */
    private var scrollTarget = -1
    private var pageSize = 20

    private val dataList: MutableList<StaticPic> = mutableListOf()

    private var currentPage = 1
    /**
     * A value of -1 means no page response has arrived yet, so onLoadMore does not wrap back to
     * page 1 before the first response.
     */
    private var mTotalPage = -1
    private val adManager = AdManager()

    /**
     * The handles returned by AdManager are kept here so that onDestroy can release them.
     */
    private var mADInterHalf: Releasable? = null
    private var mADReward: Releasable? = null


    /**
     * Set by the reward ad callback, then read and reset in onResume.
     */
    private var mIsRewardVideoSuccess = false
    /**
     * The picture and target from the last onSettingItemClick, used by onResume after a reward ad.
     */
    private var mCurrentPic: StaticPic? = null
    private var mCurrentIsDesk = false
    /**
     * The list position at which the last half interstitial was requested; it starts at 0.
     */
    private var mLastInterHalfADIndex = 0
    val playerHelper: VideoController by lazy {
        VideoController(this)
    }
    /**
     * The activity is passed as every listener argument, so the adapter's clicks come back to the
     * overrides below.
     */
    val listAdapter: StaticListAdapter by lazy {
        StaticListAdapter(
            this,
            this, this, this, this
        )
    }
    var keyWord: String? = null
    companion object {
        /**
         * Holds the list given to startActivity until initListeners reads it; it is shared by all
         * instances of this activity.
         */
        private var sData: List<StaticPic>? = null

        fun startActivity(
            context: Context,
            keyWord: String,
            mCurrentPage: Int,
            mutableList: List<StaticPic>,
            position: Int
        ) {
            // Only keyword, page and position travel in the intent; the list itself goes through
            // sData.
            sData = mutableList
            val intent = Intent(context, StaticDetailActivity::class.java)
            intent.putExtra("keyWord", keyWord)
            intent.putExtra("mCurrentPage", mCurrentPage)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
    override fun initParams() {
        binding = ActivityPlayDetailBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = (
            ViewModelProvider(
                this,
                StaticDetailViewModelFactory()
            )[StaticDetailViewModel::class.java]
        )
    }

    override fun initListeners() {
        scrollTarget = intent.getIntExtra("position", 0)
        keyWord = intent.getStringExtra("keyWord")
        currentPage = intent.getIntExtra("mCurrentPage", 1)
        // When sData is null, the list stays empty and no scroll happens.
        sData?.let {
            dataList.clear()
            val filteredList = it.filter { item ->
                item.feedAd == null
            }
            // The picture is looked up at the clicked position in the unfiltered list, and its
            // index is then found in the filtered list. Example: [A, ad, B] with position 2 gives
            // B, which has index 1 in [A, B].
            scrollTarget =
                filteredList.indexOf(it[scrollTarget]) // 过滤掉feedAd数据后重新计算下标
            dataList.addAll(filteredList)
            listAdapter.setList(dataList)
            // Posting delays the scroll until the RecyclerView has processed the new adapter data.
            binding.recyclerView.post {
                binding.recyclerView.scrollToPosition(scrollTarget)
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            init()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = listAdapter
        // The snap helper makes each fling stop on a single item, which gives the page-by-page
        // behaviour.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The check runs only when scrolling has stopped, so it runs once for each page
                // the list settles on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val visibleItemPosition: Int =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    val adConfigList = AppConfig.AppSettings.instance.adConfigList
                    val list =
                        adConfigList.filter { it.adSwitch != 0 && it.detailedHalfInterSwitch != 0 }
                    val randomHalfInterAd = pickHalfInterAd(list)

                    Log.e(
                        "onScrollStateChanged",
                        "visibleItemPosition:" + visibleItemPosition + "mLastInterHalfADIndex:" + mLastInterHalfADIndex
                    )
                    // VIP users never get this ad, and the check also stops when no candidate has
                    // a positive total weight.
                    if (randomHalfInterAd == null || AppConfig.UserState.instance.vip) {
                        return
                    }
                    if (!AppConfig.AppSettings.instance.bannerEnabled) return
                    val adCodeHalfInterS = randomHalfInterAd.adCode
                    // An interstitial is requested only after the user has advanced at least
                    // adDetailHalfInterMin items past the last one. Example: 5 and last index 0
                    // trigger at 5, then at 10. A position of -1 (nothing fully visible) never
                    // passes.
                    if (adCodeHalfInterS.isNotEmpty() && visibleItemPosition - mLastInterHalfADIndex >= AppConfig.AppSettings.instance.adDetailHalfInterMin) {
                        mLastInterHalfADIndex = visibleItemPosition
                        // The new handle is stored in mADInterHalf so that onDestroy can release
                        // it.
                        mADInterHalf = adManager.getInterstitialAd(
                            randomHalfInterAd,
                            this@StaticDetailActivity,
                            object : AdListener {},
                            preload = false
                        )
                    }
                }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Waits 250 ms, then reloads starting from page 1.
        binding.refreshLayout.postDelayed({ loadFirstPage() }, 250L)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 当前页超过总页数时从第一页重新加载
        if (currentPage > mTotalPage && mTotalPage != -1) currentPage = 1
        viewModel.loadStaticPics(
            RequestPic(
                keyWord!!,
                AppConfig.UserState.instance.userId,
                currentPage,
                pageSize
            ),
            { response: PaginationResponse<StaticPic> ->
                mTotalPage = response.totalPages
                // false means the page is appended instead of replacing the list.
                setPicListOf(response.list.toMutableList(), false)
            },
            { ToastUtils.showShort(it); binding.refreshLayout.finishLoadMore() }
        )
    }

    fun loadFirstPage() {
        // Starts again from page 1, so a refresh past the last page still has pictures to show.
        currentPage = 1
        viewModel.loadStaticPics(
            RequestPic(
                keyWord!!,
                AppConfig.UserState.instance.userId,
                currentPage,
                pageSize
            ),
            { response: PaginationResponse<StaticPic> ->
                mTotalPage = response.totalPages
                setPicListOf(response.list.toMutableList(), true)
            },
            { ToastUtils.showShort(it); binding.refreshLayout.finishRefresh() }
        )
    }

    /**
     * Weighted random choice. Example: weights 1 and 3 give a total of 4; a draw of 0 picks the
     * first entry and a draw of 1 to 3 picks the second. When the total weight is zero or less, no
     * ad is chosen.
     */
    private fun pickRewardAd(list: List<ADBean>): AdCodeBean? {
        val totalWeight = list.sumOf { it.rewardWeightValue }
        if (totalWeight <= 0) return null
        val randomWeight = Random.nextInt(totalWeight)

        var cumulativeWeight = 0
        for (ad in list) {
            cumulativeWeight += ad.rewardWeightValue
            if (randomWeight < cumulativeWeight) {
                Log.e("ADReward: 广告正常选择", ad.adName + ad.rewardCode)
                return AdCodeBean(ad.adName,ad.rewardCode)
            }
        }
        Log.e("ADReward: 广告默认选择", "")
        return null
    }

    /**
     * Uses the same cumulative-weight selection as pickRewardAd, but with detailedWeightValue and
     * the half-interstitial code.
     */
    private fun pickHalfInterAd(list: List<ADBean>): AdCodeBean? {
        val totalWeight = list.sumOf { it.detailedWeightValue }
        if (totalWeight <= 0) return null
        val randomWeight = Random.nextInt(totalWeight)

        var cumulativeWeight = 0
        for (ad in list) {
            cumulativeWeight += ad.detailedWeightValue
            if (randomWeight < cumulativeWeight) {
                Log.e("ADHalfInter: 广告正常选择", ad.adName + ad.detailedHalfInterCode)
                return AdCodeBean(ad.adName,ad.detailedHalfInterCode)
            }
        }
        Log.e("ADHalfInter: 广告默认选择", "")
        return null
    }


    override fun onResume() {
        super.onResume()
        // The user comes back here after the reward ad closes, and the verified reward then leads
        // to applying the stored picture.
        if (mIsRewardVideoSuccess) {
            WallpaperPermissions.instance.requestWallpaper(this) {
                if (it && mCurrentPic != null) mCurrentPic?.let { item ->
                    startSetWallpaper(
                        item,
                        mCurrentIsDesk
                    )
                }
            }
            // The flag is cleared whatever the permission result, so each verified reward starts
            // at most one wallpaper attempt.
            mIsRewardVideoSuccess = false
        }
    }

    override fun onDownLoadClick(item: StaticPic, position: Int) {
        // VIP status is fetched from the server on each click; if that request fails, nothing
        // happens.
        checkVip { isVip ->
            if (isVip || AppConfig.AppSettings.instance.adEnabled) {
                startImageDownload(
                    item.img,
                    item
                )
            } else
                VipActivity.startActivity(this)
        }
    }

    override fun onSettingItemClick(item: StaticPic, position: Int, isDesk: Boolean) {
        // Stored so that onResume can apply this picture after a reward ad.
        mCurrentPic = item
        mCurrentIsDesk = isDesk
        checkVip { isVip ->
            if (isVip || AppConfig.AppSettings.instance.adEnabled) {
                WallpaperPermissions.instance.requestWallpaper(this) { granted ->
                    if (granted) {
                        startSetWallpaper(
                            item,
                            isDesk
                        )
                    }
                }
            } else
                showWallpaperDialog(item, isDesk)
        }
    }

    /**
     * The callback runs only when loadUser succeeds; the error lambda does nothing.
     */
    private fun checkVip(onVipChecked: (Boolean) -> Unit) {
        viewModel.loadUser(
            RequestUser(AppConfig.UserState.instance.userId),
            { user -> onVipChecked(user.isVip) },
            { }
        )
    }

    override fun onCollectClick(item: StaticPic, position: Int, collect: Int) {
        showLoading()
        viewModel.addCollectPic(
            RequestAddCollectPic(AppConfig.UserState.instance.userId, item.id, collect),
            { response ->
                dismissLoading()
                // collect is the current state: 1 means the picture is collected, so the request
                // removes it and the local flag becomes 0.
                item.isCollect = if (collect == 1) 0 else 1
                listAdapter.notifyItemChanged(position)
                ToastUtils.showShort(if (collect == 1) "取消收藏成功" else "收藏成功")
            },
            { error ->
                ToastUtils.showShort(error)
                dismissLoading()
            }
        )
    }

    override fun onUserHeaderImageClick(item: StaticPic, position: Int) {
        UserUploadActivity.startActivity(this, item.userId, item.headImg, item.nickName)
    }

    override fun onBackClick(item: StaticPic, position: Int) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Passes the loaded list, the first visible position and the current page back, so the
        // wall fragment can restore its state.
        StaticChildWallFragment.setCachedPics(listAdapter.data)
        StaticChildWallFragment.setScrollPosition((binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        StaticChildWallFragment.setSavedPage(currentPage)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        playerHelper.release()
        mADInterHalf?.release()
        mADReward?.release()
    }

    private fun requestWallpaperSetting(pic: StaticPic) {
        // Reports the applied wallpaper to the server; the call passes no callbacks, so its result
        // is not handled here.
        viewModel.applySettingsWallPaper(
            RequestSettingsWallPaper(
                AppConfig.UserState.instance.userId,
                pic.id,
                0L
            )
        )
    }

    /**
     * Shows nothing for VIP users, when bannerEnabled is off, or when the chosen entry has an
     * empty code. Otherwise it requests a reward ad from AdManager and keeps the handle in
     * mADReward.
     */
    private fun showRewardAd(item: StaticPic, isDesk: Boolean) {
        val list = AppConfig.AppSettings.instance.adConfigList.filter {
            it.adSwitch != 0 && it.rewardSwitch != 0
        }
        val randomRewardAd = pickRewardAd(list)
        if (randomRewardAd == null || AppConfig.UserState.instance.vip) {
            return
        }
        if (!AppConfig.AppSettings.instance.bannerEnabled) return
        if (randomRewardAd.adCode.isEmpty()) return
        mADReward = adManager.getRewardAd(randomRewardAd, this,
            object : AdListener {
                override fun onRewardVerify(adCode: String, isRewardVerify: Boolean) {
                    super.onAdComplete(adCode)
                    // onResume reads this result when the user returns.
                    mIsRewardVideoSuccess = isRewardVerify
                }
                override fun onAdError(
                    adCode: String,
                    messageText: String,
                    errorCode: Int?
                ) {
                    super.onAdError(adCode, messageText, errorCode)

                }

                override fun onAdShow(adCode: String) {
                    super.onAdShow(adCode)
                }
                override fun onAdClose(adCode: String, isClose: Int) {
                    super.onAdClose(adCode, isClose)

                }
            })
    }

    fun startImageDownload(url: String, item: StaticPic) {
        // On completion, a non-empty path shows a toast and records the download on the server; an
        // empty path does nothing.
        downloadResource(url, 3, object : DownloadListener {
            override fun onDownloadComplete(path: String) {
                if (path.isNotEmpty()) {
                    ToastUtils.showShort("已下载")
                    viewModel.downloadPic(RequestAddDownLoadPic(AppConfig.UserState.instance.userId, item.id), {}, {})
                }
            }

            override fun cancel() {}
        })
    }

    /**
     * The confirm button starts a reward ad and the VIP button opens the VIP screen; both close
     * the dialog, and back or an outside touch also cancels it.
     */
    fun showWallpaperDialog(item: StaticPic, isDesk: Boolean) {
        val dialog = QMUIDialog(this)
        dialog.setContentView(R.layout.dialog_collect)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val clRoot = dialog.findViewById<QMUIConstraintLayout>(R.id.root)
        val btnCancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        val btnSure = dialog.findViewById<Button>(R.id.btn_collect_dialog_sure)
        val btnVip = dialog.findViewById<Button>(R.id.btn_collect_dialog_vip)
        clRoot?.radius = DensityUtils.dp2px(8)
        clRoot?.background = SkinResourceUtils.getDrawable(
            dialog.context,
            R.attr.app_color_theme_1
        )
        btnSure?.setOnClickListener {
            showRewardAd(item, isDesk)
            dialog.dismiss()
        }
        btnVip?.setOnClickListener {
            VipActivity.startActivity(this)
            dialog.dismiss()
        }
        dialog.show()
    }

    fun startSetWallpaper(item: StaticPic, isDesk: Boolean) {
        showLoading()
        // The result callback shows a success or failure toast and always dismisses the loading
        // view; only on success is the wallpaper also reported to the server.
        WallpaperPermissions.instance.setWallpaperFromUrl(
            lifecycleScope, this@StaticDetailActivity,
            item.img, isDesk
        ) { success ->
            if (success) {
                requestWallpaperSetting(item)
                Toast.makeText(this, getString(R.string.set_wallpaper_success), Toast.LENGTH_SHORT).show()
            } else Toast.makeText(this, getString(R.string.set_wallpaper_error), Toast.LENGTH_SHORT).show()

            dismissLoading()
        }
    }

    fun setPicListOf(mutableList: MutableList<StaticPic>, isRefresh: Boolean) {
        // The empty view is shown only when the new page and the current list are both empty; an
        // empty page on top of existing data goes to the else branch.
        if (mutableList.isEmpty() && listAdapter.data
                .isEmpty()
        ) {
            listAdapter.setEmptyView(R.layout.empty_view) // 没有任何数据时显示空布局
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            return
        } else {
            // Running in lifecycleScope means the 250 ms wait before finishing the animations is
            // cancelled when the activity is destroyed.
            lifecycleScope.launch {
                // true clears and refills dataList and hands the whole list to the adapter. false
                // appends only the new page to the adapter.
                if (isRefresh) {
                    dataList.clear()
                    dataList.addAll(mutableList)
                    listAdapter.setList(dataList)
                } else {
                    listAdapter.addData(mutableList)
                }
                // Example: loadFirstPage sets the page to 1, and after its response the page is 2,
                // so the next load-more asks for page 2.
                currentPage++
                delay(250)
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

}
