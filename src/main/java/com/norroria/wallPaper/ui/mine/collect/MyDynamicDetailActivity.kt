/*
 * Shows a vertically paged, full-screen list of dynamic wallpapers, plays the video of the page
 * the user settles on, and lets the user collect, download or set each one as wallpaper. The
 * caller hands the list over through a static field in the companion and passes the start index in
 * the Intent; initListeners copies the list into the adapter and scrolls there once layout has
 * run. A single scroll listener picks the current page when scrolling stops and moves the shared
 * VideoController into that page's container. Download and setting first load the user and go on
 * only for VIP users or when ads are enabled, otherwise opening the VIP screen. Playback is paused
 * in onPause and resumed in onResume through resumeVideo, and the EventBus registration made in
 * initListeners is dropped in onDestroy.
 */
package com.norroria.wallPaper.ui.mine.collect

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityPlayDetailBinding
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestAddCollectDynamic
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.cataLog.dynamicPaper.play.ListVideoAdapter
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import com.norroria.wallPaper.ui.mine.vip.VipActivity
import com.norroria.wallPaper.ui.public_.autoPaper.AutoWallPaperActivity
import com.norroria.wallPaper.ui.user.UserUploadActivity
import com.norroria.wallPaper.view.PlayerContainerView
import com.teldalio.framework.databinding.BaseDialogBinding
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.config.AppConfig
import app.downloader.Downloader
import kotlinx.coroutines.Dispatchers
import app.event.LiveWallpaperEvent
import app.media.VideoController
import app.media.WallpaperPermissions
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.DownloadListener
import app.prefs.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.ui.PermissionSettings
import app.toast.ToastUtils

