/*
 * Paged grid of the user's collected dynamic wallpapers. Loading starts from initData after a 250
 * ms delay and continues only through the load-more gesture, since pull-to-refresh is disabled.
 * Each page is requested from MineViewModel with the stored user id, pageIndex and pageSize.
 * applyPaperList then replaces or appends the adapter's data, switches between a two-column grid
 * and a one-column empty view, and advances pageIndex. Tapping an item opens
 * MyDynamicDetailActivity with the whole current list and the tapped position.
 */
package com.norroria.wallPaper.ui.mine.collect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentMyCollectedBinding
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.ui.cataLog.dynamicPaper.DynamicWallPaperAdapter
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import com.teldalio.framework.view.BaseVMFragment
import app.config.AppConfig
import kotlinx.coroutines.launch
import listener.PagingListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.toast.ToastUtils

class MyCollectedDynamicFragment : BaseVMFragment<MineViewModel, FragmentMyCollectedBinding>(), PagingListener, DynamicWallPaperAdapter.OnItemClickListener {
    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            MineViewModelFactory()
        )[MineViewModel::class.java]
    }
    /**
     * Next page to request, starting at 1; applyPaperList increments it after each response except
     * the initial empty case.
     */
    private var pageIndex : Int = 1
    private var pageSize: Int = 20

    companion object {
        fun newInstance(): MyCollectedDynamicFragment {
            return MyCollectedDynamicFragment()
        }
    }
    /**
     * Created on first access and shared by the RecyclerView and onItemClick, which passes the
     * adapter's current data list on to the detail screen.
     */
    private val adapter: DynamicWallPaperAdapter by lazy {
        DynamicWallPaperAdapter(id, this)
    }
    override fun initView() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                GridLayoutManager(requireContext(), 2, VERTICAL, false)
        }
    }

    override fun initData() {
        binding.refreshLayout.postDelayed({
            reloadPage(this)
        }, 250)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.refreshLayout.postDelayed({
            loadMorePage(this)
        }, 250)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyCollectedBinding {
        return FragmentMyCollectedBinding.inflate(inflater, container, false)
    }

    override fun onItemClick(wallpaperType: Int, item: DynamicPaper, position: Int) {
        MyDynamicDetailActivity
            .startActivity(requireContext(), adapter.data, position, 3)
    }

    private fun reloadPage(fragment: MyCollectedDynamicFragment) {
        fragment.viewModel.loadCollectedDynamic(
            entity = RequestCollectPics(AppConfig.UserState.instance.userId, pageIndex, pageSize),
            success = {
                fragment.applyPaperList(it.toMutableList(), false)
            }, failure = {
                ToastUtils.showToast(it)
            }
        )
    }

    /**
     * Same request as reloadPage with the current pageIndex; only the isLoadMore flag passed to
     * applyPaperList differs, so new items are appended instead of replacing the list.
     */
    private fun loadMorePage(fragment: MyCollectedDynamicFragment) {

        fragment.viewModel.loadCollectedDynamic(
            entity = RequestCollectPics(AppConfig.UserState.instance.userId, pageIndex, pageSize),
            success = {
                fragment.applyPaperList(it.toMutableList(), true)
            }, failure = {
                ToastUtils.showToast(it)
            }
        )
    }

    fun applyPaperList(mutableList: List<DynamicPaper>, isLoadMore: Boolean) {
        // Nothing collected at all: show the empty view in a single column
        if (adapter.data.isEmpty()) {
            if (mutableList.isEmpty()) {
                adapter.data.clear()
                binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1, VERTICAL, false)
                adapter.setEmptyView(R.layout.item_no_data)
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Returns before the coroutine is launched, so pageIndex keeps its value and
                // dismissLoading is not reached on this path.
                return
            }
        }
        lifecycleScope.launch {
            if (mutableList.isNotEmpty()) {
                if (!isLoadMore) {
                    // A first page restores the two-column layout, which the empty case may have
                    // replaced with one column, and setList replaces the current items.
                    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, VERTICAL, false)
                    adapter.setList(mutableList)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                } else {
                    adapter.addData(mutableList)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                // An empty page while items are already shown marks no more data, on the refresh
                // or the load-more side according to the flag.
                if (!isLoadMore) {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Worked example: the first load returns 20 items, so the grid shows 20 and pageIndex
            // goes from 1 to 2; a later load-more returning nothing calls
            // finishLoadMoreWithNoMoreData, and pageIndex still goes from 2 to 3.
            pageIndex++
            dismissLoading()
        }
    }
}
