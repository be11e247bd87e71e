/*
 * Full-screen pager of dynamic wallpapers: a vertical RecyclerView settles one item per page, and
 * each time scrolling stops it plays the fully visible item's video through one shared
 * VideoController. The list arrives through the companion's static handoff, grows through
 * pull-down and pull-up requests via the view model, and goes back to DynamicChildWallFragment on
 * back. Download and set-wallpaper taps first fetch the user's VIP state; non-VIP users go ahead
 * only when ads are enabled, otherwise they get the VIP page or a VIP-or-reward choice. A verified
 * reward is acted on in onResume using pendingPaper, and interstitials are picked by weight on
 * creation and at spaced scroll positions.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import bean.AdCodeBean
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import adcallback.AdListener
import app.ads.AdManager
import app.ads.Releasable
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityPlayDetailBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestAddCollectDynamic
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.cataLog.dynamicPaper.DynamicChildWallFragment
import com.norroria.wallPaper.ui.mine.vip.VipActivity
import com.norroria.wallPaper.ui.public_.autoPaper.AutoWallPaperActivity
import com.norroria.wallPaper.ui.user.UserUploadActivity
import com.norroria.wallPaper.view.PlayerContainerView
import com.teldalio.framework.databinding.BaseDialogBinding
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.config.AppConfig
import app.downloader.Downloader
import app.event.LiveWallpaperEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.DownloadListener
import app.prefs.AppLogger
import org.greenrobot.eventbus.ThreadMode
import app.permission.ui.PermissionSettings
import display.DensityUtils
import app.media.VideoController
import app.media.WallpaperPermissions
import skin.SkinResourceUtils
import app.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.random.Random

class DynamicPlayActivity : DownLoadBaseActivity<DynamicPlayViewModel, ActivityPlayDetailBinding>(), OnRefreshListener, OnLoadMoreListener, ListVideoAdapter.OnSettingItemClickListener,
    ListVideoAdapter.OnCollectClickListener, ListVideoAdapter.OnDownloadClickListener,
    ListVideoAdapter.OnUserHeaderClickListener, ListVideoAdapter.OnBackClickListener, DownloadListener {

    /**
     * Built on first use and reused for every LiveWallpaperEvent; onDestroy dismisses it if it is
     * still showing.
     */
    private val permissionDialog by lazy { QMUIDialog(context) }
    /**
     * Set by onSettingClick before the asynchronous VIP check, and read in onResume after a
     * verified reward to download that paper.
     */
    private var pendingPaper: DynamicPaper? = null
    private var pendingIsDesk = false
    // A delegated property has a getter of its own, which would clash with getPlayerHelper().
    @get:JvmName("lazyPlayerHelper")
    private val playerHelper by lazy { VideoController(this) }
    /**
     * The activity fills all five listener slots, so item taps arrive at the click overrides
     * below.
     */
    private val adapter by lazy { ListVideoAdapter(this, this, this, this, this) }
    /**
     * Adapter position of the last scroll interstitial request; it starts at 0, so the first
     * scroll ad needs position adDetailHalfInterMin or beyond.
     */
    private var lastInterHalfADIndex = 0
    /**
     * Passed unchanged to AutoWallPaperActivity when a download completes; nothing in this class
     * changes it.
     */
    private var videoType = 3
    /**
     * Created in initListeners; until then startDownload does nothing.
     */
    private var downloadHelper: Downloader<DynamicPlayActivity>? = null
    /**
     * Index of the tapped item, read from the intent and then remapped into the ad-free list in
     * initListeners.
     */
    private var startPosition = -1

    /**
     * Page that currently plays; -1 until the first idle scroll, so that first idle always starts
     * playback.
     */
    private var visiblePosition = -1

    /**
     * Items asked for per page request.
     */
    private val pageSize = 20
    private var keyWord: String? = null
    private val papers = mutableListOf<DynamicPaper>()
    private var currentPaper: DynamicPaper? = null
    /**
     * Page to request next; taken from the intent and raised by one after each answered request in
     * onPapersLoaded.
     */
    private var currentPage = 1
    /**
     * -1 means no response has been seen yet, and onRefresh only wraps the page once this is known.
     */
    private var totalPages = -1
    /**
     * Set to true by both permission-granted paths before the download begins.
     */
    var autoPlayEnabled = true
    private val adManager = AdManager()
    /**
     * These handles are kept so onDestroy can release the last interstitial and the last reward
     * ad.
     */
    private var halfInterAd: Releasable? = null
    private var rewardAd: Releasable? = null
    /**
     * Set from the reward ad's verify callback and consumed once in onResume.
     */
    private var rewardVerified = false
    /**
     * True only when onPause stopped a playing video, so onResume resumes only what it paused.
     */
    private var wasPlayingBeforePause = false

    /**
     * Drives playback and scroll interstitials, doing its work only when scrolling stops;
     * initListeners also calls it by hand to start the first video.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // initView installs a LinearLayoutManager, which this cast relies on.
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val position = manager.findFirstCompletelyVisibleItemPosition()
                // NO_POSITION means no row is fully visible. The same position means the page did
                // not change, so playback is not restarted.
                if (position != RecyclerView.NO_POSITION && visiblePosition != position) {
                    currentPaper = adapter.data[position]
                    if (currentPaper != null) {
                        lifecycleScope.launch {
                            // Switches to the IO dispatcher without doing any work there
                            withContext(Dispatchers.IO) {
                            }
                        }
                        // The holder can be null when the row is not bound yet; playback is then
                        // skipped, but the position below is still recorded.
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                        val helper = viewHolder as? BaseViewHolder
                        val playerContainer = helper?.getView<PlayerContainerView>(R.id.player_container)
                        val videoLayout = helper?.getView<ViewGroup>(R.id.videoContainer)
                        playerContainer?.setShowBottomProgress(false)
                        // Every page's container gets the same controller, so one player serves
                        // all pages.
                        playerContainer?.setPlayerHelper(playerHelper)
                        if (videoLayout != null) {
                            playerHelper.startPlay(this@DynamicPlayActivity, videoLayout, currentPaper!!.url)
                            // A new video has started, so a pause flag left from an earlier page
                            // is cleared.
                            wasPlayingBeforePause = false
                        }
                    }
                    adapter.setPlayPosition(position)
                    visiblePosition = position
                }
                // The weighted pick runs on every idle, even when the page did not change and even
                // for VIP users; only the request itself is gated below.
                val halfInterConfig = AppConfig.AppSettings.adConfigList
                    .filter { it.adSwitch != 0 && it.detailedHalfInterSwitch != 0 }
                val halfInterAdCode = pickHalfInterAd(halfInterConfig)
                Log.e("onScrollStateChanged", "visibleItemPosition:$position" + "mLastInterHalfADIndex:$lastInterHalfADIndex")
                // Scrolling back gives a negative gap: with the last ad at 8 and a minimum of 5,
                // returning to 3 gives -5, so no ad comes until position 13.
                halfInterAdCode?.let {
                    if (!AppConfig.UserState.vip) {
                        // Spacing rule: with adDetailHalfInterMin 5 and the last ad at 0, the next ad may
                        // be requested at position 5 or later. This runs even when the position
                        // did not change.
                        if (AppConfig.AppSettings.bannerEnabled && it.adCode.isNotEmpty() && position - lastInterHalfADIndex >= AppConfig.AppSettings.adDetailHalfInterMin) {
                            lastInterHalfADIndex = position
                            halfInterAd = adManager.getInterstitialAd(it, this@DynamicPlayActivity, ScrollAdListener(), false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Weighted random choice by detailedWeightValue. A point is drawn in 0 until total, and each
     * weight is subtracted in list order; the first item that takes it below zero wins. With
     * weights 3 and 1, points 0 to 2 pick the first item and point 3 picks the second (3-3=0, then
     * 0-1=-1). An empty list or all-zero weights returns null.
     */
    fun pickHalfInterAd(list: List<ADBean>): AdCodeBean? {
        val total = list.sumOf { it.detailedWeightValue }
        // Random.nextInt needs a positive bound, hence the guard.
        var point = if (total > 0) Random.nextInt(total) else 0
        for (item in list) {
            point -= item.detailedWeightValue
            if (point < 0) {
                Log.e("ADHalfInter: 广告正常选择", item.adName + item.detailedHalfInterCode)
                return AdCodeBean(item.adName, item.detailedHalfInterCode)
            }
        }
        Log.e("ADHalfInter: 广告默认选择", "")
        return null
    }

    /**
     * Same weighted draw as pickHalfInterAd, but over rewardWeightValue and returning the item's
     * rewardCode; null on an empty list or all-zero weights.
     */
    fun pickRewardAd(list: List<ADBean>): AdCodeBean? {
        val total = list.sumOf { it.rewardWeightValue }
        var point = if (total > 0) Random.nextInt(total) else 0
        for (item in list) {
            point -= item.rewardWeightValue
            if (point < 0) {
                Log.e("ADReward: 广告正常选择", item.adName + item.rewardCode)
                return AdCodeBean(item.adName, item.rewardCode)
            }
        }
        Log.e("ADReward: 广告默认选择", "")
        return null
    }

    /**
     * Reads the launch extras, creates the downloader and loads the list handed over through
     * pendingPapers; onDestroy undoes the EventBus registration.
     */
    override fun initListeners() {
        EventBus.getDefault().register(this)
        startPosition = intent.getIntExtra("position", 0)
        keyWord = intent.getStringExtra("keyWord")
        currentPage = intent.getIntExtra("mCurrentPage", 1)
        downloadHelper = Downloader(this, this)
        // Without a handed-over list nothing is loaded and no video starts.
        pendingPapers?.let { source ->
            papers.clear()
            // Entries with a feedAd are dropped, so the tapped index is remapped: from [A, ad, B,
            // C] with position 2 (B), the list becomes [A, B, C] and startPosition 1. position
            // must be a valid index into the handed-over list, and a tapped entry that has a
            // feedAd gives -1 because it is not in the filtered list.
            val filtered = source.filter { it.feedAd == null }.toMutableList()
            startPosition = filtered.indexOf(source[startPosition])
            papers.addAll(filtered)
            adapter.setList(papers)
            // Scroll first, then run the idle handler by hand, since that handler is what starts
            // playback. The post runs after the first layout, which lands on startPosition.
            binding.recyclerView.scrollToPosition(startPosition)
            binding.recyclerView.post {
                scrollListener.onScrollStateChanged(binding.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            init()
        }
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@DynamicPlayActivity)
            recyclerView.adapter = adapter
            // The snap helper settles on one item per screen, which is why the scroll listener can
            // treat the first fully visible item as the current page.
            PagerSnapHelper().attachToRecyclerView(recyclerView)
            recyclerView.addOnScrollListener(scrollListener)
            refreshLayout.setOnRefreshListener(this@DynamicPlayActivity)
            refreshLayout.setOnLoadMoreListener(this@DynamicPlayActivity)
        }
    }

    /**
     * Shown when a LiveWallpaperEvent arrives. The second button opens the permission settings
     * through PermissionSettings, and the first button only closes the dialog.
     */
    private fun showPermissionDialog() {
        permissionDialog.apply {
            // A fresh binding is inflated on each call and set as the content of the reused
            // dialog.
            val bind = BaseDialogBinding.inflate(layoutInflater)
            setContentView(bind.constraintRoot, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            bind.titleText.gravity = Gravity.CENTER
            bind.titleText.text = "设置壁纸，需要设置‘动态壁纸’权限"
            bind.secondButton.setOnClickListener {
                permissionDialog.dismiss()
                PermissionSettings.open(this@DynamicPlayActivity)
            }
            bind.firstButton.setOnClickListener {
                permissionDialog.dismiss()
            }
            show()
        }
    }

    /**
     * Creates the view binding that initView and initListeners read.
     */
    override fun initParams() {
        binding = ActivityPlayDetailBinding.inflate(layoutInflater)
    }

    /**
     * Offered on a setting tap to non-VIP users when adEnabled is off. Watching starts the reward
     * ad, whose verified result onResume turns into a download of pendingPaper; the other button
     * opens VipActivity.
     */
    private fun showVipOrRewardDialog() {
        QMUIDialog(this).apply {
            setContentView(R.layout.alert_item_vip_or_wacth)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // These lookups are nullable, so a view the layout lacks just leaves that part unset.
            val root = findViewById<QMUIConstraintLayout>(R.id.root)
            val title = findViewById<TextView>(R.id.title)
            val playVideo = findViewById<Button>(R.id.playVideo)
            val btnBuyVip = findViewById<Button>(R.id.buyVip)
            root?.apply {
                radius = DensityUtils.dp2px(8)
                background = SkinResourceUtils.getDrawable(context, R.color.cb_color_AAAAAA_272727)
            }
            playVideo?.setOnClickListener {
                showRewardAd()
                dismiss()
            }
            btnBuyVip?.setOnClickListener {
                VipActivity.startActivity(this@DynamicPlayActivity)
                dismiss()
            }
            show()
        }
    }

    /**
     * Applies one page of results: a refresh replaces the adapter's list and a load-more appends
     * to it. With nothing returned and nothing shown, the empty view is set and both indicators
     * stop, but currentPage is not advanced and dismissLoading is not called. Otherwise
     * currentPage rises by one even for an empty page; after page 3 of 3 it is 4, and the next
     * onRefresh wraps it to 1.
     */
    private fun onPapersLoaded(mutableList: List<DynamicPaper>, isLoadMore: Boolean) {
        if (mutableList.isEmpty() && adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.view_empty)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        } else {
            // The update runs in lifecycleScope, so it is cancelled with the activity.
            lifecycleScope.launch {
                if (mutableList.isNotEmpty()) {
                    if (!isLoadMore) {
                        adapter.setList(mutableList)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                    } else {
                        adapter.addData(mutableList)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                    }
                } else if (!isLoadMore) {
                    // The list stays: before totalPages is known, a pull down may ask past the last page.
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                currentPage += 1
                dismissLoading()
            }
        }
    }

    /**
     * Entry point for both permission-granted paths, PermissionResultCallback and the reward
     * branch in onResume.
     */
    fun startDownload(paper: DynamicPaper) {
        downloadHelper?.let {
            it.setLoadingText("下载中...")
            it.download(paper.url, 2)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, DynamicPlayViewModelFactory()).get(DynamicPlayViewModel::class.java)
    }

    /**
     * Fetches the VIP state before every download. A VIP user, or any user when adEnabled is on,
     * downloads through downloadResource with a DownloadCallback for the item; others are sent to
     * VipActivity. If the user request fails, only a toast shows.
     */
    override fun onDownloadClick(item: DynamicPaper, position: Int) {
        requestVipStatus { isVip ->
            if (isVip || AppConfig.AppSettings.adEnabled) {
                downloadResource(item.url, 2, DownloadCallback(this, item))
            } else {
                VipActivity.startActivity(this)
            }
        }
    }

    override fun onUserHeaderClick(item: DynamicPaper, position: Int) {
        UserUploadActivity.startActivity(this, item.userId, item.headImg, item.nickName)
    }

    /**
     * Loading is dismissed on both outcomes. On success the item stores the opposite state (1
     * becomes 0, any other value becomes 1), and that row is refreshed with a payload so the
     * adapter can rebind it partly. The toast is chosen by the old state.
     */
    override fun onCollectClick(item: DynamicPaper, position: Int, collectState: Int) {
        showLoading()
        viewModel.addCollectDynamic(
            RequestAddCollectDynamic(AppConfig.UserState.userId, item.id, collectState),
            {
                dismissLoading()
                item.isCollect = if (collectState == 1) 0 else 1
                adapter.notifyItemChanged(position, 10000)
                ToastUtils.showToast(if (collectState == 1) "取消收藏成功" else "收藏成功")
            },
            {
                ToastUtils.showToast(it)
                dismissLoading()
            }
        )
    }

    override fun cancel() = Unit

    override fun onBackClick(item: DynamicPaper, position: Int) {
        onBackPressed()
    }

    /**
     * Stores the paper before the asynchronous VIP check so the reward path can use it later. VIP
     * users, or all users when adEnabled is on, go to the wallpaper permission request, and a
     * grant starts the download; others get the VIP-or-reward dialog.
     */
    override fun onSettingClick(item: DynamicPaper, position: Int, isDesk: Boolean) {
        pendingPaper = item
        pendingIsDesk = isDesk
        requestVipStatus { isVip ->
            if (isVip || AppConfig.AppSettings.adEnabled) {
                WallpaperPermissions.requestWallpaper(this, PermissionResultCallback(this, item))
            } else {
                showVipOrRewardDialog()
            }
        }
    }

    fun getAdManager(): AdManager {
        return adManager
    }

    fun getCurrentPaper(): DynamicPaper? {
        return currentPaper
    }

    /**
     * Requests currentPage after a 250 ms delay and appends the result, updating totalPages from
     * each answer. keyWord must be non-null, which the companion's startActivity ensures; on error
     * a toast shows and the load indicator stops.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.refreshLayout.postDelayed({
            viewModel.fetchDynamicPics(
                RequestPic(keyWord!!, AppConfig.UserState.userId, currentPage, pageSize),
                {
                    totalPages = it.totalPages
                    onPapersLoaded(it.list.toMutableList(), true)
                },
                { PicRequestErrorHandler(it); binding.refreshLayout.finishLoadMore() }
            )
        }, 250L)
    }

    /**
     * Opens AutoWallPaperActivity for the paper currently on screen, with the downloaded path and
     * videoType.
     */
    override fun onDownloadComplete(videoUrl: String) {
        AppLogger.log("完成视频地址", "videoUrl")
        currentPaper?.let {
            AutoWallPaperActivity.startActivity(this, it, videoUrl, videoType)
        }
    }

    fun getPlayerHelper(): VideoController {
        return playerHelper
    }

    fun getVisiblePosition(): Int {
        return visiblePosition
    }

    fun getPendingPaper(): DynamicPaper? {
        return pendingPaper
    }

    /**
     * Stores the current list, the play position and the next page in DynamicChildWallFragment's
     * companion before the screen closes.
     */
    override fun onBackPressed() {
        DynamicChildWallFragment.apply {
            setCachedPapers(adapter.data)
            setScrollPosition(adapter.getPlayPosition())
            setSavedPage(currentPage)
        }
        super.onBackPressed()
    }
    /**
     * Requests the opening interstitial once per creation; VIP users, disabled banners or an empty
     * ad code skip it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The opening ad filters on detailedHalfInterSwitch and passes true. The scroll ad filters
        // on it too and passes false.
        val halfInterConfig = AppConfig.AppSettings.adConfigList
            .filter { it.adSwitch != 0 && it.detailedHalfInterSwitch != 0 }
        val halfInterAdCode = pickHalfInterAd(halfInterConfig)
        halfInterAdCode?.let {
            if (!AppConfig.UserState.vip && AppConfig.AppSettings.bannerEnabled && it.adCode.isNotEmpty()) {
                // Kept in halfInterAd so onDestroy can release it.
                halfInterAd = adManager.getInterstitialAd(it, this@DynamicPlayActivity, OnCreateAdListener(), true)
            }
        }
    }

    /**
     * Undoes the EventBus registration from initListeners and frees the player and the last ad
     * handles. A dialog still showing is dismissed so it does not outlive the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        playerHelper.release()
        halfInterAd?.release()
        rewardAd?.release()
        if (permissionDialog.isShowing) {
            permissionDialog.dismiss()
        }
    }

    /**
     * Delivered on the main thread because it shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: LiveWallpaperEvent) {
        showPermissionDialog()
    }

    override fun onPause() {
        super.onPause()
        if (playerHelper.isPlaying()) {
            wasPlayingBeforePause = true
            playerHelper.pause()
        }
    }

    /**
     * A verified reward (set by showRewardAd's listener) with a pending paper asks for wallpaper
     * permission and, on grant, downloads that paper. rewardVerified is cleared right after
     * asking, whatever the answer, so one reward leads to one request.
     */
    override fun onResume() {
        super.onResume()
        if (wasPlayingBeforePause) {
            playerHelper.resume()
            wasPlayingBeforePause = false
        }
        if (rewardVerified && pendingPaper != null) {
            WallpaperPermissions.requestWallpaper(this) { granted ->
                if (granted) {
                    autoPlayEnabled = true
                    startDownload(pendingPaper!!)
                }
            }
            rewardVerified = false
        }
    }

    /**
     * Pull-down loads currentPage, not page 1, and replaces the list with it. Once totalPages is
     * known, a currentPage past it wraps to 1: with 4 pages and currentPage 5, page 1 is
     * requested. keyWord must be non-null here.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (currentPage > totalPages && totalPages != -1) {
            currentPage = 1
        }
        viewModel.fetchDynamicPics(
            RequestPic(keyWord!!, AppConfig.UserState.userId, currentPage, pageSize),
            {
                totalPages = it.totalPages
                onPapersLoaded(it.list.toMutableList(), false)
            },
            { PicRefreshErrorHandler(it); binding.refreshLayout.finishRefresh() }
        )
    }
    /**
     * Fetches the user through the view model on every call, and VipCheckCallback passes isVip to
     * onVipChecked. On failure UserRequestErrorHandler shows a toast and onVipChecked is never
     * called, so the tap goes no further.
     */
    private fun requestVipStatus(onVipChecked: (Boolean) -> Unit) {
        viewModel.fetchUser(
            RequestUser(AppConfig.UserState.userId),
            VipCheckCallback(onVipChecked),
            UserRequestErrorHandler
        )
    }

    /**
     * Picks a reward ad by weight and shows nothing if none is picked, the user is VIP, banners
     * are off or the code is empty. Only the verify callback changes state: rewardVerified takes
     * isRewardVerify, which onResume then consumes.
     */
    fun showRewardAd() {
        val rewardConfig = AppConfig.AppSettings.adConfigList
            .filter { it.adSwitch != 0 && it.rewardSwitch != 0 }
        val rewardAdCode = pickRewardAd(rewardConfig)
        if (rewardAdCode == null) return
        if (AppConfig.UserState.vip) return
        if (!AppConfig.AppSettings.bannerEnabled) return
        if (rewardAdCode.adCode.isEmpty()) return

        rewardAd = adManager.getRewardAd(
            rewardAdCode,
            this,
            object : AdListener {
                override fun onRewardVerify(adCode: String, isRewardVerify: Boolean) {
                    super.onReward(adCode)
                    rewardVerified = isRewardVerify
                }

                override fun onAdShow(adCode: String) {
                    super.onAdShow(adCode)
                }

                override fun onAdError(adCode: String, msg: String, errorCode: Int?) {
                    super.onAdError(adCode, msg, errorCode)
                }

                override fun onAdClose(adCode: String, closeType: Int) {
                    super.onAdClose(adCode, closeType)
                }
            }
        )
    }

    companion object {
        /**
         * Static handoff of the list, which does not travel in the intent; startActivity sets it
         * just before launching, and initListeners reads it.
         */
        private var pendingPapers: MutableList<DynamicPaper>? = null

        /**
         * position indexes mutableList including feed-ad entries, and mCurrentPage is the page the
         * next request will load.
         */
        fun startActivity(context: Context, keyWord: String, mCurrentPage: Int, mutableList: MutableList<DynamicPaper>, position: Int) {
            pendingPapers = mutableList
            Intent(context, DynamicPlayActivity::class.java).apply {
                putExtra("keyWord", keyWord)
                putExtra("mCurrentPage", mCurrentPage)
                putExtra("position", position)
                context.startActivity(this)
            }
        }
    }
}
