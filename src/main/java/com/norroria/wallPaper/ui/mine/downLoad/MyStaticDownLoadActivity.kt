/*
 * Lists the current user's downloaded static wallpapers in a two-column grid. initView shows the
 * loading indicator and requests page pageIndex of pageSize items from MineViewModel. renderPapers
 * shows the empty view only when both the adapter and the new batch are empty; otherwise it fills
 * the adapter or marks that there is no more data, then advances pageIndex. Pull-to-refresh is
 * off, and load-more closes its footer after two seconds without fetching anything. Tapping a cell
 * opens MyStaticDetailActivity with the adapter's list and the tapped index.
 */
package com.norroria.wallPaper.ui.mine.downLoad

import toolbar.ActionData
import toolbar.ActionType
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityMyDownloadStaticPicBinding
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.cataLog.staticPaper.StaticWallPaperAdapter
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import com.norroria.wallPaper.ui.mine.collect.MyStaticDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import adapter.ActionListener
import listener.PagingListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.config.AppConfig.UserState
import app.toast.showToast

class MyStaticDownLoadActivity : DownLoadBaseActivity<MineViewModel, ActivityMyDownloadStaticPicBinding>(),
    StaticWallPaperAdapter.OnItemClickListener,
    PagingListener {
    /**
     * Read only once, when the lazy adapter is first built in initView, and cast to Int there;
     * later changes do not reach the adapter.
     */
    var categoryId: Long = 0
    private var pageSize = 20
    /**
     * Page number sent with the request; starts at 1 and rises by one after every batch that gets
     * past the empty-view check, including an empty one.
     */
    private var pageIndex = 1

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, MyStaticDownLoadActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        binding.toolBar.setTitle("我下载的静态壁纸")
        binding.picList.adapter = adapter
        binding.picList.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        showLoading()
        val requestCollectPics = RequestCollectPics(
            UserState.instance.userId,
            pageIndex, pageSize
        )
        // On success the batch replaces the list (append false); on failure the error is shown as
        // a toast and the indicator is hidden.
        viewModel.loadDownloadedStatic(requestCollectPics, {
            renderPapers(it.toMutableList(), false)
        }, {
            it.showToast()
            dismissLoading()
        })
    }

    /** 静态壁纸的适配器*/
    val adapter: StaticWallPaperAdapter by lazy {
        // Created on first access in initView; this activity receives its item clicks.
        StaticWallPaperAdapter(categoryId.toInt(), this)
    }

    override fun initListeners() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    onBackPressed()
                }
            }
        })
        //关闭 刷新
        binding.refreshLayout.setEnableRefresh(false)
        //注册分页监听
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun initParams() {
        binding = ActivityMyDownloadStaticPicBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = (
            ViewModelProvider(this, MineViewModelFactory()).get(MineViewModel::class.java)
        )
    }



    /**
     * Replaces or appends the batch depending on append, and closes the refresh and load-more
     * states in every branch.
     */
    private fun renderPapers(imgs: List<StaticPic>, append: Boolean) {
        //列表和新数据都为空时显示空布局
        if (adapter.data.isNullOrEmpty() && imgs.isNullOrEmpty()) {
            binding.picList.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
            adapter.setEmptyView(R.layout.item_collect_empty)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            dismissLoading()
            return
        }
        lifecycleScope.launch {
            if (imgs.isNotEmpty()) {
                if (!append) {
                    // Restores two columns in case an earlier empty result switched the grid to
                    // one.
                    binding.picList.layoutManager =
                        GridLayoutManager(this@MyStaticDownLoadActivity, 2, GridLayoutManager.VERTICAL, false)
                    adapter.setList(imgs)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                } else {
                    adapter.addData(imgs)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                // For example, with 20 items shown and an empty batch with append true, the list
                // stays, the footer reports no more data, and pageIndex still rises by one.
                if (!append) {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            pageIndex++
            dismissLoading()
        }
    }

    /**
     * Hands over the adapter's whole current list, with checkIndex as the start position; the item
     * argument is not read.
     */
    override fun onItemClick(wallpaperType: Int, item: StaticPic, checkIndex: Int) {
        MyStaticDetailActivity.startActivity(
            this,
            adapter.data,
            checkIndex,
            3
        )
    }

    /**
     * Only waits 2000 ms on the lifecycle scope and closes the footer; it requests no page, so
     * pageIndex is not used here.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        lifecycleScope.launch {
            delay(2000L)
            binding.refreshLayout.finishLoadMore()
        }
    }
}
