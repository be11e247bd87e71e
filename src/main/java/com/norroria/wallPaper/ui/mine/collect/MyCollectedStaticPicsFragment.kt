/*
 * Shows the signed-in user's collected static pictures in a paged two-column grid. initData asks
 * for the first page after a 250 ms delay, and onLoadMore asks for whatever page the shared `page`
 * counter holds next. Both hand their results to showPics. showPics replaces or appends the
 * adapter's data, ends the refresh layout's spinners and advances `page`. A click on an item opens
 * a detail activity with the adapter's whole list and the clicked position.
 */
package com.norroria.wallPaper.ui.mine.collect

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import android.view.LayoutInflater
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentMyCollectedBinding
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.cataLog.staticPaper.StaticWallPaperAdapter
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import com.teldalio.framework.view.BaseVMFragment
import kotlinx.coroutines.launch
import app.config.AppConfig.UserState
import app.toast.ToastUtils

class MyCollectedStaticPicsFragment: BaseVMFragment<MineViewModel, FragmentMyCollectedBinding>(),
    OnLoadMoreListener, StaticWallPaperAdapter.OnItemClickListener {

    companion object{
        fun newInstance() = MyCollectedStaticPicsFragment()
    }
    /**
     * Next page to request; showPics bumps it after every reply except the empty first one, so
     * page 1, then load-more asks for 2, 3 and so on.
     */
    var page = 1
    /**
     * Built lazily with the fragment's id and the fragment itself as the item-click listener.
     */
    private val adapter: StaticWallPaperAdapter by lazy{
        StaticWallPaperAdapter(
            this.id,
            this
        )
    }
    var pageSize = 20
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyCollectedBinding =
        FragmentMyCollectedBinding.inflate(inflater, container, false)

    override fun initData() {
        // Runs on the main thread 250 ms later; errors come back as a toast and leave `page`
        // unchanged.
        binding.refreshLayout.postDelayed({
            viewModel.loadCollectedStatic(
                RequestCollectPics(
                    customPage = page,
                    customSize = pageSize,
                    userId = UserState.instance.userId
                ), {
                    showPics(it.toMutableList(), false)
                }, {
                    ToastUtils.showToast(it)
                }
            )
        }, 250)
    }

    override fun initView() {
        // Pull-to-refresh is off, so only load-more moves through the pages.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            MineViewModelFactory()
        ).get(MineViewModel::class.java)
    }

    //RefreshLayout
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the current (next) page and appends it; an empty page ends the list.
        binding.refreshLayout.postDelayed({
            viewModel.loadCollectedStatic(
                RequestCollectPics(
                    customPage = page,
                    customSize = pageSize,
                    userId = UserState.instance.userId
                ), {
                    showPics(it.toMutableList(), true)
                }, {
                    ToastUtils.showToast(it)
                }
            )
        }, 250)
    }

    private fun showPics(mutableList: List<StaticPic>, isLoadMore: Boolean) {

        // This branch runs only when nothing is shown yet and the reply is empty. It switches to
        // one column, shows the empty-collection layout and ends both spinners. It returns before
        // `page++`, so the counter stays at its current value.
        if (adapter.data.isEmpty() && mutableList.isEmpty()) {
            adapter.data.clear()
            binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
            adapter.setEmptyView(R.layout.linear_layout_empty_blank_collect)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            return
        }

        // A non-empty first load restores the two-column grid that the empty state may have
        // replaced, then sets the list. Load-more appends instead. An empty reply marks no more
        // data on whichever spinner was used.
        lifecycleScope.launch {
            if (mutableList.isNotEmpty()) {
                if (!isLoadMore) {
                    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
                    adapter.setList(mutableList)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                } else {
                    adapter.addData(mutableList)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                if (!isLoadMore) {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // This also counts an empty page: if page 3 comes back empty, `page` becomes 4.
            page++
            dismissLoading()
        }
    }

    override fun onItemClick(wallpaperType: Int, item: StaticPic, position: Int) {
        // Hands over the adapter's current list and the clicked index, together with the fixed
        // value 3.
        MyStaticDetailActivity.startActivity(requireContext(), adapter.data, position, 3)
    }
}
