/*
 * Shows a paged two-column grid of wallpapers for a keyword, mixing native feed ads into each page
 * and loading a half-screen interstitial ad when the screen is created. On start the keyword and
 * page number come from the intent, a first batch of feed ads is requested, and the first page is
 * fetched and passed to showPics. Pull-up and pull-down both go through the view model and back
 * into showPics, which inserts any pending ads, updates the adapter and advances currentPage. Feed
 * ads are shared through feedAds: loadFeedAd fills it and insertAds empties it, so ads loaded
 * after one page are placed into the next page. Companion state lets another screen hand back a
 * list, page and scroll position, which onResume applies once and then resets.
 */
package com.norroria.wallPaper.ui.home.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AdManager
import app.ads.Releasable
import app.config.AppConfig.AppSettings
import app.config.AppConfig.UserState
import adcallback.AdListener
import ads.FeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityMoreStaticWallBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.cataLog.CataLogViewModel
import com.norroria.wallPaper.ui.cataLog.CataLogViewModelFactory
import com.norroria.wallPaper.ui.cataLog.staticPaper.StaticWallPaperAdapter
import com.norroria.wallPaper.ui.home.detail.HomeStaticDetailActivity
import com.norroria.wallPaper.ui.home.requestPics
import display.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapter.ActionListener
import app.toast.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import listener.PagingListener
import toolbar.ActionData
import toolbar.ActionType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import bean.AdCodeBean
import kotlin.random.Random

