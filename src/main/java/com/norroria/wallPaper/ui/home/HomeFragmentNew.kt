/*
 * Shows wallpaper pictures in a two-column grid, fetched page by page through CataLogViewModel,
 * with feed ads mixed into each batch and a half-interstitial ad picked by weight when the
 * fragment is created. initData sets up the grid, loads feed ads on the IO dispatcher, waits, and
 * requests the first page. onRefresh and onLoadMore request later pages, and every successful
 * response ends in showPics. showPics inserts ads, replaces or appends the adapter data, advances
 * page and asks for fresh feed ads. feedAds is shared between the two steps: the loadFeedAd
 * callback fills it and insertAds empties it.
 */
package com.norroria.wallPaper.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adcallback.AdListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentHomeNewBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.cataLog.CataLogViewModel
import com.norroria.wallPaper.ui.cataLog.CataLogViewModelFactory
import com.norroria.wallPaper.ui.cataLog.staticPaper.StaticWallPaperAdapter
import com.norroria.wallPaper.ui.home.detail.HomeStaticDetailActivity
import com.teldalio.framework.view.BaseVMFragment
import app.config.AppConfig
import display.DensityUtils
import app.toast.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import listener.PagingListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ads.AdManager
import app.ads.Releasable
import ads.FeedAd
import bean.AdCodeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

