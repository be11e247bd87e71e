/*
 * Lists the current user's downloaded dynamic wallpapers in a two-column grid. initView shows the
 * loading indicator and requests page pageIndex of pageSize items from MineViewModel. The result
 * goes to renderPapers, which shows either an empty view or the items and then advances pageIndex.
 * Pull-to-refresh is off, and load-more closes its footer after two seconds without fetching
 * anything. Tapping a cell opens MyDynamicDetailActivity with the adapter's list and the tapped
 * index.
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
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.cataLog.dynamicPaper.DynamicWallPaperAdapter
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import com.norroria.wallPaper.ui.mine.collect.MyDynamicDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import adapter.ActionListener
import listener.PagingListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.config.AppConfig.UserState
import app.toast.showToast

class MyDynamicDownLoadActivity : DownLoadBaseActivity<MineViewModel, ActivityMyDownloadStaticPicBinding>(),
    DynamicWallPaperAdapter.OnItemClickListener,
    PagingListener {
    /**
     * Read only once, when the lazy adapter is first built in initView, and cast to Int there; a
     * value set after that point does not reach the adapter.
     */
    var categoryId: Long = 0
    private var pageSize = 20
    /**
     * Page number sent with the request; starts at 1 and rises by one each time renderPapers shows
     * a non-empty batch.
     */
    private var pageIndex = 1

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, MyDynamicDownLoadActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        binding.toolBar.setTitle("我下载的动态壁纸")
        binding.picList.adapter = adapter
        binding.picList.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        showLoading()
        val requestCollectPics = RequestCollectPics(
            UserState.instance.userId,
            pageIndex, pageSize
        )
        // On success the batch replaces the list (append false); on failure the error is shown as
        // a toast and the indicator is hidden, leaving the list as it was.
        viewModel.loadDownloadedDynamic(requestCollectPics, {
            renderPapers(it.toMutableList(), false)
        }, {
            it.showToast()
            dismissLoading()
        })
    }

    /** 动态壁纸的适配器*/
    val adapter: DynamicWallPaperAdapter by lazy {
        // Built on first access, which is the adapter assignment in initView; this activity serves
        // as the item click listener.
        DynamicWallPaperAdapter(categoryId.toInt(), this)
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

    /**
     * initView and initListeners both read binding, so it has to be assigned before they run.
     */
    override fun initParams() {
        binding = ActivityMyDownloadStaticPicBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = (
            ViewModelProvider(this, MineViewModelFactory()).get(MineViewModel::class.java)
        )
    }



    /**
     * Replaces the list when append is false and adds to its end when true, ending both the
     * refresh and load-more states either way.
     */
    private fun renderPapers(imgs: List<DynamicPaper>, append: Boolean) {
        //没有数据时显示空布局
        if (imgs.isNullOrEmpty()) {
            binding.picList.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
            adapter.setEmptyView(R.layout.item_collect_empty)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            dismissLoading()
            return
        }
        lifecycleScope.launch {
            if (imgs.isNotEmpty()) {
                // Resets the grid to two columns, since an earlier empty result may have left it
                // at one.
                if (!append) {
                    binding.picList.layoutManager =
                        GridLayoutManager(this@MyDynamicDownLoadActivity, 2, GridLayoutManager.VERTICAL, false)
                    adapter.setList(imgs)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                } else {
                    adapter.addData(imgs)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                if (!append) {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                    adapter.setList(null)
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // For example, the first load with page 1 leaves pageIndex at 2.
            pageIndex++
            dismissLoading()
        }
    }

    /**
     * Passes the adapter's full current list, with checkIndex as the tapped position; the item
     * argument is not read.
     */
    override fun onItemClick(wallpaperType: Int, item: DynamicPaper, checkIndex: Int) {
        MyDynamicDetailActivity.startActivity(
            this,
            adapter.data,
            checkIndex,
            3
        )
    }

    /**
     * The delay runs on the lifecycle scope, so it is cancelled if the activity is destroyed; no
     * request is made and pageIndex is not used.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        lifecycleScope.launch {
            delay(2000L)
            binding.refreshLayout.finishLoadMore()
        }
    }
}