//查看更多界面
class SeeMoreActivity :
    DownLoadBaseActivity<CataLogViewModel, ActivityMoreStaticWallBinding>(),
    StaticWallPaperAdapter.OnItemClickListener, OnLoadMoreListener, PagingListener {
    companion object {
        /**
         * Process-wide hand-off state set before returning to this screen; it is read and reset in
         * onResume.
         */
        private var pendingPics: MutableList<StaticPic>? = null
        private var scrollPosition: Int = 0
        private var initialPage: Int = 1

        fun setScrollPosition(scrollPosition: Int) {
            Companion.scrollPosition = scrollPosition
        }

        fun setInitialPage(initialPage: Int) {
            Companion.initialPage = initialPage
        }

        fun setPendingPics(pendingPics: MutableList<StaticPic>?) {
            Companion.pendingPics = pendingPics
        }

        /**
         * The keyword is required later, because every page request uses keyWord!!.
         */
        fun startActivity(context: Context, keyWord: String, mCurrentPage: Int) {
            val intent = Intent(context, SeeMoreActivity::class.java)
            intent.putExtra("keyWord", keyWord)
            intent.putExtra("mCurrentPage", mCurrentPage)
            context.startActivity(intent)
        }
    }

    /**
     * Read only once, when the lazy adapter is first built; later changes have no effect on the
     * adapter.
     */
    var columnCount: Long = 0
    var totalPages: Int = 0
    var dataLoaded = false
    private var keyWord: String? = null
    private var halfInterAd: Releasable? = null
    var pageSize: Int = 10
    private var currentPage: Int = 1
    private var pics = mutableListOf<StaticPic>()
    private val feedAdLoader = AdManager()
    private var adInsertIndex = -1
    var feedAds = mutableListOf<TTFeedAd>()
    val adapter: StaticWallPaperAdapter by lazy { StaticWallPaperAdapter(columnCount.toInt(), this) }

    /**
     * adFeedConfig is read as "start,step". For example, with "2,4", ten pictures and two ads, the
     * first ad goes in at index 6 (size becomes 11) and the second at index 10. Ads that don't fit
     * are dropped, because feedAds is cleared either way. adInsertIndex is reset from the config
     * on each call, so positions count from the start of the new page, not the whole list.
     */
    private fun insertAds(pics: MutableList<StaticPic>): MutableList<StaticPic> {
        if (pics.isNotEmpty() && AppSettings.instance.adFeedConfig.isNotEmpty()) {
            val indexAds = AppSettings.instance.adFeedConfig.split(",")
            adInsertIndex = indexAds[0].toInt()
            val col = indexAds[1].toInt()
            for (feedAd in feedAds) {
                if (pics.size >= (adInsertIndex + col)) {
                    pics.add(adInsertIndex + col, StaticPic(feedAd = feedAd))
                    adInsertIndex += col
                }
            }
            feedAds.clear()
        }
        return pics
    }

    /**
     * Asks for currentPage without changing it; showPics advances the page after a reply.
     */
    private fun requestNextPage() {
        viewModel.requestPics(
            RequestPic(keyWord!!, UserState.instance.userId, currentPage, pageSize),
            { response ->
                dataLoaded = true
                showPics(response.list.toMutableList(), true)
            },
            { msg -> ToastUtils.showShort(msg); binding.refreshLayout.finishLoadMore() }
        )
    }

    /**
     * Only configs with both the ad switch and the feed switch on are candidates. Loading is
     * skipped for VIP users, when the ad setting is off, or when no code is picked. The size fills
     * half the screen width minus 8dp at a 9:15.4 ratio, e.g. 1080 px at density 3 gives width 516
     * and height 882. A successful load replaces, rather than extends, the ads waiting in feedAds.
     */
    private fun loadFeedAd() {
        val data: MutableList<ADBean> = mutableListOf()
        for (i in AppSettings.instance.adConfigList) {
            if (i.adSwitch != 0 && i.feedSwitch != 0) {
                data.add(i)
            }
        }
        val adCode = pickFeedAdCode(data)
        if (!UserState.instance.vip && AppSettings.instance.bannerEnabled && adCode.isNotEmpty()) {
            val screenWidth = resources.displayMetrics.widthPixels / 2
            val width = screenWidth - DensityUtils.dp2px(this, 8)
            val height = width * 15.4 / 9
            feedAdLoader.getNativeAd(this, adCode, width, height.toInt(), object : FeedAd.FeedCallback {
                override fun onError(message: String?, code: Int) {
                    Log.e("onAdLoaded:", "message:$message" + "code==$code")
                }

                override fun onAdLoaded(ads: MutableList<TTFeedAd>?) {
                    Log.e("onAdLoaded:", "ads:$ads")

                    feedAds.clear()
                    ads?.let { feedAds.addAll(it) }
                }
            })
        }

    }

    /**
     * Weighted random pick. With weights 3 and 1 the total is 4 and target is 0 to 3: 0–2 pick the
     * first item, 3 picks the second. An empty group or all-zero weights leave target at 0, which
     * no item passes, so "" is returned.
     */
    fun pickFeedAdCode(group: MutableList<ADBean>): String {
        val totalWeightValue = group.sumOf { it.feedWeightValue }
        val target = if (totalWeightValue > 0) Random.nextInt(totalWeightValue) else 0

        var cumulativeWeightValue = 0
        for (item in group) {
            cumulativeWeightValue += item.feedWeightValue
            if (target < cumulativeWeightValue) {
                Log.e("ADFeed: 广告正常选择", item.adName + item.feedCode)
                return item.feedCode
            }
        }
        //这里一般不会走到，给一个默认返回
        Log.e("ADFeed: 广告默认选择", "")
        return ""
    }

    private fun scrollToSavedPosition(position: Int) {
        binding.wallpaperList.scrollToPosition(position)
    }

    /**
     * When both the new page and the current list are empty, the no-data view is shown in a
     * one-column grid. Otherwise work runs in a coroutine: new items replace or extend the list,
     * and the next batch of feed ads is requested. An empty page marks the refresh or load-more as
     * finished with no more data.
     */
    private fun showPics(newPics: MutableList<StaticPic>, isLoadMore: Boolean) {
        if (newPics.isNotEmpty() || adapter.data.isNotEmpty()) {
            lifecycleScope.launch {
                if (newPics.isNotEmpty()) {
                    val insertAds = insertAds(newPics)
                    if (!isLoadMore) {
                        adapter.setList(insertAds)
                        binding.wallpaperList.layoutManager =
                            GridLayoutManager(this@SeeMoreActivity, 2, GridLayoutManager.VERTICAL, false)
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()
                    } else {
                        adapter.addData(insertAds)
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()
                    }
                    withContext(Dispatchers.IO) {
                        loadFeedAd()
                    }

                } else {
                    if (!isLoadMore) {
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                // Advanced even for an empty page, so the next request moves past it.
                currentPage++

                dismissLoading()
            }

        } else {
            adapter.setEmptyView(R.layout.no_data)
            binding.wallpaperList.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            dismissLoading()
        }
    }


    /**
     * Same weighted pick as pickFeedAdCode, using the detailed weights and half-interstitial
     * codes; null when nothing is picked.
     */
    fun pickHalfInterAd(group: MutableList<ADBean>): AdCodeBean? {
        val totalWeightValue = group.sumOf { it.detailedWeightValue }

        val target = if (totalWeightValue > 0) Random.nextInt(totalWeightValue) else 0

        var cumulativeWeightValue = 0
        for (item in group) {
            cumulativeWeightValue += item.detailedWeightValue
            if (target < cumulativeWeightValue) {
                Log.e("ADHalfInter: 广告正常选择", item.adName + item.detailedHalfInterCode)
                return AdCodeBean(
                    item.adName,
                    item.detailedHalfInterCode
                )
            }
        }
        //这里一般不会走到，给一个默认返回
        Log.e("ADHalfInter: 广告默认选择", "")
        return null
    }

    /**
     * The incoming page is taken as already shown, so the first request is for the following page,
     * e.g. extra 1 (or missing) requests page 2.
     */
    override fun initListeners() {
        keyWord = intent.getStringExtra("keyWord")
        currentPage = intent.getIntExtra("mCurrentPage", 1)
        binding.toolBar.setTitle(keyWord ?: "查看更多")
        binding.wallpaperList.adapter = adapter
        binding.wallpaperList.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        currentPage++
        lifecycleScope.launch {
            showLoading()
            withContext(Dispatchers.IO) {
                loadFeedAd()
            }
            // Ads that arrive during this wait are in feedAds when the first page goes through
            // insertAds.
            delay(1000)
            showLoading()
            viewModel.requestPics(
                RequestPic(keyWord!!, UserState.instance.userId, currentPage, pageSize),
                { response ->
                    totalPages = response.totalPages
                    showPics(response.list.toMutableList(), false)
                },
                { msg ->
                    ToastUtils.showShort(msg)
                    dismissLoading()
                }
            )
        }
    }


    override fun initView() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
        // Only the left toolbar action is handled; it behaves like the back key.
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, actionData: ActionData?) {
                if (action == ActionType.left()) {
                    onBackPressed()
                }
            }

        })

        binding.toolBar.setTitleWhite()
        binding.toolBar.setLeftIcon(R.mipmap.back)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // The same object serves as the refresh listener through onRefresh.
        binding.refreshLayout.setOnRefreshListener(this)
    }

    override fun initParams() {
        binding = ActivityMoreStaticWallBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel =
            ViewModelProvider(this, CataLogViewModelFactory()).get(CataLogViewModel::class.java)
    }

    /**
     * Passes the adapter's full list, feed ad entries included, so position matches the tapped
     * row.
     */
    override fun onItemClick(wallpaperType: Int, item: StaticPic, position: Int) {
        keyWord?.let {
            HomeStaticDetailActivity.startActivity(
                this, it, 1, adapter.data, position, 2
            )
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * Candidates need both the ad switch and the half-interstitial switch. The loader's result is
     * kept so onDestroy can release it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data: MutableList<ADBean> = mutableListOf()
        for (i in AppSettings.instance.adConfigList) {
            if (i.adSwitch != 0 && i.detailedHalfInterSwitch != 0) {
                data.add(i)
            }
        }
        val adCode = pickHalfInterAd(data)
        if (adCode != null && !UserState.instance.vip && AppSettings.instance.bannerEnabled && adCode.adCode
                .isNotEmpty()
        ) {
            halfInterAd = feedAdLoader.getInterstitialAd(adCode, this, object : AdListener {
                override fun onAdError(adCode: String?, msg: String?, errorCode: Int?) {
                    super.onAdError(adCode, msg, errorCode)
                }

                override fun onAdClosed(adCode: String?, closeType: Int) {
                    super.onAdClosed(adCode, closeType)
                }

                override fun onAdShow(adCode: String?) {
                    super.onAdShow(adCode)
                }

            }, false)
        }

    }

    override fun onResume() {
        super.onResume()
        // pendingPics holds a list and position handed back from another screen. Feed ad entries
        // are removed before showing it, and the scroll is posted so it runs after the
        // RecyclerView takes the new list. The shared list is then cleared and scrollPosition
        // reset, so the state is applied only once.
        pendingPics?.let {
            if (it.isNotEmpty()) {
                pics.clear()
                pics.addAll(it.filter { item -> item.feedAd == null })
                adapter.setList(pics)
                val position = scrollPosition
                binding.wallpaperList.post {
                    scrollToSavedPosition(position)
                }
                currentPage = initialPage
                scrollPosition = 0
                pendingPics?.clear()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        halfInterAd?.release()
    }

    //上拉加载
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The request runs 250 ms after the pull-up gesture fires.
        binding.refreshLayout.postDelayed({ requestNextPage() }, 250)

    }

    //下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {

        // totalPages is 0 until the first response, so an early refresh starts at page 1.
        // Otherwise a refresh loads the next unseen page and wraps once past the last, e.g. page 6
        // with 5 total becomes 1.
        if (currentPage > totalPages) {
            currentPage = 1
        }

        viewModel.requestPics(
            RequestPic(
                keyWord!!,
                UserState.instance.userId,
                currentPage,
                pageSize
            ),
            { response ->
                showPics(response.list.toMutableList(), false)
            },
            { msg -> ToastUtils.showShort(msg); binding.refreshLayout.finishRefresh() }
        )
    }

}
