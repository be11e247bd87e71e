/*
 * Shows, in a two-column grid, the dynamic wallpapers the current user has set, fetched page by
 * page through MineViewModel.loadMySettingsDynamic. initData sends the first request after 250 ms,
 * and each pull-up sends the next one after the same delay through onLoadMore; both build the
 * request from the stored user id, page and pageSize. Every response goes to applyPapers. That
 * method either shows a one-column empty view or replaces or appends the adapter items, then ends
 * the refresh layout's loading state and advances page. Tapping an item opens
 * MyDynamicDetailActivity.
 */
package com.norroria.wallPaper.ui.mine.settings

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import android.view.LayoutInflater
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.config.AppConfig
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentMyCollectedBinding
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.ui.cataLog.dynamicPaper.DynamicWallPaperAdapter
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import com.norroria.wallPaper.ui.mine.collect.MyDynamicDetailActivity
import com.teldalio.framework.view.BaseVMFragment
import kotlinx.coroutines.launch
import app.toast.showToast

/**
 *  @description:  我设置的动态壁纸页面
 */
class MySettingsDynamicFragment : BaseVMFragment<MineViewModel, FragmentMyCollectedBinding>(),
    OnLoadMoreListener, DynamicWallPaperAdapter.OnItemClickListener {

    companion object DynamicFragmentFactory {
        /**
         * @description: 实例化为Fragment类型
         */
        fun create(): MySettingsDynamicFragment {
            return MySettingsDynamicFragment()
        }
    }

    /**
     * Starts at 1 and goes up by one after each applied response. An empty first page
     * leaves it as is, so the next request asks for the same page again.
     */
    private var page = 1
    /**
     * Number of items asked for per request; applyPapers never compares the response size with it,
     * so a short page does not by itself mark the end of the list.
     */
    private var pageSize = 20
    /**
     * Built on first access, which happens in initView; it receives the fragment's id property and
     * this fragment as the listener that gets onItemClick.
     */
    val adapter: DynamicWallPaperAdapter by lazy {
        DynamicWallPaperAdapter(id, this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyCollectedBinding {
        return FragmentMyCollectedBinding.inflate(inflater, container, false)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, MineViewModelFactory()).get(MineViewModel::class.java)
    }

    override fun initData() {
        // Posted to the refresh layout's message queue, so refreshPapers runs on the main thread
        // about 250 ms later rather than inside initData.
        binding.refreshLayout.postDelayed(
            {
                refreshPapers()
            }, 250
        )

    }

    override fun initView() {
        binding.apply {
            refreshLayout.apply {
                setEnableRefresh(false)
                setOnLoadMoreListener(this@MySettingsDynamicFragment)
            }
            recyclerView.apply {
                adapter = this@MySettingsDynamicFragment.adapter
                // Two columns, top to bottom; applyPapers switches to one column for the empty
                // view and back to two when a first-load response has items.
                layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            }
        }
    }

    private fun refreshPapers() {

        // Same request as loadMorePapers but with isLoadMore false, so a non-empty result replaces
        // the adapter items. On error only a toast is shown and page is left unchanged.
        viewModel.loadMySettingsDynamic(
            RequestCollectPics(
                AppConfig.UserState.instance.userId,
                page,
                pageSize
            ), { data ->
                applyPapers(data.toMutableList(), false)
            }, onError = { err ->
                err.showToast()
            })

    }

    override fun onItemClick(wallpaperType: Int, item: DynamicPaper, position: Int) {
      // Passes adapter.data and the tapped position, so the detail screen opens at that item.
      MyDynamicDetailActivity.Navigator.startActivity(requireContext(),adapter.data,position,3)
    }

    /** 上拉刷新数据 */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Waits 250 ms before requesting; the footer stays in its loading state until applyPapers
        // calls finishLoadMore or finishLoadMoreWithNoMoreData.
        binding.refreshLayout.postDelayed({
            loadMorePapers()
        },250)

    }

    private  fun loadMorePapers(){
        // Asks for the current page, which applyPapers has already moved past the last applied
        // response; for example, after a first page of 20 items page is 2.
        viewModel.loadMySettingsDynamic(
            RequestCollectPics(
                AppConfig.UserState.instance.userId,
                page,
                pageSize
            ), { data ->
                applyPapers(data.toMutableList(), true)
            }, onError = { err ->
                err.showToast()
            })

    }


    /**
     * Picks one of several outcomes from three things: whether the response is empty, whether the
     * adapter already has items, and isLoadMore. Example: the first load returns 20 items, setList
     * shows them and page goes from 1 to 2. A load-more then returns 5, addData appends them and
     * page becomes 3. The next load-more returns none, so the footer shows no more data and page
     * becomes 4.
     */
    private fun applyPapers(mutableList: MutableList<DynamicPaper>, isLoadMore: Boolean) {
        /** #创建变量 用于判断返回数据是否为空*/
        val noDataCome = mutableList.isEmpty()
        when {
            /** #情况1：返回数据为空的情况，返回空UI */
            noDataCome && adapter.data.isEmpty() -> {
                adapter.data.clear()
                // One column lets the empty view span the full width; the two-column manager comes
                // back once a non-empty refreshPapers response arrives.
                binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1, GridLayoutManager.VERTICAL, false)
                adapter.setEmptyView(R.layout.my_empty_view)
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
            else -> {
                lifecycleScope.launch {
                    when {
                        !noDataCome -> {
                            when {
                                !isLoadMore -> {
                                    binding.recyclerView.layoutManager =
                                        GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false) /** #重置RecyclerView.LayoutManager */
                                    adapter.setList(mutableList)
                                    binding.refreshLayout.finishRefresh()
                                    binding.refreshLayout.finishLoadMore()

                                }
                                else -> {
                                    adapter.addData(mutableList) /** #将返回的数据 添加到Adapter中 */
                                    binding.refreshLayout.finishRefresh()
                                    binding.refreshLayout.finishLoadMore()
                                }
                            }
                        }
                        else -> {
                            // Empty response while items are already shown. A first-load response
                            // ends the refresh with no more data and calls setList(null). A
                            // load-more response only ends the footer with no more data. Neither
                            // case touches the layout manager.
                            when {
                                !isLoadMore -> {
                                    binding.refreshLayout.finishRefreshWithNoMoreData()
                                    adapter.setList(null)
                                }
                                else -> {
                                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                                }
                            }
                        }
                    }
                    // An empty first page stops above; any other response gets this far.
                    page++
                    dismissLoading()

                }
            }
        }
    }

}
