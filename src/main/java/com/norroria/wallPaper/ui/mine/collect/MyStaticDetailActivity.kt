/*
 * Shows a vertically paged list of static pictures, one picture per screen, and handles each row's
 * set-wallpaper, collect, download, avatar and back taps. startActivity stores the list in the
 * companion field and passes position and fromType as extras. initListeners then loads that list
 * into the adapter and scrolls to the position. Download and set-wallpaper first fetch the user
 * through the view model to learn VIP status, then either open the VIP screen or continue. Collect
 * flips the item's flag only after the server call succeeds, then redraws that row.
 */
package com.norroria.wallPaper.ui.mine.collect

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityPlayDetailBinding
import com.norroria.wallPaper.entity.RequestAddCollectPic
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import com.norroria.wallPaper.entity.RequestSettingsWallPaper
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.cataLog.staticPaper.detail.StaticDetailViewModel
import com.norroria.wallPaper.ui.cataLog.staticPaper.detail.StaticDetailViewModelFactory
import com.norroria.wallPaper.ui.cataLog.staticPaper.detail.StaticListAdapter
import com.norroria.wallPaper.ui.mine.vip.VipActivity
import com.norroria.wallPaper.ui.user.UserUploadActivity
import app.toast.ToastUtils
import listener.DownloadListener
import app.config.AppConfig
import app.media.VideoController
import app.media.WallpaperPermissions

