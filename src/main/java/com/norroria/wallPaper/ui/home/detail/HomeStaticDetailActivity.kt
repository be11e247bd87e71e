/*
 * Shows a vertically paged list of static wallpapers handed over by another screen, loads more
 * pages on demand, and lets the user download, collect or set an image as wallpaper. The list
 * arrives through the companion startActivity, which stores it in a static field and passes
 * keyword, page, position and origin as intent extras; initListeners then drops feed-ad entries
 * and maps the position onto the filtered list. Download and wallpaper actions first fetch the
 * user through checkVip, and ad slots are chosen by weighted random draw from the configured ad
 * list. When the screen was opened with fromType 2, going back hands the current list, position
 * and page to SeeMoreActivity.
 */
package com.norroria.wallPaper.ui.home.detail

import android.content.Context
import android.content.Intent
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
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityPlayDetailBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.entity.RequestAddCollectPic
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.RequestSettingsWallPaper
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.cataLog.staticPaper.detail.StaticDetailViewModel
import com.norroria.wallPaper.ui.cataLog.staticPaper.detail.StaticDetailViewModelFactory
import com.norroria.wallPaper.ui.cataLog.staticPaper.detail.StaticListAdapter
import com.norroria.wallPaper.ui.home.more.SeeMoreActivity
import com.norroria.wallPaper.ui.mine.vip.VipActivity
import com.norroria.wallPaper.ui.user.UserUploadActivity
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.ads.AdManager
import app.ads.Releasable
import app.config.AppConfig
import app.media.VideoController
import app.media.WallpaperPermissions
import com.scwang.smart.refresh.layout.api.RefreshLayout
import adcallback.AdListener
import skin.SkinResourceUtils
import app.toast.ToastUtils
import display.DensityUtils
import listener.DownloadListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import listener.PagingListener
import bean.AdCodeBean
import kotlinx.coroutines.launch
import kotlin.random.Random

