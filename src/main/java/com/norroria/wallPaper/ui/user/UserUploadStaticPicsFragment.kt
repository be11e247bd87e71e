/*
 * Shows one user's uploaded static wallpapers in a two-column grid, one page at a time. Loading
 * starts 250 ms after initData and again 250 ms after each load-more gesture. Both paths go
 * through loadUserPics, which sends userId, page and pageSize to MineViewModel and hands the
 * result to setPics. setPics shows an empty view, replaces the list or appends to it, then
 * advances page so the next request asks for the following page. Pull-to-refresh is switched off,
 * so page only moves forward.
 */
package com.norroria.wallPaper.ui.user

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentMyCollectedBinding
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.entity.RequestUserPics
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.cataLog.staticPaper.StaticWallPaperAdapter
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import com.norroria.wallPaper.ui.mine.collect.MyStaticDetailActivity
import com.teldalio.framework.view.BaseVMFragment
import app.config.AppConfig
import kotlinx.coroutines.launch
import listener.PagingListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.toast.ToastUtils

class UserUploadStaticPicsFragment : BaseVMFragment<MineViewModel, FragmentMyCollectedBinding>(),
    PagingListener, StaticWallPaperAdapter.OnItemClickListener {
    /**
     * Page number for the next request. It starts at 1 and setPics advances it after every
     * response except the one that leads to the empty view.
     */
    var page = 1
    var pageSize = 20
    /**
     * The user newInstance was given, kept in the arguments, so a fragment the system recreates
     * shows the same user's pictures.
     */
    val userId: Long by lazy { requireArguments().getLong("userId") }

    /**
     * Built on first use with the fragment's id and this fragment as its item click listener.
     * setPics fills adapter.data, and onItemClick hands that list to the detail screen.
     */
    val adapter: StaticWallPaperAdapter by lazy {
        StaticWallPaperAdapter(id, this)
    }

    /**
     * Passes the whole loaded list and the tapped index, so the detail screen can page through
     * everything loaded so far.
     */
    override fun onItemClick(wallpaperType: Int, item: StaticPic, position: Int) {
        MyStaticDetailActivity.startActivity(requireContext(), adapter.data, position, 3)
    }

    /**
     * The first page is requested 250 ms later, posted on the refresh layout so the request starts
     * on the main thread.
     */
    override fun initData() {
        binding.refreshLayout.postDelayed({
            loadUserPics()
        }, 250)
    }

    override fun initView() {
        // Only load-more is enabled: pages are appended and the list is never reloaded from page
        // 1.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
    }

    /**
     * The delayed call passes isLoadMore = true, so setPics appends this page instead of replacing
     * the list.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.refreshLayout.postDelayed({
            loadUserPics(true)
        }, 250)
    }

    /**
     * If nothing is shown yet and the result is empty, it switches to one column, shows
     * view_empty, stops both indicators and returns without advancing page. For example, a user
     * with no uploads gets an empty page 1 and sees the empty view.
     */
    private fun setPics(mutableList: List<StaticPic>, isLoadMore: Boolean) {
        if (adapter.data.isEmpty() && mutableList.isEmpty()) {
            adapter.data.clear()
            binding.recyclerView.layoutManager =
                GridLayoutManager(requireContext(), 1, GridLayoutManager.VERTICAL, false)
            adapter.setEmptyView(R.layout.view_empty)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            return
        }
        // A non-empty first page resets two columns and replaces the list, and a non-empty later
        // page is appended. An empty result marks no more data for whichever gesture is running.
        lifecycleScope.launch {
            if (mutableList.isNotEmpty()) {
                if (!isLoadMore) {
                    binding.recyclerView.layoutManager =
                        GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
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
            // Reached for every case above, including an empty later page; after pages 1 and 2
            // have loaded, page is 3.
            page++
            dismissLoading()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            MineViewModelFactory()
        ).get(MineViewModel::class.java)
    }

    /**
     * Builds the request from the signed-in user in AppConfig instead of userId, and always treats
     * the result as a first page.
     */
    private fun loadCollectedPics() {
        var requestParams = RequestCollectPics(AppConfig.UserState.instance.userId, page, pageSize)
        viewModel.loadCollectedStatic(requestParams, {
            setPics(it.toMutableList(), false)
        }, {
            ToastUtils.showShort(it)
        })
    }

    /**
     * Success goes to setPics with the given isLoadMore, and failure shows the callback's value as
     * a short toast. The default false is used for the initial load.
     */
    private fun loadUserPics(isLoadMore: Boolean = false) {
        var requestParams = RequestUserPics(userId, page, pageSize)
        viewModel.fetchUserStaticWallpapers(requestParams, {
            setPics(it.toMutableList(), isLoadMore)
        }, {
            ToastUtils.showShort(it)
        })
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentMyCollectedBinding.inflate(inflater, container, false)

    companion object {
        // newInstance writes this on each call; the fragment itself reads its user from arguments.
        var pendingUserId: Long = 0
        // Records the id in pendingUserId and also stores it under the "userId" key, which the
        // lazy userId property reads.
        fun newInstance(userId: Long): UserUploadStaticPicsFragment {
            this.setUserId(userId)

            return UserUploadStaticPicsFragment().apply { arguments = bundleOf("userId" to userId) }

        }

        fun setUserId(userId: Long) {
            pendingUserId = userId
        }
    }
}
