/*
 * Shows a vertically paged feed of live wallpaper videos, plays the item that is fully on screen
 * once scrolling stops, and lets the user collect, download, open the uploader or set an item as
 * wallpaper. Pages arrive from the view model through refresh and load-more into loadPages, which
 * fills the adapter and advances pageNumber. The scroll listener then takes the visible item,
 * gives its player view the shared VideoController and starts playback. Setting a wallpaper first
 * asks the server for VIP status, then requests permission and runs the Downloader, whose
 * onDownloadComplete opens AutoWallPaperActivity with selectedPaper. Users who are not VIP while
 * ads are disabled get a prompt offering a reward ad, and a verified reward resumes the download
 * in onResume.
 */
package com.norroria.wallPaper.ui.video

import android.graphics.Color
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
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
import com.norroria.wallPaper.databinding.FragmentVideoDetailBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestAddCollectDynamic
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.mine.vip.VipActivity
import com.norroria.wallPaper.ui.public_.autoPaper.AutoWallPaperActivity
import com.norroria.wallPaper.ui.user.UserUploadActivity
import com.norroria.wallPaper.view.PlayerContainerView
import com.teldalio.framework.databinding.BaseDialogBinding
import com.teldalio.framework.view.BaseVMFragment
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import adcallback.AdListener
import app.ads.AdManager
import app.ads.Releasable
import app.config.AppConfig
import app.media.VideoController
import app.media.WallpaperPermissions
import app.permission.ui.PermissionSettings
import skin.SkinResourceUtils
import display.DensityUtils
import app.toast.showToast
import listener.DownloadListener
import app.downloader.Downloader
import bean.AdCodeBean
import app.event.LiveWallpaperEvent
import app.prefs.AppLogger
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The fragment is the listener for all six adapter callbacks and for Downloader results, so the
 * adapter is built with this in every slot.
 */