class MyStaticDetailActivity :
    DownLoadBaseActivity<StaticDetailViewModel, ActivityPlayDetailBinding>(),
    StaticListAdapter.OnSettingItemClickListener,
    StaticListAdapter.OnCollectClickListener, StaticListAdapter.OnDownLoadClickListener,
    StaticListAdapter.OnUserHeaderImageClickListener, StaticListAdapter.OnBackClickListener {
    /**
     * Built lazily; because onDestroy calls release on it, it is created at that point if nothing
     * used it earlier.
     */
    private val playerHelper by lazy { VideoController(this) }

    /**
     * The activity passes itself for all five listener parameters, so every tap in a row comes
     * back to the overrides in this class.
     */
    private val adapter by lazy {
        StaticListAdapter(this, this, this, this, this)
    }

    companion object {
        // The picture list is handed over through this static field rather than the intent
        var staticPics: List<StaticPic>? = null
        /**
         * These helpers take the activity instance because the companion can reach its private
         * adapter, setWallPaper, binding and position.
         */
        fun getAdapter(activity: MyStaticDetailActivity) = activity.adapter
        fun setWallPaperOf(activity: MyStaticDetailActivity, item: StaticPic) {
            activity.setWallPaper(item)
        }

        /**
         * The var property already generates a JVM setter named setStaticPics with the same
         * signature, so this function gets another JVM name to avoid the clash.
         */
        @JvmName("putStaticPics")
        fun setStaticPics(staticPics: List<StaticPic>) {
            MyStaticDetailActivity.staticPics = staticPics
        }

        /**
         * Uses the position read from the intent in initListeners.
         */
        fun scrollToPosition(activity: MyStaticDetailActivity) {
            activity.binding.recyclerView.scrollToPosition(activity.position)
        }

        /**
         * The list is stored before the launch so the new activity finds it in initListeners; for
         * example, position 3 opens the list scrolled to its fourth picture.
         */
        fun startActivity(
            context: Context,
            staticPics: List<StaticPic>,
            position: Int,
            fromType: Int
        ) {
            setStaticPics(staticPics)
            val intent = Intent(context, MyStaticDetailActivity::class.java).apply {
                putExtra("position", position)
                putExtra("fromType", fromType)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Both defaults match the defaults given to getIntExtra below.
     */
    private var position = 0
    private var fromType = 1
    override fun initListeners() {
        fromType = intent.getIntExtra("fromType", 1)
        position = intent.getIntExtra("position", 0)
        // When staticPics is null the adapter stays empty and no scroll is made.
        staticPics?.let {
            adapter.setList(it)
            // Posting defers the scroll until after the current message, so the list set just
            // above is laid out first.
            binding.recyclerView.post {
                scrollToPosition(this)
            }
        }
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar()
        immersionBar.init()
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@MyStaticDetailActivity)
            adapter = this@MyStaticDetailActivity.adapter
        }
        // Snapping makes each fling settle on a single item, which turns the linear list into a
        // pager.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    override fun initParams() {
        // initView and initListeners both read binding, so they depend on it being set here.
        binding = ActivityPlayDetailBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = (
            ViewModelProvider(
                this,
                StaticDetailViewModelFactory()
            )[StaticDetailViewModel::class.java]
        )
    }

    /**
     * The callback runs only when loadUser succeeds; on failure only a toast appears and the
     * caller's action is dropped.
     */
    private fun checkVip(onVipChecked: (Boolean) -> Unit) {
        val requestUser = RequestUser(AppConfig.UserState.instance.userId)
        viewModel.loadUser(requestUser, {
            onVipChecked.invoke(it.isVip)
        }, {
            ToastUtils.showShort(it)
        })
    }

    /**
     * Records the wallpaper choice on the server; it is reached only after a successful local set
     * in onSettingItemClick.
     */
    private fun setWallPaper(item: StaticPic) {
        val request = RequestSettingsWallPaper(
            AppConfig.UserState.instance.userId,
            item.id, 0
        )
        viewModel.applySettingsWallPaper(request)
    }

    override fun onDownLoadClick(item: StaticPic, position: Int) {
        // Only a user who is not VIP while ads are disabled is sent to VipActivity; isVip false
        // with adEnabled true still downloads.
        checkVip { isVip ->
            if (!isVip && !AppConfig.AppSettings.instance.adEnabled) {
                VipActivity.startActivity(this@MyStaticDetailActivity)
            } else {
                downloadResource(
                    item.img,
                    3, object : DownloadListener {
                        override fun cancel() {

                        }

                        override fun onDownloadComplete(localPath: String) {
                            // An empty path records nothing. The download record's callbacks are
                            // empty, so its result is ignored.
                            if (localPath.isNotEmpty()) {
                                ToastUtils.showShort("已下载")
                                viewModel.downloadPic(
                                    RequestAddDownLoadPic(
                                        AppConfig.UserState.instance.userId,
                                        item.id
                                    ),
                                    {

                                    }, {

                                    }
                                )
                            }
                        }
                    })
            }
        }
    }

    override fun onUserHeaderImageClick(item: StaticPic, position: Int) {
        UserUploadActivity.startActivity(this, item.userId, item.headImg, item.nickName)
    }

    override fun onBackClick(item: StaticPic, position: Int) {
        onBackPressed()
    }

    /**
     * collectState is the state before the tap: a value of 1 leads to the cancel message, any
     * other value to the collect message.
     */
    override fun onCollectClick(item: StaticPic, position: Int, collectState: Int) {
        showLoading()
        viewModel.addCollectPic(
            RequestAddCollectPic(
                AppConfig.UserState.instance.userId,
                item.id,
                collectState
            ), {
                dismissLoading()
                // The stored flag is flipped only after success, e.g. collectState 1 gives
                // isCollect 0 and collectState 0 gives 1.
                item.isCollect = if (collectState == 1) 0 else 1
                // Redraws just this row so its collect icon matches the new flag.
                getAdapter(this).notifyItemChanged(position)
                ToastUtils.showShort(if (collectState == 1) "取消收藏成功" else "收藏成功")
            }, {
                // On failure the item and its row are left unchanged.
                ToastUtils.showShort(it)
                dismissLoading()
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        playerHelper.release()
    }

    /**
     * forHomeAndLock is passed unchanged to setWallpaperFromUrl.
     */
    override fun onSettingItemClick(item: StaticPic, position: Int, forHomeAndLock: Boolean) {
        checkVip { isVip ->
            if (!isVip && !AppConfig.AppSettings.instance.adEnabled) {
                VipActivity.startActivity(this@MyStaticDetailActivity)
            } else {
                // Nothing further happens when the permission result is false, so no loading is
                // shown.
                WallpaperPermissions.instance.requestWallpaper(this) {
                    if (it) {
                        showLoading()
                        WallpaperPermissions.instance.setWallpaperFromUrl(
                            lifecycleScope,
                            this,
                            item.img,
                            forHomeAndLock
                        ) { resource ->
                            if (resource) {
                                // The server is told only after the local wallpaper set succeeds.
                                setWallPaperOf(
                                    this@MyStaticDetailActivity,
                                    item
                                )
                                Toast.makeText(
                                    this,
                                    getString(R.string.set_wall_paper_success),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    this,
                                    getString(R.string.set_wall_paper_failed),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // Runs for both outcomes, closing the loading shown before setWallpaperFromUrl.
                            dismissLoading()
                        }
                    }
                }
            }
        }
    }

}
