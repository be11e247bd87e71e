/*
 * Shows one keyword's static wallpapers in a two-column grid and mixes native feed ads into the
 * pages. initData loads the first page, while pull-to-refresh and load-more fetch further pages
 * through CataLogViewModel. Each result goes through showPics, which inserts whatever ads
 * loadFeedAd has buffered in feedAds, updates the adapter and then requests a fresh ad batch for
 * the next page. currentPage is shared by every request path and is advanced only in showPics.
 * State kept in the companion object lets onResume replace the list, page and scroll position
 * once.
 */
package com.norroria.wallPaper.ui.cataLog.staticPaper

import android.os.Bundle
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdManager
import app.config.AppConfig
import ads.FeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentChildStaticWallBinding
import com.norroria.wallPaper.entity.ADBean
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.cataLog.CataLogViewModel
import com.norroria.wallPaper.ui.cataLog.CataLogViewModelFactory
import com.norroria.wallPaper.ui.cataLog.staticPaper.detail.StaticDetailActivity
import com.teldalio.framework.view.BaseVMFragment
import display.DensityUtils
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.toast.ToastUtils

/**
 * Acts as its own item-click, refresh and load-more listener, so the refresh layout and adapter
 * call straight back into the paging methods below.
 */
class StaticChildWallFragment : BaseVMFragment<CataLogViewModel, FragmentChildStaticWallBinding>(),
    StaticWallPaperAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Overwritten in initData by the "type" argument, which reads as 0 if the bundle lacks it.
     */
    var type = 1001
    var keyWord: String? = null
    private var typeName: String? = null
    var totalPages = 0

    private var firstPage = 1
    var pageSize = 20
    /**
     * Page number the next request will send; after a page is shown it already points one past it.
     */
    private var currentPage = 1
    private var dataList = mutableListOf<StaticPic>()

    private val adManager = AdManager()

    /**
     * Index of the last inserted ad within the current page list, reset from config on every
     * insertFeedAds call.
     */
    var adPosition = -1

    /**
     * Ads delivered by the most recent loadFeedAd callback, waiting for the next page to be
     * inserted into.
     */
    var feedAds = mutableListOf<TTFeedAd>()

    /**
     * wallId is read only on first access, so it must be set before initData attaches the adapter.
     */
    val adapter by lazy { StaticWallPaperAdapter(wallId.toInt(), this) }


    /**
     * Weighted random choice: with weights 3 and 1, total is 4 and r is 0..3; r 0..2 goes negative
     * on the first item, r 3 reaches 0 there and -1 on the second. An empty list or a zero total
     * gives an empty code.
     */
    private fun pickFeedCode(items: List<ADBean>): String {
        val total = items.sumOf { it.feedWeightValue }
        if (total <= 0) return ""

        var r = Random.nextInt(total)
        for (it in items) {
            r -= it.feedWeightValue
            if (r < 0) {
                Log.e("ADFeed: 广告正常选择", it.adName + it.feedCode)
                return it.feedCode
            }
        }
        Log.e("ADFeed: 广告默认选择", "")
        return ""
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChildStaticWallBinding {
        return FragmentChildStaticWallBinding.inflate(inflater,container,false)
    }

    /**
     * Inserts buffered ads into the page list in place, using config "a,b" as start offset a and
     * spacing b. With "2,5" the first ad goes to index 7 and the next to index 12, counting the ad
     * already inserted. Ads whose index falls past the list end are dropped. The config must hold
     * two integers separated by a comma, or split and toInt throw.
     */
    private fun insertFeedAds(mutableList: MutableList<StaticPic>): MutableList<StaticPic> {
        // 广告集合
        // 每{x}张 插入 x 广告位置
        if (mutableList.size > 0) {
            if (AppConfig.AppSettings.instance.adFeedConfig.isNotEmpty()) {
                val split = AppConfig.AppSettings.instance.adFeedConfig.split(",")
                adPosition = split[0].toInt()
                val feedCount = split[1].toInt()
                feedAds.forEach {
                    val insertIndex = feedCount + adPosition

                    if (mutableList.size >= insertIndex) {
                        mutableList.add(insertIndex, StaticPic(feedAd = it))
                        adPosition = insertIndex
                    }
                }
                // Buffered ads are discarded whether or not they fitted, so each batch is offered
                // to one page only.
                feedAds.clear()
            }

        }
        return mutableList
    }

    /**
     * Feed ads load only for non-VIP users with bannerEnabled set, and only when a config entry
     * with both switches on wins pickFeedCode.
     */
    private fun loadFeedAd() {
        val feedList = AppConfig.AppSettings.instance.adConfigList
            .filter { it.adSwitch != 0 && it.feedSwitch != 0 }
        val adCode = pickFeedCode(feedList)

        if (!AppConfig.UserState.instance.vip && AppConfig.AppSettings.instance.bannerEnabled) {
            if (adCode.isNotEmpty()) {
                // Each slot is half the screen width minus 8dp, in a 9:15.4 ratio. On a 1080px
                // screen at density 3 the width is 540-24=516 and the height is 882.
                val width = (requireContext().resources.displayMetrics.widthPixels) / 2 - DensityUtils.dp2px(requireContext(), 8)
                val height = (width * 15.4 / 9).toInt()

                adManager.getNativeAd(requireContext(), adCode, width, height, object : FeedAd.FeedCallback {
                    override fun onError(message: String?, code: Int) {
                        Log.e("onAdLoaded:", "message:" + message + "code==" + code)
                    }

                    override fun onAdLoaded(ads: MutableList<TTFeedAd>?) {
                        Log.e("onAdLoaded:", "ads:" + ads)
                        // The callback replaces the buffer, so an unused earlier batch is lost.
                        feedAds.clear()
                        ads?.let { feedAds.addAll(it) }
                    }
                })
            }
        }
    }


    private fun showPics(mutableList: MutableList<StaticPic> ,isLoadMore:Boolean) {
        // The empty view appears only when neither this response nor the adapter holds anything,
        // so an empty load-more leaves existing items alone.
        if (mutableList.isEmpty()&&adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.error_wallpaper)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            dismissLoading()
            return
        }

        lifecycleScope.launch {
            if (mutableList.isNotEmpty()) {
                insertFeedAds(mutableList)
                if (!isLoadMore) {
                    adapter.setList(mutableList)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                } else {
                    adapter.addData(mutableList)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }

                // The ad batch requested here is consumed by the next call to showPics.
                withContext(Dispatchers.IO) {
                    loadFeedAd()
                }

            } else {
                if (!isLoadMore) {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                }else{
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Runs for empty pages too, so a page with no more data still advances the counter.
            currentPage++
            dismissLoading()
        }
    }

    var loadingMore = false

    /**
     * keyWord!! requires the "keyWord" argument from newInstance.
     */
    private fun loadNextPage() {
        viewModel.loadStaticPapers(
            RequestPic(
                keyWord!!,
                userId = AppConfig.UserState.instance.userId,
                currentPage,
                pageSize
            ),
            onSuccess = { response ->
                loadingMore = true
                showPics(response.list.toMutableList(),true)
            },
            onError = { message ->
                ToastUtils.showShort(message)
                binding.refreshLayout.finishLoadMore()
            }
        )
    }

    override fun onItemClick(wallpaperType: Int, item: StaticPic, position: Int) {
        if (keyWord != null) {
            // currentPage passed here is the next unfetched page, and adapter.data includes any ad
            // items.
            StaticDetailActivity.startActivity(
                requireContext(),
                keyWord!!,
                currentPage,
                adapter.data,
                position
            )
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Loading starts 250 ms after the load-more gesture.
        binding.refreshLayout.postDelayed({
            loadNextPage()
        },250)

    }

    override fun initData() {
        arguments?.let {
            type = it.getInt("type")
            keyWord = it.getString("keyWord")
            typeName = it.getString("typeName")
        }
        binding.wallList.adapter = adapter
        binding.wallList.layoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager.VERTICAL, false)
        // Under the "zice" channel no data is requested at all.
        lifecycleScope.launch {
            if (AppConfig.getChannel() == "zice") {
                return@launch
            }

            showLoading()

            withContext(Dispatchers.IO) {
                // Ads already in feedAds when the first page arrives are inserted into it; a batch
                // delivered later is used on a following page.
                loadFeedAd()
            }

            delay(1000)

            viewModel.loadStaticPapers(
                RequestPic(
                    keyWord!!,
                    userId = AppConfig.UserState.instance.userId,
                    currentPage,
                    pageSize
                ),
                onSuccess = { response ->
                    totalPages = response.totalPages // 更新总页数
                    showPics(response.list.toMutableList(), false) // 显示图片
                },
                onError = { message ->
                    ToastUtils.showShort(message)
                    dismissLoading() // 隐藏加载框
                }
            )
        }
    }


    override fun initView() {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * These fields are shared by every instance and outlive any single fragment, so state set
     * through them reaches whichever instance resumes next.
     */
    companion object {


        fun newInstance(type: Int, typeName: String, keyWord: String): StaticChildWallFragment {
            val fragment = StaticChildWallFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("typeName", typeName)
            args.putString("keyWord", keyWord)
            fragment.arguments = args
            return fragment
        }

        private var scrollPosition: Int = 0
        fun setScrollPosition(pos: Int) { scrollPosition = pos  }

        // 页面状态记录（用于返回时恢复）
        private var savedPage: Int = 1
        fun setSavedPage(page: Int) { savedPage = page  }

        // 缓存图片数据
        private var cachedPics: MutableList<StaticPic>? = null
        fun setCachedPics(pics: MutableList<StaticPic>?) { cachedPics = pics }

    }

    var wallId: Long = 0


    /**
     * Runs once per cache fill: ad items are filtered out of the cached list, the adapter list is
     * replaced, the page counter is restored and the cache is emptied.
     */
    override fun onResume() {
        super.onResume()
        cachedPics?.takeIf { it.isNotEmpty() }?.let { pics ->
            dataList.clear()
            dataList.addAll(pics.filter { it.feedAd == null })
            adapter.setList(dataList) // 直接刷新数据
            // Posting defers the scroll until the RecyclerView has processed the new list.
            binding.wallList.post {
                binding.wallList.scrollToPosition(scrollPosition) // 恢复滚动位置
            }
            // 恢复页码并清空缓存
            currentPage = savedPage
            // Clears the very list object handed to setCachedPics.
            cachedPics?.clear()
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // totalPages is set only in initData, so it is 0 until the first page succeeds, and any
        // refresh then restarts from page 1. With 3 pages all loaded, currentPage is 4 and is
        // reset to 1. Otherwise the refresh replaces the list with the page currentPage points to.
        if (currentPage > totalPages) {
            currentPage = 1 // 重置到第一页
        }
        viewModel.loadStaticPapers(
            RequestPic(
                keyWord!!,
                userId = AppConfig.UserState.instance.userId,
                currentPage,
                pageSize
            ),
            onSuccess = { response ->
                showPics(response.list.toMutableList(), false) // 显示图片
            },
            onError = { message ->
                ToastUtils.showShort(message)
                binding.refreshLayout.finishRefresh()
            }
        )
    }

    /**
     * CataLogViewModelFactory builds the model, scoped to this fragment.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this, CataLogViewModelFactory()).get(CataLogViewModel::class.java)
    }

}