class VideoPlayFragment : BaseVMFragment<VideoPlayViewModel, FragmentVideoDetailBinding>(),
    OnRefreshListener, OnLoadMoreListener, VideoPlayAdapter.SettingItemClickListener,
    VideoPlayAdapter.CollectClickListener, VideoPlayAdapter.DownloadClickListener,
    VideoPlayAdapter.UserHeaderClickListener, VideoPlayAdapter.BackClickListener,
    VideoPlayAdapter.RestartPlayClickListener, DownloadListener {

    /**
     * One dialog instance is reused for every LiveWallpaperEvent; showPermissionDialog rebuilds
     * its content on each call, and onDestroy dismisses it if it is showing.
     */
    private val permissionDialog by lazy {
        QMUIDialog(requireContext())
    }
    /**
     * One controller serves every item: the scroll listener hands it to whichever item's player
     * becomes visible and starts the new URL on it.
     */
    val playerHelper: VideoController by lazy { VideoController(requireContext()) }
    /**
     * Set in onPause only if a video was actually playing, so onResume resumes only in that case;
     * starting a new item clears it.
     */
    private var wasPlayingBeforePause = false
    /**
     * Stops the scroll handler from starting a video while the fragment is paused, for example
     * when the delayed 3-second trigger fires after onPause.
     */
    private var paused = false
    var currentPaper: DynamicPaper? = null
    var halfInterAd: Releasable? = null
    private var rewardAd: Releasable? = null
    /**
     * Written by the reward ad listener and read in onResume, which resumes the wallpaper download
     * for selectedPaper once the ad has been watched.
     */
    var rewardVerified = false
    /**
     * Kept across the async VIP check, the reward ad and the download so onResume and
     * onDownloadComplete act on the paper the user chose.
     */
    var selectedPaper: DynamicPaper? = null
    private var selectedIsDesk = false
    /**
     * Adapter position at which the scroll handler last requested a half-screen interstitial; it
     * starts at 0, so the first one needs at least adDetailHalfInterMin positions of scrolling.
     */
    var lastInterHalfAdIndex = 0
    override fun initView() {
        //沉浸式状态栏
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            init()
        }

        // The layout manager and adapter must be attached before autoRefresh, because the refresh
        // result is written straight into the adapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        //按页吸附
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.addOnScrollListener(scrollListener)
        //设置刷新监听
        binding.refreshLayout.setOnRefreshListener(this)

        binding.refreshLayout.setOnLoadMoreListener(this)
        // Called after both listeners are set, so the automatic refresh reaches onRefresh and
        // loads the first page.
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Created in initData with this fragment as its listener, so its results come back through
     * onDownloadComplete and cancel.
     */
    private var downloader: Downloader<VideoPlayFragment>? = null

    private val adapter by lazy {
        VideoPlayAdapter(
            this,
            this,
            this,
            this,
            this,
            this
        )
    }

    /**
     * Starts at -1 so that the first idle event at position 0 counts as a change and starts
     * playback.
     */
    var currentPosition = -1

    /**
     * 视频滑动
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Besides real scroll stops, initData and onRestartPlayClick call this directly with
        // SCROLL_STATE_IDLE to run the same playback logic.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Returns NO_POSITION when no item is fully visible, which skips playback; the
                // snap helper normally settles on one whole item.
                val visibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // An idle event on the same item as before does nothing here, so the running video
                // is not restarted by every scroll stop.
                if (!paused && adapter.data.isNotEmpty() && visibleItemPosition != RecyclerView.NO_POSITION && currentPosition != visibleItemPosition) {
                    currentPaper = adapter.data[visibleItemPosition]
                    currentPaper?.let { paper ->
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                            }
                        }
                        // The holder is null if the item is not laid out; then playback does not
                        // start, yet currentPosition still advances below.
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(visibleItemPosition) as? BaseViewHolder
                        val player = viewHolder?.getView<PlayerContainerView>(R.id.player_container)
                        val container = viewHolder?.getView<ViewGroup>(R.id.card_ad_container)
                        player?.setShowBottomProgress(false)
                        player?.setPlayerHelper(playerHelper)
                        container?.let {
                            playerHelper.startPlay(requireContext(), it, paper.url)
                            wasPlayingBeforePause = false
                        }
                    }

                    // currentPosition is updated only after the start attempt, so the next idle
                    // event on this item is treated as already handled.
                    adapter.preloadNext(visibleItemPosition)
                    currentPosition = visibleItemPosition
                }
                // Runs on every idle event, even when the item did not change; a new weighted
                // random pick is made each time.
                val weightedAdConfigs = AppConfig.AppSettings.instance.adConfigList.filter {
                    it.adSwitch != 0 && it.detailedHalfInterSwitch != 0
                }

                val detailedHalfInterAdCodeBean = pickWeightedHalfInterAd(weightedAdConfigs)
                Log.e("onScrollStateChanged", "visibleItemPosition:" + visibleItemPosition + "mLastInterHalfADIndex:" + lastInterHalfAdIndex)
                // Half-screen interstitial rate limit: it shows only after moving at least
                // adDetailHalfInterMin items past the last shown index. With 5 and last index 0, it
                // shows at position 5, then 10. NO_POSITION (-1) gives a negative gap, so it never
                // shows then.
                if (detailedHalfInterAdCodeBean != null && !AppConfig.UserState.instance.vip && AppConfig.AppSettings.instance.bannerEnabled && detailedHalfInterAdCodeBean.adCode.length > 0 && visibleItemPosition - lastInterHalfAdIndex >= AppConfig.AppSettings.instance.adDetailHalfInterMin) {
                    lastInterHalfAdIndex = visibleItemPosition
                    halfInterAd = adLoader.getInterstitialAd(
                        detailedHalfInterAdCodeBean,
                        requireActivity(),
                        object : AdListener {},
                        false
                    )
                }


            }
        }
    }

    /**
     * Requests one half-screen interstitial as soon as the fragment is created, using the same
     * filters and checks as the scroll handler but without the position gap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val weightedAdConfigs = AppConfig.AppSettings.instance.adConfigList.filter {
            it.adSwitch != 0 && it.detailedHalfInterSwitch != 0
        }
        val detailedHalfInterAdCodeBean = pickWeightedHalfInterAd(weightedAdConfigs)
        if (detailedHalfInterAdCodeBean != null && !AppConfig.UserState.instance.vip && AppConfig.AppSettings.instance.bannerEnabled && detailedHalfInterAdCodeBean.adCode.isNotEmpty()) {
            halfInterAd = adLoader.getInterstitialAd(
                detailedHalfInterAdCodeBean,
                requireActivity(),
                object : AdListener {},
                true
            )
        }
    }

    /**
     * The EventBus registration here is paired with unregister in onDestroy.
     */
    override fun initData() {
        //向eventbus注册观察者
        EventBus.getDefault().register(this)

        // After this line downloadPaper can start downloads; before it, setting a wallpaper shows
        // no loading and does nothing.
        downloader = Downloader(this, this)

        // 3秒后触发一次滑动处理
        binding.recyclerView.postDelayed({
            //触发自动播放一次
            scrollListener.onScrollStateChanged(binding.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        }, 3000)
    }

    override fun onDownloadComplete(videoUrl: String) {
        AppLogger.info("完成视频地址", "videoUrl")
        // Uses the paper whose download just finished, even if the feed has moved on since.
        val paper = selectedPaper ?: return
        AutoWallPaperActivity.startActivity(requireContext(), paper, videoUrl, autoWallPaperMode)
    }

    override fun cancel() {

    }

    /**
     * eventbus显示动态壁纸权限对话框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(status: LiveWallpaperEvent) {
        showPermissionDialog()
    }

    /**
     * Inflates a new layout on each call and sets it as the dialog content, so repeated events
     * reuse one dialog with fresh click listeners; the second button opens permission settings and
     * the first only closes it.
     */
    private fun showPermissionDialog() {
        permissionDialog.let {
            val binding = BaseDialogBinding.inflate(it.layoutInflater)
            it.setContentView(
                binding.constraintRoot, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            binding.titleText.gravity = Gravity.CENTER
            binding.titleText.text = "设置壁纸，需要设置‘动态壁纸’权限"
            binding.secondButton.setOnClickListener {
                permissionDialog.dismiss()
                PermissionSettings.open(requireContext())
            }
            binding.firstButton.setOnClickListener {
                permissionDialog.dismiss()
            }

            it.show()
        }
    }

    /**
     * pageNumber is the next page to request and is advanced only in loadPages; totalPages stays
     * -1 until the first response arrives.
     */
    private var pageSize = 20
    private var pageNumber = 1
    var totalPages = -1

    /**
     * 刷新页面
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Waits 250 ms, then requests the page pageNumber holds at that moment; on failure only a
        // toast is shown, and the refresh spinner is not finished here.
        binding.refreshLayout.postDelayed({
            viewModel.getDynamicPics(
                RequestPic("", AppConfig.UserState.instance.userId, pageNumber, pageSize),
                {
                    totalPages = it.totalPages
                    loadPages(it.list.toMutableList(), false)
                },
                {
                    it.showToast()
                })
        }, 250)
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Makes the feed loop: with totalPages 3, after pages 1 to 3 pageNumber is 4, so the next
        // load-more asks for page 1 again and appends it. The -1 check keeps page 1 in place
        // before any response is known.
        if (pageNumber > totalPages && totalPages != -1) {
            pageNumber =1
        }
        //加载更多
        viewModel.getDynamicPics(
            RequestPic("", AppConfig.UserState.instance.userId, pageNumber, pageSize),
            {
                totalPages = it.totalPages
                loadPages(it.list.toMutableList(), true)
            },
            {
                it.showToast()
            })
    }

    /**
     * 检查用户是否是VIP
     */
    fun checkVip(onChecked: (Boolean) -> Unit) {
        viewModel.getUser(
            RequestUser(AppConfig.UserState.instance.userId),
            {
                onChecked.invoke(it.isVip)
            },
            {
                it.showToast()
            }
        )
    }

    /**
     * 下载动态壁纸
     */
    override fun onDownloadClick(item: DynamicPaper, position: Int) {
        // Downloads through the host activity, so the cast throws if this fragment is hosted by an
        // activity that is not a DownLoadBaseActivity.
        checkVip { isVip ->
            if (isVip || AppConfig.AppSettings.instance.adEnabled) {
                (activity as DownLoadBaseActivity<*, *>).downloadResource(item.url, 2, object : DownloadListener {
                    override fun cancel() {
                    }

                    // An empty path means no file was produced; only a non-empty path shows the
                    // toast and records the download on the server.
                    override fun onDownloadComplete(path: String) {
                        if (path.isNotEmpty()) {
                            "已下载".showToast()
                            viewModel.addDownLoadPic(
                                RequestAddDownLoadPic(AppConfig.UserState.instance.userId, item.id),
                                { },
                                { })
                        }
                    }
                })
            } else {
                // 非VIP且广告系统关闭，展示 VIP 引导
                VipActivity.startActivity(requireContext())
            }
        }

    }

    override fun onUserHeaderClick(item: DynamicPaper, position: Int) {
        UserUploadActivity.startActivity(
            requireContext(),
            item.userId,
            item.headImg,
            item.nickName
        )
    }

    override fun onBackClick(item: DynamicPaper, position: Int) {

    }


    /**
     * 收藏按下
     */
    override fun onCollectClick(
        item: DynamicPaper,
        position: Int,
        collectState: Int
    ) {
        // collectState is the item's current state: the request sends it as is, and on success it
        // is flipped, so 1 becomes 0 and any other value becomes 1.
        showLoading()
        //收藏
        viewModel.addCollectDynamic(
            RequestAddCollectDynamic(
                AppConfig.UserState.instance.userId,
                item.id,
                collectState
            ),
            {
                dismissLoading()
                item.isCollect = if (collectState == 1) 0 else 1
                // The non-null payload makes RecyclerView call the payload-aware bind for this
                // item instead of a full rebind.
                adapter.notifyItemChanged(position, 10000)
                (if (collectState == 1) "取消收藏成功" else "收藏成功").showToast()
            },
            {
                it.showToast()
                dismissLoading()
            }
        )
    }


    /**
     * 加载分页数据
     */
    private fun loadPages(mutableList: List<DynamicPaper>, isLoadMore: Boolean) {
        // With nothing loaded and nothing shown, the empty view is set and both spinners stop;
        // pageNumber is not advanced in this case.
        if (mutableList.isEmpty() && adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.common_empty)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            return
        }
        // Runs on lifecycleScope, so the adapter update is dropped if the fragment's lifecycle is
        // destroyed first.
        lifecycleScope.launch {
            if (mutableList.isNotEmpty()) {
                // isLoadMore is true only from load-more and false from the refresh callback.
                if (isLoadMore) {
                    adapter.addData(mutableList)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                } else {
                    // A refresh replaces the list, while load-more appends.
                    adapter.setList(mutableList)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                //判断空状态
                if (isLoadMore) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // An empty refresh marks no more data and clears the list, which leaves the
                    // adapter with no items.
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                    adapter.setList(null)
                }
            }
            // Advances after every result that passes the first check, including refreshes and
            // empty pages: a refresh of page 1 leaves pageNumber at 2, so the next load-more asks
            // for page 2.
            pageNumber++
            dismissLoading()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoDetailBinding {
        return FragmentVideoDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Re-runs the idle handler after 30 ms on the current scroll position.
     */
    override fun onRestartPlayClick(item: DynamicPaper, position: Int) {
        binding.recyclerView.postDelayed({
            //触发自动播放一次
            scrollListener.onScrollStateChanged(binding.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        }, 30)
    }

    private var autoWallPaperMode = 3


    /**
     * Weighted pick: with weights 2 and 3 the total is 5 and random is 0 to 4; 0 and 1 fall below
     * the first running sum of 2 and choose the first config, and 2 to 4 choose the second.
     * Zero-weight configs never match, and an empty list or zero total returns null.
     */
    private fun pickWeightedHalfInterAd(configs: List<ADBean>): AdCodeBean? {
        val totalWeight = configs.sumBy { it.detailedWeightValue }
        if (totalWeight <= 0) {
            return null
        }
        val random = Random.nextInt(totalWeight)
        var cumulativeWeight = 0
        for (config in configs) {
            cumulativeWeight += config.detailedWeightValue
            if (random < cumulativeWeight) {
                Log.e("ADHalfInter: 广告正常选择", "" + config.adName + config.detailedHalfInterCode)
                return AdCodeBean(config.adName, config.detailedHalfInterCode)
            }
        }
        Log.e("ADHalfInter: 广告默认选择", "")
        // 无法选择时返回null
        return null
    }

    /**
     * Same weighted pick as pickWeightedHalfInterAd, but over rewardWeightValue, and it returns
     * the config's rewardCode.
     */
    private fun pickRewardAd(configs: List<ADBean>): AdCodeBean? {
        val totalWeight = configs.sumBy { it.rewardWeightValue }
        if (totalWeight <= 0) {
            return null
        }
        val random = Random.nextInt(totalWeight)
        var cumulativeWeight = 0
        for (config in configs) {
            cumulativeWeight += config.rewardWeightValue
            if (random < cumulativeWeight) {
                Log.e("ADReward: 广告正常选择", "" + config.adName + config.rewardCode)
                return AdCodeBean(config.adName, config.rewardCode)
            }
        }
        Log.e("ADReward: 广告默认选择", "")
        // 无法选择时返回null
        return null
    }

    /**
     * Releases the shared player and any ads this fragment requested.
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

    override fun onPause() {
        super.onPause()
        // Set before the player check so the scroll handler stops starting videos even when
        // nothing was playing.
        paused = true
        if (playerHelper.isPlaying()) {
            wasPlayingBeforePause = true
            playerHelper.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        paused = false
        if (wasPlayingBeforePause) {
            playerHelper.resume()
            wasPlayingBeforePause = false
        }
        // After a verified reward ad, waits 1 s, then asks for wallpaper permission and downloads
        // selectedPaper if it is granted.
        if (rewardVerified && selectedPaper != null) {
            lifecycleScope.launch {
                delay(1000)
                WallpaperPermissions.requestWallpaper(requireActivity()) {
                    if (it) {
                        hasMore = true
                        downloadPaper(selectedPaper!!)
                    }
                }
                // Cleared right after the permission request is made, not inside its callback, so
                // later resumes do not request it again.
                rewardVerified = false
            }
        }
    }

    override fun initViewModel() {
        // The view model comes from the fragment's ViewModelProvider through
        // VideoPlayViewModelFactory.
        val factory = VideoPlayViewModelFactory()
        viewModel = ViewModelProvider(this, factory).get(VideoPlayViewModel::class.java)
    }

    var hasMore = true
    /**
     * One ad manager supplies both the half-screen interstitials and the reward ad.
     */
    val adLoader = AdManager()

    /**
     * Applies the same VIP, banner and non-empty code checks as the interstitials; nothing happens
     * when any check fails or no reward config has a positive weight.
     */
    private fun showRewardAd() {
        val weightedAdConfigs = AppConfig.AppSettings.instance.adConfigList.filter {
            it.adSwitch != 0 && it.rewardSwitch != 0
        }
        val detailedRewardAdCodeBean = pickRewardAd(weightedAdConfigs)
        if (detailedRewardAdCodeBean != null && !AppConfig.UserState.instance.vip && AppConfig.AppSettings.instance.bannerEnabled && detailedRewardAdCodeBean.adCode.isNotEmpty()) {
            rewardAd = adLoader.getRewardAd(
                detailedRewardAdCodeBean,
                requireActivity(),
                object : AdListener {
                    override fun onRewardVerify(adCode: String?, isRewardVerify: Boolean) {
                        super.onReward(adCode)
                        // The result is only stored here; onResume reads it when the user returns
                        // and starts the download.
                        rewardVerified = isRewardVerify
                    }

                    override fun onAdError(adCode: String?, msg: String?, errorCode: Int?) {
                        super.onAdError(adCode, msg, errorCode)
                    }

                    override fun onAdClose(adCode: String?, closeType: Int) {
                        super.onAdClose(adCode, closeType)
                    }

                    override fun onAdShow(adCode: String?) {
                        super.onAdShow(adCode)
                    }

                })
        }


    }

    /**
     * 设置动态壁纸
     */
    override fun onSettingItemClick(item: DynamicPaper, position: Int, isDesk: Boolean) {
        // Stored before the async VIP check, because the reward path and onDownloadComplete read
        // the chosen paper later from these fields.
        selectedPaper = item
        selectedIsDesk = isDesk
        checkVip { isVip ->
            if (isVip || AppConfig.AppSettings.instance.adEnabled) {
                // 获取权限后下载
                WallpaperPermissions.requestWallpaper(requireActivity()) {
                    if (it) {
                        hasMore = true
                        downloadPaper(item)
                    }
                }
            } else {
                showVipPrompt()
            }
        }
    }

    /**
     * The download's result arrives in onDownloadComplete, which opens AutoWallPaperActivity.
     */
    private fun downloadPaper(item: DynamicPaper) {
        // Does nothing until initData has created downloader.
        downloader?.apply {
            showLoading("下载中...")
            //准备启动下载
            download(item.url, 2)
        }
    }

    /**
     * Builds a new dialog on each call. The view with id vip_btn starts the reward ad and the view
     * with id reward_btn opens VipActivity; each view lookup is null-checked, so a view missing
     * from the layout is skipped.
     */
    private fun showVipPrompt() {
        // 创建对话框
        val dialog = QMUIDialog(requireContext())

        // 设置对话框布局
        dialog.setContentView(R.layout.dialog_video_vip_layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val initRoot = dialog.findViewById<QMUIConstraintLayout>(R.id.root)

        // 获取对话框中的按钮或视图
        val rewardAdTextView = dialog.findViewById<TextView>(R.id.tv_middle_title)
        val rewardAdButton = dialog.findViewById<Button>(R.id.vip_btn)
        val closeButton = dialog.findViewById<Button>(R.id.reward_btn)
        initRoot?.setRadius(DensityUtils.dp2px(8))
        initRoot?.setBackground(SkinResourceUtils.getDrawable(dialog.context, R.attr.customSyntheticWallpaperBackground))

        rewardAdButton?.setOnClickListener {
            // 显示激励广告
            showRewardAd()
            dialog.dismiss()
        }
        closeButton?.setOnClickListener {
            // 打开VIP页面
            VipActivity.startActivity(requireContext())
            dialog.dismiss()
        }
        dialog.show()

    }
}