class MyDynamicDetailActivity :
    DownLoadBaseActivity<MineViewModel, ActivityPlayDetailBinding>(),
    ListVideoAdapter.OnSettingItemClickListener,
    ListVideoAdapter.OnCollectClickListener,
    ListVideoAdapter.OnDownloadClickListener,
    ListVideoAdapter.OnUserHeaderClickListener,
    ListVideoAdapter.OnBackClickListener,
    DownloadListener {
    /**
     * The list goes through a static field rather than Intent extras, so it is still set after the
     * activity has read it in initListeners.
     */
    companion object Navigator {
        private var pendingDynamics: List<DynamicPaper>? = null

        fun startActivity(context: Context, mDynamics: List<DynamicPaper>, position: Int, fromType: Int) {
            pendingDynamics = mDynamics
            val intent = Intent(context, MyDynamicDetailActivity::class.java).apply {
                putExtra("position", position)
                putExtra("fromType", fromType)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The item whose video was last started; onDownloadComplete opens the wallpaper screen for it.
     */
    private var currentPaper: DynamicPaper? = null
    /**
     * Set only when onPause paused a video that was playing, so onResume never restarts a video
     * the user had stopped.
     */
    private var resumeVideo: Boolean = false
    /**
     * Starts at -1, which matches no adapter position, so the first idle check always starts
     * playback.
     */
    private var currentPosition: Int = -1
    private var fromType:Int=1
    private var position:Int=0

    private val dynamicList = ArrayList<DynamicPaper>()
    private val dialog: QMUIDialog by lazy { QMUIDialog(context) }

    override fun initListeners() {
        EventBus.getDefault().register(this)
        fromType =intent.getIntExtra("fromType", 1)

        position =intent.getIntExtra("position", 0)
        // The activity is both the host and the listener, so a download started through this
        // Downloader ends in onDownloadComplete below.
        downloader = Downloader(this, this)

        // If no list was handed over, dynamicList stays empty and nothing plays.
        pendingDynamics?.let { dynamics ->
            dynamicList.clear()
            dynamicList.addAll(dynamics)
            adapter.setList(dynamicList)

            // Posting waits until the RecyclerView has laid out the new data, so the scroll and
            // the visible-item lookup see real view holders.
            binding.recyclerView.post {
                scrollToSavedPosition()
            }
        }

    }

    private fun scrollToSavedPosition() {
        binding.recyclerView.scrollToPosition(position)
        // The listener is called by hand with IDLE so the opening page starts playing without a
        // swipe.
        scrollListener.onScrollStateChanged(binding.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // With PagerSnapHelper one page fills the screen, so after a swipe from page 2
                // that settles on page 3 this returns 3; while no page is fully shown it returns
                // -1 and nothing changes.
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                // Skips the work when a swipe snaps back to the page already playing, so its video
                // is not restarted.
                if (position!=-1 && currentPosition != position) {
                    currentPaper = dynamicList[position]
                    if (currentPaper != null) {
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {

                            }
                        }

                        // If the page has no laid-out holder yet, the player is not started, but
                        // the play position below is still updated.
                        val baseViewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder
                        val viewVideoPlayer = baseViewHolder?.getView<PlayerContainerView>(R.id.video_player)
                        val container = baseViewHolder?.getView<ViewGroup>(R.id.playerContainer)
                        viewVideoPlayer?.setShowBottomProgress(false)
                        viewVideoPlayer?.setPlayerHelper(playerHelper)
                        container?.let {
                            // One VideoController serves every page; giving it the new container
                            // moves playback onto the page now in view.
                            playerHelper.startPlay(this@MyDynamicDetailActivity, container, currentPaper!!.url)
                            resumeVideo = false
                        }
                    }

                    adapter.setPlayPosition(position)
                    currentPosition = position
                }
            }

        }

    }

    override fun initView() {
        ImmersionBar.with(this, false).transparentStatusBar().init()
        // A vertical LinearLayoutManager with the PagerSnapHelper below gives one page per swipe.
        binding.recyclerView.layoutManager=LinearLayoutManager(this)
        binding.recyclerView.adapter=adapter

        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        // Plays the page each swipe settles on and keeps currentPaper on it.
        binding.recyclerView.addOnScrollListener(scrollListener)

    }


    override fun initParams() {
        binding=ActivityPlayDetailBinding.inflate(
            layoutInflater
        )
    }

    override fun initViewModel() {
        viewModel= ViewModelProvider(this,
            MineViewModelFactory()
        )[MineViewModel::class.java]
    }




    /**
     * Passed unchanged to AutoWallPaperActivity; nothing in this class changes it.
     */
    private var wallpaperType = 3

    /**
     * Stays null until initListeners creates it.
     */
    private var downloader: Downloader<MyDynamicDetailActivity>? = null
    private val playerHelper: VideoController by lazy {
        VideoController(this@MyDynamicDetailActivity)
    }
    private val adapter by lazy {
        // The activity serves as all five click listeners the adapter takes.
        ListVideoAdapter(this,this,this,this,this)
    }


    /**
     * 下载
     */
    override fun onDownloadClick(item: DynamicPaper, position: Int) {
        // The user is loaded again on each click; a failed load only shows its message. This path
        // uses downloadResource with its own listener, so it never reaches the activity's
        // onDownloadComplete, and on a non-empty path the download is recorded on the server with
        // both results ignored.
        viewModel.loadUser(
            RequestUser(AppConfig.UserState.instance.userId),
            onSuccess = { user ->
                if (user.isVip || AppConfig.AppSettings.instance.adEnabled) {
                    downloadResource(item.url, 2, object : DownloadListener {
                        override fun cancel() {
                        }

                        override fun onDownloadComplete(path: String) {
                            if (path.isNotEmpty()) {
                                ToastUtils.showShort("已下载")
                                viewModel.addDownloadPic(
                                    RequestAddDownLoadPic(AppConfig.UserState.instance.userId, item.id),
                                    onSuccess = {
                                    },
                                    onError = {
                                    }
                                )
                            }
                        }
                    })
                } else{
                    VipActivity.startActivity(this)
                }
            },
            onError = { msg ->
                ToastUtils.showShort(msg)
            })
    }

    /**
     * 点击用户头像
     */
    override fun onUserHeaderClick( item: DynamicPaper,position: Int) {
        UserUploadActivity.startActivity(this,item.userId, item.headImg, item.nickName)
    }

    /**
     * 收藏
     */
    override fun onCollectClick(item: DynamicPaper, position: Int, collectStatus: Int) {
        // collectStatus is the page's current state: with 1 the request removes the collect, sets
        // isCollect to 0 and shows the "removed" toast; with any other value it sets isCollect to
        // 1. The loading indicator is dismissed on both success and error.
        showLoading()
        viewModel.addCollectDynamic(
            RequestAddCollectDynamic(AppConfig.UserState.instance.userId, item.id, collectStatus),
            onSuccess = {
                dismissLoading()
                item.isCollect = if (collectStatus == 1) 0 else 1
                adapter.notifyItemChanged(
                    position,
                    10000
                )
                ToastUtils.showShort(if (collectStatus == 1) "取消收藏成功" else "收藏成功")
            },
            onError = { msg ->
                ToastUtils.showShort(msg)
                dismissLoading()
            }
        )
    }



    /**
     * Nothing to do on cancel; required by DownloadListener.
     */
    override fun cancel() {
    }

    /**
     * 点击返回
     */
    override fun onBackClick(item: DynamicPaper, position: Int) {
        onBackPressed()
    }

    /**
     * 点击设置
     */
    override fun onSettingClick(item: DynamicPaper, position: Int, isDesk: Boolean) {
        // Same VIP-or-ads check as download, then the wallpaper permission request; only a granted
        // request starts the download, whose result comes back through onDownloadComplete.
        viewModel.loadUser(
            RequestUser(AppConfig.UserState.instance.userId),
            onSuccess = { user ->
                if (user.isVip || AppConfig.AppSettings.instance.adEnabled) {
                    WallpaperPermissions.instance.requestWallpaper(this) { granted ->
                        if (granted) {
                            downloadPaper(item)
                        }
                    }
                } else{
                    VipActivity.startActivity(this)
                }
            },
            onError = { msg ->
                ToastUtils.showShort(msg)
            })

    }

    private fun downloadPaper(item: DynamicPaper) {
        // downloader is created in initListeners; before that this call does nothing.
        downloader?.apply {
            setLoadingText("下载中...")
            download(item.url, 2)
        }
    }

    /**
     * Reached only through LiveWallpaperEvent. A new binding is inflated each time and set as
     * content, so repeated calls reuse the single lazy QMUIDialog.
     */
    private fun showPermissionDialog() {
        val dialogBinding = BaseDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root,
            ViewGroup.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.MATCH_PARENT
            ))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialogBinding.titleText.setGravity(Gravity.CENTER)
        dialogBinding.titleText.text = "设置壁纸，需要设置‘动态壁纸’权限"
        dialogBinding.secondButton.setOnClickListener { openPermissionSettings() }
        dialogBinding.firstButton.setOnClickListener { dismissPermissionDialog() }
        dialog.show()
    }

    private fun openPermissionSettings() {
        dialog.dismiss()
        PermissionSettings.open(this)
    }

    private fun dismissPermissionDialog() {
        dialog.dismiss()
    }



    /**
     * Opens the wallpaper screen for currentPaper, the page playing when the download ends, with
     * the downloaded path; if no page has played yet, nothing opens.
     */
    override fun onDownloadComplete(videoUrl: String) {
        AppLogger.log("完成视频地址", "videoUrl")
        ToastUtils.showShort("视频下载地址完成")
        currentPaper?.let {paper->
            AutoWallPaperActivity.startActivity(this,paper,videoUrl,wallpaperType)
        }
    }


    /**
     * Unregistering stops a late LiveWallpaperEvent from showing the dialog after destruction, and
     * releasing the player frees the shared video resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        playerHelper.release()
        if (dialog.isShowing) {
            dialog.dismiss()
        }

    }

    /**
     * MAIN thread mode is needed because the handler shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: LiveWallpaperEvent) {
        showPermissionDialog()
    }



    override fun onPause() {
        super.onPause()
        // Only a video that was actually playing is marked for resume.
        if (playerHelper.isPlaying()){
            resumeVideo=true
            playerHelper.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after resuming so a later onResume without a pause does nothing.
        if (resumeVideo){
            playerHelper.resume()
            resumeVideo=false
        }

    }


}
