/*
 * Lists one user's uploaded dynamic wallpapers in a pull-to-refresh grid. The user id travels in
 * the fragment arguments. The first load runs shortly after setup, and each refresh restarts from
 * page 1; both ask MineViewModel for a page of results, which renderPics applies to the adapter.
 * renderPics switches between a two-column grid for content and a one-column grid for the empty
 * placeholder, finishes the refresh animation and advances the page counter. Tapping a tile opens
 * the detail screen with the adapter's whole list and the tapped position.
 */
package com.norroria.wallPaper.ui.user

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentMyCollectedBinding
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.entity.RequestUserPics
import com.norroria.wallPaper.ui.cataLog.dynamicPaper.DynamicWallPaperAdapter
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import com.norroria.wallPaper.ui.mine.collect.MyDynamicDetailActivity
import com.teldalio.framework.view.BaseVMFragment
import app.config.AppConfig
import app.toast.showToast
import kotlinx.coroutines.launch
import listener.PagingListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class UserUploadDynamicFragment : BaseVMFragment<MineViewModel, FragmentMyCollectedBinding>(),
    PagingListener, DynamicWallPaperAdapter.OnItemClickListener {

    companion object {
        /**
         * This lives in the companion object, so it is shared by every instance and holds the id
         * from the most recent newInstance call. Each fragment reads its own id from its
         * arguments.
         */
        private var sUserId: Long = 0L
        fun newInstance(userId: Long): UserUploadDynamicFragment {
            updateUserId(userId)
            return UserUploadDynamicFragment().apply { arguments = bundleOf("userId" to userId) }
        }
        private fun updateUserId(userId: Long) {
            sUserId = userId
        }
    }


    /**
     * The next page to request, counted from 1. renderPics advances it after each result that does
     * not end in the empty placeholder, and onRefresh resets it.
     */
    private var page = 1
    /**
     * The number of items asked for in each request.
     */
    private var pageSize = 20
    // From the arguments, so a fragment the system recreates asks for the same user's uploads.
    private val userId by lazy { requireArguments().getLong("userId") }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyCollectedBinding {
        return FragmentMyCollectedBinding.inflate(inflater, container, false)
    }


    /**
     * 初始化适配器
     */
    private val adapter: DynamicWallPaperAdapter by lazy {
        // The adapter is created on first access, in initView, and later renders reuse the same
        // instance.
        DynamicWallPaperAdapter(
            id, this
        )
    }


    override fun initData() {
        // The first request is posted on refreshLayout with a 250 ms delay, the same delay that
        // onRefresh uses.
        binding.refreshLayout.postDelayed({
            loadUserPics()
        }, 250)
    }

    override fun initView() {
        // Load-more is turned off, so only a pull-to-refresh reaches this fragment, through
        // onRefresh.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.recyclerView.setAdapter(adapter)
        // Two columns are used for content. renderPics swaps to one column for the empty
        // placeholder and back to two when results arrive.
        binding.recyclerView.setLayoutManager(
            GridLayoutManager(
                requireContext(),
                2,
                RecyclerView.VERTICAL,
                false
            )
        )
    }

    /**
     * Passed to the view model as the error callback, it shows the error message as a toast.
     */
    private object ShowErrorToastAlt : Function1<String, Unit> {
        override fun invoke(it: String) {
            it.showToast()
        }

    }


    private fun renderPics(mutableList: List<DynamicPaper>, isLoadMore: Boolean) {

        // Example: the first load returns an empty list while the adapter is empty, so this branch
        // shows the placeholder. If the adapter already holds items, an empty result skips this
        // branch and reaches the no-more-data path below.
        if (adapter.data.isEmpty() && mutableList.isEmpty()) {
            adapter.data.clear()
            // A single column lets the placeholder layout take the full width instead of one cell
            // of a two-column grid.
            binding.recyclerView.setLayoutManager(
                GridLayoutManager(
                    requireContext(),
                    1,
                    RecyclerView.VERTICAL,
                    false
                )
            )
            adapter.setEmptyView(R.layout.layout_no_data)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Returning here leaves page unchanged.
            return
        }
        lifecycleScope.launch {

            if (mutableList.isNotEmpty()) {
                // A result that is not a load-more replaces the list and restores two columns,
                // undoing the single-column empty layout.
                if (!isLoadMore) {
                    binding.recyclerView.setLayoutManager(
                        GridLayoutManager(
                            requireContext(),
                            2,
                            RecyclerView.VERTICAL,
                            false
                        )
                    )
                    adapter.setList(mutableList)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                } else {
                    // A load-more result is appended after the items already shown.
                    adapter.addData(mutableList)
                    //声明是否已完成刷新。
                    binding.refreshLayout.finishRefresh()
                    //声明后台加载已完成，结束上拉加载动画。
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                // An empty result while items are already shown keeps the list and marks the
                // layout as having no more data.
                if (!isLoadMore) {
                    //声明没有更多数据
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    //声明没有更多数据
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Example: the first load at page 1 returns 20 items, which are shown, and page
            // becomes 2. A refresh sets it back to 1 before requesting again.
            page++
            dismissLoading()
        }

    }

    //点击事件处理
    override fun onItemClick(wallpaperType: Int, item: DynamicPaper, position: Int) {
        // The whole adapter list and the tapped position are passed, so the detail screen opens at
        // that item within the full list.
        MyDynamicDetailActivity.startActivity(
            requireContext(),
            adapter.data,
            position,
            3
        )
    }

    private object ShowErrorToast : Function1<String, Unit> {
        override fun invoke(it: String) {
            it.showToast()
        }

    }

    /**
     * Requests the signed-in user's collected dynamic wallpapers, taking the id from AppConfig's
     * user state rather than userId. The result always renders as a replacement list.
     */
    private fun loadCollectedPics() {
        viewModel.loadCollectedDynamic(
            RequestCollectPics(
                AppConfig.UserState.instance.userId,
                page,
                pageSize
            ),
            {
                renderPics(it.toMutableList(), false)
            },
            ShowErrorToastAlt
        )
    }

    private fun loadUserPics() {
        // Requests the arguments' user's uploads at the current page. Success always goes through
        // renderPics as a replacement, not an append.
        viewModel.fetchUserDynamicWallpapers(
            RequestUserPics(
                userId,
                page,
                pageSize
            ),
            {
                renderPics(it.toMutableList(), false)
            },
            ShowErrorToast
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Delayed by the same 250 ms as the first load.
        binding.refreshLayout.postDelayed({
            // A refresh starts this user's uploads again from the first page.
            page = 1
            loadUserPics()
        }, 250)
    }

    override fun initViewModel() {
        // Scoped to this fragment, so each fragment instance gets its own MineViewModel rather
        // than sharing the activity's.
        viewModel = (
            ViewModelProvider(
                this,
                MineViewModelFactory()
            ).get(MineViewModel::class.java)
        )
    }
}
