/*
 * Shows a two-column, paged grid of dynamic wallpapers for one keyword and mixes native feed ads
 * into each page. initData reads the arguments, starts an ad load and, after a pause, requests the
 * first page. onRefresh and onLoadMore request currentPage through the view model, and every
 * successful response goes through showPapersOrEmpty. That method splices pending ads in with
 * insertAds, updates the adapter, starts the next ad load and advances currentPage. Ads wait in
 * feedAds between a load and the page that uses them, while the companion object holds a list,
 * scroll position and page that onResume restores once.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import android.os.Bundle
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentChildStaticWallBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.ui.cataLog.CataLogViewModel
import com.norroria.wallPaper.ui.cataLog.CataLogViewModelFactory
import com.norroria.wallPaper.ui.cataLog.dynamicPaper.play.DynamicPlayActivity
import com.teldalio.framework.view.BaseVMFragment
import display.DensityUtils
import kotlinx.coroutines.Dispatchers
import app.toast.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config.AppConfig
import app.config.AppConfig.AppSettings
import app.config.AppConfig.UserState
import app.ads.AdManager
import ads.FeedAd
import kotlin.random.Random

class DynamicChildWallFragment : BaseVMFragment<CataLogViewModel, FragmentChildStaticWallBinding>(),
    DynamicWallPaperAdapter.OnItemClickListener, OnRefreshListener ,OnLoadMoreListener {

    /**
     * Fixed at 0 and passed to the adapter as its column width.
     */
    val columnWidth: Long = 0
    private var typeName: String? = null
    var keyWord: String? = null
        private set
    var totalPages: Int = 0
    var loaded = false
    /**
     * Replaced in initData by the "type" argument; Bundle.getInt yields 0 if that key is absent.
     */
    var type: Int = 1001
        private set
    private var startPage: Int = 1
    var pageSize: Int = 20
    /**
     * Page number sent with the next request. It starts at 1, rises after each response handled
     * past the empty-view branch, and is reset by onRefresh and onResume.
     */
    private var currentPage: Int = 1
    /**
     * Holds the list onResume restores, with ad entries removed.
     */
    var loadedPapers: MutableList<DynamicPaper> = mutableListOf()

    /**
     * Created on first use, with this fragment as the item-click listener.
     */
    val adapter: DynamicWallPaperAdapter by lazy {
        DynamicWallPaperAdapter(
            columnWidth.toInt(),
            this
        )
    }

    //广告
    private val adManager = AdManager()
    /**
     * Index of the most recently inserted ad; insertAds resets it from the config on every call.
     */
    var adPosition = -1
    /**
     * Ads from the latest loadFeedAds callback waiting to go into the next page; emptied by
     * insertAds and replaced by each new load.
     */
    var feedAds = mutableListOf<TTFeedAd>()
    /**
     * Weighted random choice. With weights 3 and 1 the total is 4 and randomValue is 0..3, so
     * values 0-2 pick the first code and 3 picks the second. An empty list or all-zero weights
     * return an empty string.
     */
    private fun pickWeightedAdCode(items: List<ADBean>): String {
        // 计算权重总和
        val totalWeight = items.sumOf { it.feedWeightValue }
        // Random.nextInt needs a positive bound, so a zero total falls back to 0, which then
        // matches no item.
        val randomValue = if (totalWeight > 0) Random.nextInt(totalWeight) else 0

        // 累计权重并匹配编码
        var currentWeight = 0
        for (item in items) {
            currentWeight += item.feedWeightValue
            if (randomValue < currentWeight) {
                Log.e("ADFeed: 广告正常选择", item.adName + item.feedCode)
                return item.feedCode
            }
        }
        Log.e("ADFeed: 广告默认选择", "")
        return ""
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChildStaticWallBinding {
        return FragmentChildStaticWallBinding.inflate(inflater, container, false)
    }

    /**
     * Inserts the pending feed ads into pagingList in place and returns the same list.
     * AppSettings.adFeedConfig must hold two comma-separated integers, start and step; anything
     * else throws. With "2,5" the first ad goes at index 7 and the next at 12. An ad is inserted
     * only if the list is long enough; all pending ads are cleared afterwards, so any that did not
     * fit are dropped.
     */
    private fun insertAds(pagingList: MutableList<DynamicPaper>): MutableList<DynamicPaper> {
        // An empty page inserts nothing and leaves feedAds in place for a later page.
        if (pagingList.size > 0) {
            if (AppSettings.adFeedConfig.isNotEmpty()) {
                val strList = AppSettings.adFeedConfig.split(",")
                adPosition = strList[0].toInt()
                val num = strList[1].toInt()
                for (i in feedAds) {
                    // Checks the size after earlier insertions, so each ad shifts the later slots.
                    // An index equal to the size appends the ad at the end.
                    if (pagingList.size >= adPosition + num) {
                        pagingList.add(
                            adPosition + num,
                            element = DynamicPaper(feedAd = i)
                        )
                        adPosition += num
                    }
                }
                feedAds.clear()
            }
        }
        return pagingList
    }

    /**
     * 加载信息流广告
     */
    private fun loadFeedAds() {
        // Keeps only configs whose ad switch and feed switch are both non-zero.
        val adConfig = mutableListOf<ADBean>().apply {
            for (i in AppSettings.adConfigList){
                if (i.adSwitch!=0 && i.feedSwitch!=0){
                    this.add(i)
                }
            }
        }
        val adKey = pickWeightedAdCode(adConfig)
        // VIP users, or a disabled banner setting, get no ad request at all, so feedAds stays as
        // it was.
        if (!UserState.vip && AppSettings.bannerEnabled) {
            if (adKey.isNotEmpty()) {
                val context = requireContext()
                // Half the screen width minus 8dp, with a 9:15.4 height. On a 1080 px screen where
                // 8dp is 24 px, width is 516 and height is 516*15.4/9 = 882.9, truncated to 882.
                val width = requireContext().resources.displayMetrics.widthPixels / 2 -
                        DensityUtils.dp2px(requireContext(), 8)
                val pHeight = width * 15.4 / 9
                adManager.getNativeAd(
                    context,
                    adKey,
                    width, pHeight.toInt(),
                    object : FeedAd.FeedCallback {
                        // A failed load is only logged, and ads already pending stay in feedAds.
                        override fun onError(message: String?, code: Int) {
                            Log.e("onAdLoaded:", "message:" + message + "code==" + code)
                        }

                        override fun onAdLoaded(ads: MutableList<TTFeedAd>?) {
                            Log.e("onAdLoaded:", "ads:" + ads)
                            // Replaces rather than adds to the pending ads, so an unused earlier
                            // batch is lost.
                            feedAds.clear()
                            ads?.let {
                                feedAds.addAll(it)
                            }

                        }
                    }
                )
            }
        }
    }

    /**
     * An empty page with an empty adapter shows the empty view and returns early without advancing
     * currentPage.
     */
    private fun showPapersOrEmpty(pagingList: MutableList<DynamicPaper>, isLoadMore: Boolean) {
        if (pagingList.isEmpty() && adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_no_wallpaper_data)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            dismissLoading()
            return
        }
        lifecycleScope.launch {
            if (pagingList.isNotEmpty()) {
                // insertAds changes pagingList in place, so data and pagingList are the same list.
                val data = insertAds(pagingList)
                if (!isLoadMore) {
                    adapter.setList(data)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                } else {
                    adapter.addData(data)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
                // 异步加载广告
                withContext(Dispatchers.IO) {
                    loadFeedAds()
                }
            } else if (!isLoadMore) {
                // An empty refresh while rows exist clears the grid and marks that no more data
                // follows.
                binding.refreshLayout.finishRefreshWithNoMoreData()
                adapter.setList(null)
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // Advances after every response past the empty view above, including empty pages, so
            // currentPage always names the next page to fetch.
            currentPage += 1
            dismissLoading()
        }
    }


    // Requests the current page after a short delay and appends it to the list.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.refreshLayout.postDelayed({
            // keyWord!! throws if the fragment was created without a "keyWord" argument.
            viewModel.loadDynamicPapers(
                RequestPic(keyWord!!, UserState.userId, currentPage, pageSize),
                {
                    // Set only on a successful load-more.
                    loaded = true
                    showPapersOrEmpty(it.list.toMutableList(), true)
                },
                { message ->
                    ToastUtils.showToast(message)
                    // On failure the load-more indicator stops and currentPage stays, so the next
                    // attempt asks for the same page.
                    binding.refreshLayout.finishLoadMore()
                }
            )
        }, 250)
    }

    /**
     * Arguments must be read before the requests below, which use keyWord and the page counters.
     */
    override fun initData() {
        arguments?.let {
            type = it.getInt("type")
            keyWord = it.getString("keyWord")
            typeName = it.getString("typeName")
        }
        binding.wallList.adapter = adapter
        binding.wallList.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        lifecycleScope.launch {
            // On one specific channel value, neither ads nor papers are loaded here.
            if (AppConfig.getChannel() != "zice"){
                showLoading()
                withContext(Dispatchers.IO) { loadFeedAds() }
                // Ads returned within this pause are already in feedAds when the first page is
                // shown.
                delay(1000)
                viewModel.loadDynamicPapers(
                    RequestPic(keyWord!!, UserState.userId ,currentPage, pageSize),
                    {
                        // totalPages is set only here and is later used by onRefresh to wrap
                        // currentPage.
                        totalPages = it.totalPages
                        showPapersOrEmpty(it.list.toMutableList(), false)
                    },
                    { message ->
                        dismissLoading()
                        ToastUtils.showToast(message)
                    }
                )
            }

        }

    }

    /**
     * The fragment handles both pull-to-refresh and load-more itself.
     */
    override fun initView() {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * Restores the companion's cached list once and then clears it, so later resumes leave the
     * grid untouched. The list cleared is the one passed to setCachedPapers.
     */
    override fun onResume() {
        super.onResume()
        cachedPapers?.let { cachedPapers ->
            if (cachedPapers.isNotEmpty()) {
                loadedPapers.clear()
                // Ad entries are removed, so restored rows contain only wallpapers.
                loadedPapers.addAll(cachedPapers.filter { it.feedAd == null })
                adapter.setList(loadedPapers)
                // The scroll is posted so it runs after the new list is laid out.
                binding.wallList.post {
                    binding.wallList.scrollToPosition(scrollPosition)
                }
                // Continues paging from the page handed in through setSavedPage.
                currentPage= savedPage
                cachedPapers.clear()
            }
        }
    }
    /**
     * Its fields are shared by every instance of this fragment, not held per fragment.
     */
    companion object Factory {
        private var cachedPapers: MutableList<DynamicPaper>? = null
        private var scrollPosition: Int = 0
        private var savedPage: Int = 1

        /**
         * Packs the three values under the keys that initData reads back.
         */
        fun newInstance(type: Int, typeName: String, keyWord: String): DynamicChildWallFragment {
            val fragment = DynamicChildWallFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("typeName", typeName)
            args.putString("keyWord", keyWord)
            fragment.arguments = args
            return fragment
        }
        fun setScrollPosition(position: Int) {
            scrollPosition = position
        }
        fun setCachedPapers(lastViewWallPapers: MutableList<DynamicPaper>?) {
            cachedPapers = lastViewWallPapers
        }
        fun setSavedPage(currentPage: Int) {
            savedPage = currentPage
        }
    }
    /**
     * Opens the player with the keyword, current page, full adapter list (ad entries included) and
     * tapped position. Nothing happens if keyWord is null.
     */
    override fun onItemClick(
        wallpaperType: Int,
        item: DynamicPaper,
        position: Int
    ) {
        keyWord?.let {
            DynamicPlayActivity.startActivity(
                requireContext(),
                it,
                currentPage,
                adapter.data,
                position
            )
        }
    }
    /**
     * Wraps to page 1 only once currentPage has passed totalPages. With totalPages 3, after page 3
     * loads currentPage is 4, and a refresh fetches page 1. Otherwise a refresh fetches the next
     * page and replaces the list with it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (currentPage > totalPages) {
            currentPage = 1
        }
        // A successful result replaces the adapter list, because showPapersOrEmpty is called with
        // isLoadMore false.
        viewModel.loadDynamicPapers(
            RequestPic(keyWord!!, UserState.userId, currentPage, pageSize),
            {
                showPapersOrEmpty(it.list.toMutableList(), false)
            },
            { message ->
                ToastUtils.showToast(message)
                binding.refreshLayout.finishRefresh()
            }
        )
    }
    /**
     * The view model is scoped to this fragment and built by CataLogViewModelFactory.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this, CataLogViewModelFactory())[CataLogViewModel::class.java]
    }


}
