/*
 * Shows, in a two-column grid, the static pictures the current user has set, fetched through
 * MineViewModel.loadMySettingsStatic. initData sends one request for page and pageSize after 250
 * ms. applyPics then shows the result or a one-column empty view and advances page. Pulling up
 * calls onLoadMore, which only ends the footer's loading state after two seconds. Tapping a
 * picture opens MyStaticDetailActivity.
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
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.cataLog.staticPaper.StaticWallPaperAdapter
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import com.norroria.wallPaper.ui.mine.collect.MyStaticDetailActivity
import com.teldalio.framework.view.BaseVMFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.toast.showToast

/**
 *  @description: 我设置的静态壁纸
 */
class MySettingsStaticPicsFragment : BaseVMFragment<MineViewModel, FragmentMyCollectedBinding>(),
    OnLoadMoreListener, StaticWallPaperAdapter.OnItemClickListener {

    companion object StaticFragmentFactory {
        fun create(): MySettingsStaticPicsFragment {
            return MySettingsStaticPicsFragment()
        }
    }

    /**
     * Starts at 1; applyPics adds one after every response except an empty one that arrives while
     * the adapter is empty. Only refreshPics reads it.
     */
    private var page = 1
    private var pageSize = 20

    /**
     * Created lazily on first access in initView, with the fragment's id property and this
     * fragment as the item click listener.
     */
    val adapter: StaticWallPaperAdapter by lazy {
        StaticWallPaperAdapter(id, this)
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
        // Runs refreshPics on the main thread about 250 ms later through the refresh layout's
        // message queue.
        binding.refreshLayout.postDelayed({
            refreshPics()
        }, 250)
    }

    override fun initView() {
        binding.apply {
            refreshLayout.apply {
                // Pull-down refresh is off; pulling up still reaches onLoadMore below.
                setEnableRefresh(false)
                setOnLoadMoreListener(this@MySettingsStaticPicsFragment)
            }
            recyclerView.apply {
                adapter = this@MySettingsStaticPicsFragment.adapter
                layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)


            }
        }

    }

    override fun onItemClick(wallpaperType: Int, item: StaticPic, position: Int) {
        // Hands the detail screen the whole adapter.data list and the tapped position rather than
        // the single item.
        MyStaticDetailActivity.startActivity(requireContext(), adapter.data, position, 3)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Sends no request: the coroutine waits 2000 ms and then ends the footer's loading state.
        // lifecycleScope cancels it if the fragment's lifecycle ends first.
        lifecycleScope.launch {
            delay(2000)
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun refreshPics() {

        // The request is built from the stored user id, page and pageSize, and a response is
        // applied with isLoadMore false. On error only a toast is shown, leaving page unchanged.
        viewModel.loadMySettingsStatic(
            RequestCollectPics(
                AppConfig.UserState.instance.userId,
                page,
                pageSize
            ), { data ->
                applyPics(data.toMutableList(), false)
            }, onError = { err ->
                err.showToast()
            })

    }


    private fun applyPics(mutableList: MutableList<StaticPic>, isLoadMore: Boolean) {
        // The empty view is used only when adapter.data and the response are both empty. Any other
        // case goes to the else branch.
        val empty = adapter.data.isEmpty()
        val noDataCome = mutableList.isEmpty()
        when {
            empty && noDataCome -> {
                adapter.data.clear()
                // One column, so the empty view spans the grid's width; a later non-empty response
                // with isLoadMore false restores two columns.
                binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1, GridLayoutManager.VERTICAL, false)
                adapter.setEmptyView(R.layout.my_empty_view)
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
            else -> {
                // UI updates run in lifecycleScope, so they are skipped if the fragment's
                // lifecycle has already ended.
                lifecycleScope.launch {
                    when {
                        // A non-empty response replaces the items when isLoadMore is false and
                        // appends them otherwise. For example, 20 pictures on the first call
                        // replace the empty list and page goes from 1 to 2.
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
                            when {
                                !isLoadMore -> {
                                    // Reached when the response is empty but adapter.data is not.
                                    // The items already present are not replaced.
                                    binding.refreshLayout.finishRefreshWithNoMoreData()
                                }
                                else -> {
                                    // With isLoadMore true and an empty response, only the footer
                                    // is marked as having no more data.
                                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                                }
                            }
                        }
                    }
                    // This also runs after an empty response when adapter.data still has items.
                    page++
                    dismissLoading()
                }
            }

        }

    }
}