class HomeStaticDetailActivity :
    DownLoadBaseActivity<StaticDetailViewModel, ActivityPlayDetailBinding>(), OnLoadMoreListener,
    PagingListener, StaticListAdapter.OnSettingItemClickListener,
    StaticListAdapter.OnCollectClickListener, StaticListAdapter.OnDownLoadClickListener,
    StaticListAdapter.OnUserHeaderImageClickListener, StaticListAdapter.OnBackClickListener {

    /**
     * Sent with !! in every RequestPic, so refresh and load-more need the "keyWord" extra to be
     * present.
     */
    private var keyWord: String? = null
    private val helper by lazy {
        VideoController(this)
    }
    /**
     * Ad handles are kept only so that onDestroy can release them.
     */
    private var halfInterAd: Releasable? = null
    private var rewardAd: Releasable? = null
    /**
     * Set from the reward callback and read in onResume, which applies the wallpaper for
     * currentPic once and then clears it.
     */
    private var rewardAdFinish = false
    /**
     * currentPic and isDesk are saved in onSettingItemClick so onResume can apply the wallpaper
     * after the reward ad flow.
     */
    private var currentPic: StaticPic? = null
    private var isDesk = false

    override fun onBackClick(item: StaticPic, position: Int) {
        onBackPressed()
    }

    override fun onUserHeaderImageClick(item: StaticPic, position: Int) {
        UserUploadActivity.startActivity(this, item.userId, item.headImg, item.nickName)
    }

    /**
     * The user is fetched from the server before downloading; if the user is VIP or adEnabled is
     * true, item.img is downloaded, otherwise the VIP screen opens. A download that returns an
     * empty path is treated as failed, so it is not reported to the server.
     */
    override fun onDownLoadClick(item: StaticPic, position: Int) {
        checkVip({
            if (it || AppConfig.AppSettings.instance.adEnabled) {
                downloadResource(item.img, 3, object : DownloadListener {
                    override fun onDownloadComplete(path: String) {
                        if (path.isNotEmpty()) {
                            ToastUtils.showShort("已下载")
                            viewModel.downloadPic(
                                RequestAddDownLoadPic(AppConfig.UserState.instance.userId, item.id),
                                {
                                },
                                {
                                }
                            )
                        }
                    }

                    override fun cancel() {}
                })
            } else {
                VipActivity.Companion.startActivity(this@HomeStaticDetailActivity)
            }
        })

    }

    /**
     * The incoming position indexes pendingPics, which can still hold feed-ad entries, so it is
     * remapped with indexOf on the ad-free list. For example, with [A, ad, B] and position 2 (B),
     * the filtered list is [A, B] and position becomes 1. indexOf gives -1 if the original
     * position pointed at an ad entry.
     */
    override fun initListeners() {
        position = intent.getIntExtra("position", 0)
        keyWord = intent.getStringExtra("keyWord")
        currentPage = intent.getIntExtra("mCurrentPage", 1)
        fromType = intent.getIntExtra("fromType", 1)
        if (pendingPics != null) {
            pics.clear()
            pics.clear()
            val noADList =
                pendingPics!!.filter { it.feedAd == null }
            position = noADList.indexOf(pendingPics!![position])
            pics.addAll(noADList)
            adapter.setList(pics)
            // Posting defers the scroll until the RecyclerView has processed setList and laid out
            // its rows.
            binding.recyclerView.post {
                binding.recyclerView.scrollToPosition(position)
            }
        }
    }

    /**
     * PagerSnapHelper makes every scroll settle on exactly one item, so the first completely
     * visible position is the current page.
     */
    override fun initView() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar()
        immersionBar.init()
        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@HomeStaticDetailActivity)
                adapter = this@HomeStaticDetailActivity.adapter
                PagerSnapHelper().attachToRecyclerView(this)
            }
            refreshLayout.setOnLoadMoreListener(this@HomeStaticDetailActivity)
            refreshLayout.setOnRefreshListener(this@HomeStaticDetailActivity)
            recyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Work runs only when scrolling stops; findFirstCompletelyVisibleItemPosition
                    // returns -1 if no row is fully shown, and that gives a negative gap, so no ad
                    // is requested.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val linearLayoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        val mindex =
                            linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        // A new weighted draw is made on every idle event, even when the distance
                        // check below then skips the request.
                        val bean =
                            pickHalfInterAd(AppConfig.AppSettings.instance.adConfigList.filter{it.adSwitch != 0 && it.detailedHalfInterSwitch != 0})
                        Log.e(
                            "onScrollStateChanged",
                            "visibleItemPosition:" + mindex + "mLastInterHalfADIndex:" + lastInterAdIndex
                        )
                        // An ad is requested only when a slot was picked, the locally cached user
                        // is not VIP and bannerEnabled is true.
                        if ((bean != null) && !AppConfig.UserState.instance.vip && AppConfig.AppSettings.instance.bannerEnabled) {
                            if (bean.adCode.isNotEmpty()) {
                                // An interstitial is requested only after moving at least
                                // adDetailHalfInterMin items forward from the last one. For
                                // example, with 5 and the last ad at 0, it comes at index 5.
                                // Scrolling back gives a negative gap, so lastInterAdIndex only
                                // ever grows.
                                if (mindex - lastInterAdIndex >= AppConfig.AppSettings.instance.adDetailHalfInterMin) {
                                    lastInterAdIndex = mindex
                                    halfInterAd = adManager.getInterstitialAd(
                                        bean,
                                        this@HomeStaticDetailActivity,
                                        object : AdListener {
                                            override fun onAdClosed(adCode: String, closeType: Int) {
                                                super.onAdClosed(adCode, closeType)
                                            }

                                            override fun onAdError(
                                                adCode: String,
                                                adMsg: String,
                                                errorCode: Int?
                                            ) {
                                                super.onAdError(adCode, adMsg, errorCode)
                                            }

                                            override fun onAdShow(adCode: String) {
                                                super.onAdShow(adCode)
                                            }
                                        },
                                        false
                                    )
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    override fun initParams() {
        binding = ActivityPlayDetailBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            StaticDetailViewModelFactory()
        ).get(StaticDetailViewModel::class.java)
    }

    /**
     * An interstitial is requested as soon as the screen opens, with the same checks as the scroll
     * path. lastInterAdIndex starts at 0, so the next scroll-triggered ad needs
     * adDetailHalfInterMin pages past index 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bean =
            pickHalfInterAd(AppConfig.AppSettings.instance.adConfigList.filter{it.adSwitch != 0 && it.detailedHalfInterSwitch != 0})
        if ((bean != null) && !AppConfig.UserState.instance.vip && AppConfig.AppSettings.instance.bannerEnabled) {
            if (bean.adCode.isNotEmpty()) {
                halfInterAd = adManager.getInterstitialAd(
                    bean,
                    this,
                    object : AdListener {
                        override fun onAdClosed(adCode: String, closeType: Int) {
                            super.onAdClosed(adCode, closeType)
                        }

                        override fun onAdError(adCode: String, adMsg: String, errorCode: Int?) {
                            super.onAdError(adCode, adMsg, errorCode)
                        }

                        override fun onAdShow(adCode: String) {
                            super.onAdShow(adCode)
                        }
                    },
                    false
                )
            }
        }
    }

    /**
     * Releases the controller and whichever ads were created.
     */
    override fun onDestroy() {
        super.onDestroy()
        helper.release()
        halfInterAd?.release()
        rewardAd?.release()
    }

    /**
     * Once the page counter has passed the known total, it wraps back to page 1. totalPages stays
     * -1 until the first response arrives. For example, with totalPages 3 and currentPage 4, the
     * refresh loads page 1. The results replace the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if ((currentPage > totalPages) && (totalPages != -1)) {
            currentPage = 1
        }
        viewModel.loadStaticPics(
            RequestPic(
                keyWord!!,
                AppConfig.UserState.instance.userId,
                currentPage,
                pageSize
            ),
            {
                totalPages = it.totalPages
                submitPics(it.list.toMutableList(),false)
            }, {
                ToastUtils.showShort(it)
            }
        )
    }

    /**
     * The fetch waits 250 ms and then requests currentPage; the results are appended. Unlike
     * refresh, load-more does not wrap the page counter.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.refreshLayout.postDelayed({
            viewModel.loadStaticPics(
                RequestPic(
                    keyWord!!,
                    AppConfig.UserState.instance.userId,
                    currentPage,
                    pageSize
                ),
                {
                    totalPages = it.totalPages
                    submitPics(it.list.toMutableList(),true)
                }, {
                    ToastUtils.showShort(it)
                }
            )
        }, 250 /*ms*/)
    }

    /**
     * state is the item's current collect state, and the request toggles it. On success, isCollect
     * flips locally (1 becomes 0, anything else becomes 1) and only that row is redrawn. The
     * loading indicator is dismissed on both success and failure.
     */
    override fun onCollectClick(item: StaticPic, position: Int, state: Int) {
        showLoading()
        viewModel.addCollectPic(
            RequestAddCollectPic(
                AppConfig.UserState.instance.userId,
                item.id, state
            ),
            {
                dismissLoading()
                item.isCollect = if (state == 1) {
                    0
                } else {
                    1
                }
                adapter.notifyItemChanged(position)
                ToastUtils.showShort(if (state == 1) "取消收藏成功" else "收藏成功")
            },
            {
                ToastUtils.showShort(it)
                dismissLoading()
            }
        )

    }

    /**
     * The item and target are stored before the async VIP check so onResume can reuse them after a
     * reward ad. VIP users, or any user when adEnabled is true, get the permission request and the
     * wallpaper at once; everyone else gets the offer dialog.
     */
    override fun onSettingItemClick(item: StaticPic, position: Int, isDesk: Boolean) {
        currentPic = item
        this.isDesk = isDesk
        checkVip({
            if (it || AppConfig.AppSettings.instance.adEnabled) {
                WallpaperPermissions.instance.requestWallpaper(this, { granted ->
                    if (granted) {
                        setWallpaper(item, isDesk)
                    }
                })
            } else {
                showWallpaperDialog(item, isDesk)
            }
        })

    }

    /**
     * Weighted random choice by detailedWeightValue. For example, with weights [2, 0, 3] the total
     * is 5 and randomNum is 0 to 4: values 0 and 1 pick the first entry, values 2 to 4 pick the
     * third, and a zero-weight entry is never chosen. An empty list or a non-positive total
     * returns null.
     */
    private fun pickHalfInterAd(adList: List<ADBean>):AdCodeBean? {
        val totalWeightValue = adList.sumOf { it.detailedWeightValue }
        // Random.nextInt needs a positive bound
        if (totalWeightValue <= 0) return null
        val randomNum = Random.nextInt(totalWeightValue)

        var accumulatedWeight = 0
        for (item in adList) {
            accumulatedWeight += item.detailedWeightValue
            if (randomNum < accumulatedWeight) {
                Log.e("ADHalfInter: 广告正常选择", "${item.adName}${item.detailedHalfInterCode}")
                return AdCodeBean(item.adName, item.detailedHalfInterCode)
            }
        }
        Log.e("ADHalfInter: 广告默认选择", "")
        return null
    }

    /**
     * Uses the same cumulative-weight draw as pickHalfInterAd, but reads rewardWeightValue and
     * returns the reward code.
     */
    private fun pickRewardAd(adList: List<ADBean>):AdCodeBean? {
        val totalWeightValue = adList.sumOf { it.rewardWeightValue }
        // Random.nextInt needs a positive bound
        if (totalWeightValue <= 0) return null
        val randomNum = Random.nextInt(totalWeightValue)
        var accumulatedWeight = 0
        for (item in adList) {
            accumulatedWeight += item.rewardWeightValue
            if (randomNum < accumulatedWeight) {
                Log.e("ADReward: 广告正常选择", "${item.adName}${item.rewardCode}")
                return AdCodeBean(item.adName, item.rewardCode)
            }
        }
        Log.e("ADReward: 广告默认选择", "")
        return null
    }

    /**
     * result runs only when the user loads; on failure a toast is shown and the pending download
     * or wallpaper action is dropped.
     */
    private fun checkVip(result: (isVip: Boolean) -> Unit) {
        viewModel.loadUser(RequestUser(
            AppConfig.UserState.instance.userId
        ), { wallUser ->
            result.invoke(wallUser.isVip)
        }, {
            ToastUtils.showShort(it)
        })
    }

    /**
     * Loading stays visible until the callback runs, and it is dismissed on both outcomes. Only a
     * successful set is reported to the server through applyWallpaper.
     */
    private fun setWallpaper(item: StaticPic, isDesk: Boolean) {
        showLoading()
        WallpaperPermissions.instance.setWallpaperFromUrl(
            lifecycleScope, this,
            item.img, isDesk
        ) { success ->
            if (success) {
                applyWallpaper(item)
                Toast.makeText(
                    this@HomeStaticDetailActivity,
                    getString(R.string.setting_success),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    this@HomeStaticDetailActivity,
                    getString(R.string.wall_paper_setting_failure),
                    Toast.LENGTH_SHORT
                ).show()
            }
            dismissLoading()
        }
    }

    /**
     * Records on the server that this user set this wallpaper.
     */
    private fun applyWallpaper(item: StaticPic) {
        viewModel.applySettingsWallPaper(
            RequestSettingsWallPaper(
                AppConfig.UserState.instance.userId,
                item.id,
                0L
            )
        )
    }

    /**
     * The slot is drawn only from configs whose general and reward switches are both non-zero,
     * with the same VIP and bannerEnabled gating as interstitials. The wallpaper is not set here;
     * the verify callback only records isRewardValid, and onResume then acts on it using
     * currentPic and isDesk.
     */
    private fun showRewardAd(
        item: StaticPic,
        isDesk: Boolean
    ) {
        val bean =
            pickRewardAd(AppConfig.AppSettings.instance.adConfigList.filter{it.adSwitch != 0 && it.rewardSwitch != 0})
        if ((bean != null) && !AppConfig.UserState.instance.vip && AppConfig.AppSettings.instance.bannerEnabled) {
            if (bean.adCode.isNotEmpty()) {
                rewardAd = adManager.getRewardAd(bean,
                    this,
                    object : AdListener {

                        override fun onAdClosed(adCode: String, closeType: Int) {
                            super.onAdClosed(adCode, closeType)
                        }

                        override fun onAdError(adCode: String, adMsg: String, errorCode: Int?) {
                            super.onAdError(adCode, adMsg, errorCode)
                        }

                        override fun onAdShow(adCode: String) {
                            super.onAdShow(adCode)
                        }

                        override fun onAdRewardVerified(
                            adCode: String,
                            isRewardValid: Boolean
                        ) {
                            super.onAdClicked(adCode)
                            rewardAdFinish = isRewardValid
                        }
                    })

            }
        }
    }

    /**
     * The window background is made transparent so that the root's 8 dp rounded corners and skin
     * drawable show through. Views are looked up as nullable, so any view missing from the layout
     * is skipped. Both buttons dismiss the dialog after starting either the reward ad flow or the
     * VIP screen.
     */
    private fun showWallpaperDialog(item: StaticPic, isDesk: Boolean) {
        val dialog = QMUIDialog(this)
        dialog.setContentView(R.layout.dialog_wallpaper_layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val root =
            dialog.findViewById<QMUIConstraintLayout>(R.id.root)
        val downloadBtn = dialog.findViewById<TextView>(R.id.dialog_download_tv)
        val down = dialog.findViewById<Button>(R.id.dialog_download_btn)
        val vip = dialog.findViewById<Button>(R.id.dialog_vip_btn)
        root?.radius = DensityUtils.dp2px(8)
        root?.background =
            SkinResourceUtils.getDrawable(dialog.context, R.attr.login_dialog_bg)
        down?.setOnClickListener {
            showRewardAd(item, isDesk)
            dialog.dismiss()
        }
        vip?.setOnClickListener {
            VipActivity.Companion.startActivity(this)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * For fromType 2, the adapter's current data, last bound position and next page are handed
     * back through SeeMoreActivity's static setters before the screen closes, so that screen can
     * continue from here.
     */
    override fun onBackPressed() {
        if (fromType == 2) {
            SeeMoreActivity.setPendingPics(adapter.data)
            SeeMoreActivity.setScrollPosition(adapter.lastBoundPosition)
            SeeMoreActivity.setInitialPage(currentPage)
        }
        super.onBackPressed()
    }

    /**
     * Coming back from the reward ad, a verified reward triggers the permission request and the
     * wallpaper for the remembered item. The flag is cleared at once, so each reward applies at
     * most once.
     */
    protected override fun onResume() {
        super.onResume()
        if (rewardAdFinish && currentPic != null) {
            WallpaperPermissions.instance.requestWallpaper(this, { granted ->
                if (granted) {
                    setWallpaper(currentPic!!, isDesk)
                }
            })
            rewardAdFinish = false
        }

    }
    /**
     * When both the result and the list are empty, only the empty view is shown; the refresh
     * spinners stop and the page counter is not advanced. In every other case currentPage
     * advances, including empty pages, which also mark "no more data". An empty refresh clears the
     * list.
     */
    private fun submitPics(list: MutableList<StaticPic>, isLoadMore: Boolean) {
        if (list.isEmpty() && adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.load_empty_view)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            return
        }
        lifecycleScope.launch {
            if (list.isNotEmpty()) {
                if (!isLoadMore) {
                    adapter.setList(list)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    currentPage++
                } else {
                    adapter.addData(list)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    currentPage++
                }
            } else {
                if (!isLoadMore) {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                    adapter.setList(null)
                    currentPage++
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    currentPage++
                }
            }
            dismissLoading()
        }
    }

    /**
     * pendingPics is static, so it is shared by every instance; it must be set through
     * startActivity before initListeners reads it.
     */
    companion object {
        private var pendingPics: List<StaticPic>? =
            null

        fun startActivity(
            context: Context,
            keyWord: String,
            currentPage: Int,
            mutableList: MutableList<StaticPic>,
            position: Int,
            fromType: Int
        ) {
            pendingPics = mutableList
            val intent = Intent(context, HomeStaticDetailActivity::class.java)
            intent.putExtra("keyWord", keyWord)
            intent.putExtra("mCurrentPage", currentPage)
            intent.putExtra("position", position)
            intent.putExtra("fromType", fromType)
            context.startActivity(intent)
        }
    }

    /**
     * Index into the displayed list; the -1 default is replaced from the intent.
     */
    private var position = -1
    /**
     * Next page to request; submitPics advances it after each response.
     */
    private var currentPage = 1
    private var pageSize = 10
    /**
     * -1 means the total is not yet known, which disables the wraparound in onRefresh.
     */
    private var totalPages = -1
    /**
     * List index at which the last scroll-triggered interstitial was requested.
     */
    private var lastInterAdIndex: Int = 0
    /**
     * Only the value 2 changes behavior, in onBackPressed.
     */
    private var fromType: Int = 1
    private val pics: MutableList<StaticPic> = ArrayList()
    private val adManager = AdManager()

    /**
     * The activity is passed for each listener argument, since it implements all the adapter's
     * click interfaces.
     */
    private val adapter: StaticListAdapter by lazy {
        StaticListAdapter(this, this, this, this,  this)
    }
}