class HomeFragmentNew : BaseVMFragment<CataLogViewModel, FragmentHomeNewBinding>(),
    StaticWallPaperAdapter.OnItemClickListener, OnLoadMoreListener, PagingListener {

    /**
     * Built on first access, so it takes lastRequestTime as it is at that moment, converted to
     * Int.
     */
    val adapter: StaticWallPaperAdapter by lazy {
        StaticWallPaperAdapter(
            lastRequestTime.toInt(),
            this@HomeFragmentNew
        )
    }
    /**
     * The requests use category!!, so setting this to null would make them throw; onItemClick does
     * nothing when it is null.
     */
    private var category: String? = "ai"
    private var pics = mutableListOf<StaticPic>()
    /**
     * This is the next page to request. showPics increments it after every batch it handles past
     * the empty-grid case, and onRefresh resets it to 1 once it passes totalPages.
     */
    private var page = 1
    /**
     * Assigned only in the first-page success handler in initData.
     */
    var totalPages = 0
    var pageSize = 10
    var lastRequestTime: Long = 0
    var loaded = false
    private val feedAdManager = AdManager()
    var feedAds = mutableListOf<TTFeedAd>()
    /**
     * Index of the last inserted ad within the current batch; insertAds re-reads its start value
     * from config on every call.
     */
    private var adPosition = -1
    /**
     * Kept so that onDestroy can release it.
     */
    private var halfInterAd: Releasable? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeNewBinding {
        return FragmentHomeNewBinding.inflate(
            inflater, container, false
        )
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this, CataLogViewModelFactory()
        ).get(CataLogViewModel::class.java)
    }

    /**
     * Both toast objects show the same short toast; this one reports refresh errors and
     * ErrorToastCallback reports load-more errors.
     */
    private object ShowToastCallback : (String) -> Unit {
        override fun invoke(msg: String) {
            ToastUtils.showShort(msg)
        }
    }

    private object ErrorToastCallback : (String) -> Unit {
        override fun invoke(msg: String) {
            ToastUtils.showShort(msg)
        }
    }

    override fun onItemClick(
        wallpaperType: Int,
        item: StaticPic,
        position: Int
    ) {
        // Passes the adapter's whole list, ad entries included, so position indexes the same list
        // the grid shows.
        category?.let {
            HomeStaticDetailActivity.startActivity(
                requireContext(),
                category!!,
                page,
                adapter.data,
                position,
                2,
            )
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more reuses the current page and appends through showPics(loadMore = true). The
        // list isn't replaced.
        binding.refreshLayout.postDelayed({
            // Runs 250 ms later on the refresh layout. On error, showPics is never reached, so
            // finishLoadMore has to stop the spinner here.
            viewModel.requestPics(
                pic = RequestPic(
                    keyWord = category!!,
                    userId = AppConfig.UserState.userId,
                    customPage = page,
                    customSize = pageSize
                ),
                onSuccess = {
                    loaded = true
                    showPics(
                        it.list.toMutableList(),
                        true,
                    )
                }, onError = { ErrorToastCallback(it); binding.refreshLayout.finishLoadMore() }
            )
        }, 250)
    }


    override fun initData() {
        binding.recyclerView.adapter = this@HomeFragmentNew.adapter
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            2,
            RecyclerView.VERTICAL,
            false
        )
        lifecycleScope.launch {
            // For the "zice" channel this returns before loading or requesting anything, so the
            // grid stays empty until the user refreshes.
            if (AppConfig.getChannel() == "zice") return@launch
            showLoading()
            // The ad callback fills feedAds asynchronously, so the one-second delay gives ads a
            // chance to arrive before the first batch reaches insertAds; ads that arrive later
            // wait in feedAds for the next batch.
            withContext(Dispatchers.IO) {
                loadFeedAd()
            }
            delay(1000)
            viewModel.requestPics(
                pic = RequestPic(
                    category!!,
                    AppConfig.UserState.userId,
                    page,
                    pageSize
                ),
                onSuccess = {
                    totalPages = it.totalPages
                    showPics(
                        it.list.toMutableList(),
                        false,
                    )
                },
                onError = { msg -> ToastUtils.showShort(msg); dismissLoading() }
            )
        }
    }

    override fun initView() {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            init()
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps only configs where neither adSwitch nor detailedHalfInterSwitch is 0.
        val fullYesAds = AppConfig.AppSettings.adConfigList.filter {
            !((it.adSwitch == 0 || it.detailedHalfInterSwitch == 0))
        }
        val adCodeBean = pickHalfInterAd(fullYesAds)
        // An ad is requested only if a code was picked, it is non-empty, the user is not VIP and
        // banners are enabled; the listener overrides only defer to super.
        if (adCodeBean != null && !AppConfig.UserState.vip && AppConfig.AppSettings.bannerEnabled) {
            if (adCodeBean.adCode.isNotEmpty()) {
                halfInterAd = feedAdManager.getInterstitialAd(adCodeBean, requireActivity(), object :
                    AdListener {
                    override fun onAdError(adCode: String?, msg: String?, errorCode: Int?) {
                        super.onAdError(adCode, msg, errorCode)
                    }

                    override fun onAdShow(adCode: String?) {
                        super.onAdShow(adCode)
                    }

                    override fun onAdClose(adCode: String?, closeType: Int) {
                        super.onAdClose(adCode, closeType)
                    }
                }, false)
            }
        }
    }

    /**
     * Weighted random pick. For example, with weights 3, 1, 0 the total is 4 and random is 0..3:
     * values 0–2 pass at currentWeight 3 and pick the first entry, 3 picks the second, and the
     * zero-weight entry is never chosen. An empty list or a non-positive total returns null.
     */
    fun pickHalfInterAd(fullYesAds: List<ADBean>): AdCodeBean? {
        var totalWeight = 0
        for (item in fullYesAds) {
            totalWeight += item.detailedWeightValue
        }
        if (totalWeight <= 0) return null
        val random = Random.nextInt(totalWeight)
        var currentWeight = 0
        for (item in fullYesAds) {
            currentWeight += item.detailedWeightValue
            if (random < currentWeight) {
                Log.e("ADHalfInter: 广告正常选择", item.adName + item.detailedHalfInterCode)
                return AdCodeBean(
                    item.adName, item.detailedHalfInterCode
                )
            }
        }
        Log.e("ADHalfInter: 广告默认选择", "")
        return null
    }

    /**
     * Uses the same weighted pick as pickHalfInterAd, but over feedWeightValue, and returns the
     * feed code. An empty string means no ad, which loadFeedAd checks before loading.
     */
    fun pickFeedAdCode(fullYesAds: List<ADBean>): String {
        var totalWeight = 0
        for (item in fullYesAds) {
            totalWeight += item.feedWeightValue
        }
        if (totalWeight <= 0) return ""
        val random = Random.nextInt(totalWeight)
        var currentWeight = 0
        for (item in fullYesAds) {
            currentWeight += item.feedWeightValue
            if (random < currentWeight) {
                Log.e("ADFeed: 广告正常选择", item.adName + item.feedCode)
                return item.feedCode
            }
        }
        Log.e("ADFeed: 广告默认选择", "")
        return ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the interstitial together with the fragment.
        halfInterAd?.release()
    }

    override fun onResume() {
        super.onResume()
    }

    // Inserts the loaded feed ads into the list, starting after the configured position and then every configured step.
    private fun insertAds(pics: MutableList<StaticPic>): MutableList<StaticPic> {
        if (pics.size > 0) {
            if (AppConfig.AppSettings.adFeedConfig.isNotEmpty()) {
                val strings = AppConfig.AppSettings.adFeedConfig.split(",")
                // The config must hold at least two comma-separated integers, or split/toInt
                // throws. With "3,5" the first ad goes to index 8 only if the batch has at least 8
                // items, and the next needs 13. Ads that don't fit are still cleared below.
                adPosition = strings[0].toInt()
                val adStep = strings[1].toInt()
                for (ad in feedAds) {
                    if (pics.size >= adPosition + adStep) {
                        pics.add(
                            adPosition + adStep,
                            StaticPic(feedAd = ad)
                        )
                        adPosition += adStep
                    }
                }
                feedAds.clear()
            }
        }
        return pics
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh requests the current next page and replaces the list with it; once page is
        // past totalPages it starts over from page 1.
        if (page > totalPages) {
            page = 1
        }
        viewModel.requestPics(
            pic = RequestPic(
                category!!,
                AppConfig.UserState.userId,
                page,
                pageSize
            ),
            onSuccess = {
                showPics(
                    it.list.toMutableList(),
                    false,
                )
            }, onError = { ShowToastCallback(it); binding.refreshLayout.finishRefresh() }
        )
    }

    /**
     * Shares the weighted-pick and VIP/banner rules with the interstitial, but filters on
     * feedSwitch.
     */
    private fun loadFeedAd() {
        val fullYesAds = AppConfig.AppSettings.adConfigList.filter {
            !(it.adSwitch == 0 || it.feedSwitch == 0)
        }
        val feedAdCode = pickFeedAdCode(fullYesAds)
        if (!AppConfig.UserState.vip && AppConfig.AppSettings.bannerEnabled) {
            if (feedAdCode.isNotEmpty()) {
                // Each ad fills one grid column minus 8dp. For example, on a 1080 px wide screen
                // at 3x density, width is 540 − 24 = 516 and height is 516 × 15.4 / 9 ≈ 882.9,
                // passed as 882.
                val width =
                    (resources.displayMetrics.widthPixels / 2) - (DensityUtils.dp2px(requireContext(), 8))
                val height = width * 15.4 / 9;
                feedAdManager.getNativeAd(
                    requireContext(), feedAdCode, width, height.toInt(),
                    object : FeedAd.FeedCallback {
                        override fun onError(msg: String?, code: Int) {
                            Log.e(
                                "onAdLoaded:", "message:" + msg + "code==" + code
                            )
                        }

                        override fun onAdLoaded(ads: MutableList<TTFeedAd>?) {
                            Log.e("onAdLoaded:", "ads:" + ads)
                            // A successful load replaces any ads still waiting; an error only logs
                            // and leaves feedAds as it was.
                            feedAds.clear()
                            if (ads != null) feedAds.addAll(ads)
                        }
                    })
            }
        }
    }

    private fun showPics(
        pics: MutableList<StaticPic>,
        loadMore: Boolean
    ) {
        // This path is taken only when both the new batch and the adapter are empty. It shows the
        // empty layout in one column, stops both spinners and returns without advancing page.
        if (pics.size <= 0 && adapter.data.size <= 0) {
            adapter.setEmptyView(R.layout.layout_empty)
            binding.recyclerView.layoutManager =
                GridLayoutManager(
                    requireContext(),
                    1,
                    RecyclerView.VERTICAL,
                    false
                )
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            dismissLoading()
            return
        }
        lifecycleScope.launch {
            if (pics.isNotEmpty()) {
                val newList = insertAds(pics)
                // A refresh replaces the list and restores two columns, undoing the one-column
                // empty layout; load-more appends instead.
                if (!loadMore) {
                    adapter.setList(newList)
                    binding.recyclerView.layoutManager =
                        GridLayoutManager(
                            requireContext(), 2, RecyclerView.VERTICAL, false
                        )
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                } else {
                    adapter.addData(newList)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
                // After every non-empty batch, a new set of feed ads is requested for the next
                // batch.
                withContext(Dispatchers.IO) {
                    loadFeedAd()
                }
            } else {
                // This branch is reached with an empty batch while the adapter still has items, so
                // the layout is marked as having no more data.
                if (!loadMore) {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Advances even after an empty batch, so the next request moves past it.
            page += 1
            dismissLoading()

        }
    }

}
