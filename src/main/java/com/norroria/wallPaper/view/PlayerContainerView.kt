/*
 * Inflates the player layout and mirrors a VideoController's playback in it: the loading bar,
 * prev/next buttons, play icon, seek bar and time texts. setPlayerHelper stores the controller,
 * then wires a progress callback, a play-state listener and the click and seek listeners.
 * Attaching to a window wires the state listener again. While playing, a coroutine on the Main
 * dispatcher polls the position once per second into the seek bar. Detaching cancels that loop and
 * clears job, and the next attach restarts it if the player is still playing.
 */
package com.norroria.wallPaper.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.LayoutPlayerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.media.VideoController
import util.formatDuration
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.ProgressManager
import xyz.doikki.videoplayer.player.VideoView

/** VideoController's getView()/getDuration() in the property form this view reads them. */
private val VideoController.view: VideoView get() = getView()
private val VideoController.duration: Long get() = getDuration()

class PlayerContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    // Inflated with attachToParent true, so the layout becomes this view's child.
    private val binding: LayoutPlayerBinding = LayoutPlayerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Runs on the Main dispatcher so the loop can touch views. Detaching cancels only the loop's
     * job, so a later attach can start it again.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    // The running progress loop, or null when none; a null value is what allows a new loop to
    // start.
    private var job: Job? = null

    private var playerHelper:VideoController?=null
    // This flag only ever hides the bar's layout and never makes it visible again, so it must be
    // set before the state listener is wired.
    private var showBottomProgress: Boolean = true // true显示底部进度条，false不显示

    /**
     * 全屏切换监听器接口
     */
    interface FullScreenToggleListener

    fun setFullScreenToggleListener(listener: FullScreenToggleListener?) {
    }

    fun getFullScreenToggleListener(): FullScreenToggleListener? = null
    /**
     * 设置播放器辅助类
     */
    fun setMPlayerHelper(helper: VideoController?) {
        // Stores the controller without wiring any listeners, unlike setPlayerHelper.
        playerHelper = helper
    }

    fun getMPlayerHelper() = playerHelper

    /** Property form of get/setMPlayerHelper for Kotlin callers (stores only, like setMPlayerHelper). */
    var mPlayerHelper: VideoController?
        @JvmName("mPlayerHelper") get() = playerHelper
        @JvmName("mPlayerHelper") set(helper) { playerHelper = helper }

    /**
     * 设置播放器辅助类
     */
    fun setPlayerHelper(helper: VideoController) {
        // Stored first because both setup calls below read playerHelper, and setupControlListeners
        // installs nothing while it is null.
        playerHelper = helper
        setupPlayerStateListener()
        setupControlListeners()
    }

    /**
     * 设置是否显示底部进度条
     */
    fun setShowBottomProgress(show: Boolean) {
        showBottomProgress = show
    }

    /**
     * 设置播放器加载状态监听
     * 监听播放器的状态变化，动态管理加载视图
     */
    fun setupPlayerStateListener() {
        if (!showBottomProgress) binding.layout.visibility = View.GONE

        binding.prevButton.visibility = View.VISIBLE

        val helper = playerHelper
        if (helper != null) {
            // The player reports positions through saveProgress, which this uses as a progress
            // feed. For example, progress 30000 with duration 120000 gives 100*30000/120000 = 25
            // percent. Multiplying before dividing keeps the Long division from truncating to 0.
            helper.view.setProgressManager(object : ProgressManager() {
                override fun saveProgress(url: String?, progress: Long) {
                    // Duration is 0 until the media is known, and Long division by zero would
                    // throw.
                    if (helper.duration == 0L) return
                    val percentage = (100 * progress / helper.duration).toInt()


                    binding.progressSeekBar.progress = percentage
                    binding.totalTimeText.text = formatDuration(progress)

                    binding.currentTimeText.text = formatDuration(helper.duration)
                }

                override fun getSavedProgress(url: String?): Long {
                    // Nothing is stored, so 0 is reported for every url.
                    return 0
                }
            })
            // The listener captures this helper, so it keeps driving the UI from the controller
            // that was set when it was wired.
            helper.view.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    super.onPlayStateChanged(playState)

                    // Any other state leaves the UI unchanged.
                    when (playState) {
                        BaseVideoView.STATE_ERROR -> {
                            // 出错
                            binding.loadingBar.visibility = View.GONE
                            binding.nextButton.visibility = View.VISIBLE
                            binding.modeButton.setImageResource(R.drawable.ic_play)
                        }

                        BaseVideoView.STATE_IDLE -> {
                            // 播放器空闲状态：隐藏加载视图
                            binding.loadingBar.visibility = View.GONE
                        }

                        BaseVideoView.STATE_PREPARED -> {
                            // 准备完成
                            binding.loadingBar.visibility = View.GONE
                            binding.nextButton.visibility = View.GONE
                            binding.modeButton.setImageResource(R.drawable.ic_play)
                        }

                        BaseVideoView.STATE_PLAYING -> {
                            // 播放中
                            binding.loadingBar.visibility = View.GONE


                            binding.prevButton.visibility = View.GONE
                            binding.nextButton.visibility = View.GONE
                            binding.modeButton.setImageResource(R.drawable.ic_play_two)

                            // job is reset to null on detach, so this starts the loop at most once
                            // per attach.
                            if (showBottomProgress && job == null) {

                                launchProgressLoop()
                            }
                        }

                        BaseVideoView.STATE_PAUSED -> {
                            // 暂停
                            binding.loadingBar.visibility = View.GONE

                            binding.nextButton.visibility = View.VISIBLE
                            binding.modeButton.setImageResource(R.drawable.ic_play)


                        }

                        BaseVideoView.STATE_PLAYBACK_COMPLETED -> {
                            // 播放完成
                            binding.prevButton.visibility = View.VISIBLE
                            binding.loadingBar.visibility = View.GONE


                            binding.nextButton.visibility = View.VISIBLE
                            binding.modeButton.setImageResource(R.drawable.ic_play)

                            // Completion stops the player, while prev, next and the play icon are
                            // shown again.
                            helper.stopPlayback()

                        }

                    }

                }
            })
        }

    }


    /**
     * 设置控制按钮的点击事件监听
     */
    fun setupControlListeners() {
        // The handlers below use playerHelper!! because they are only installed after a controller
        // has been set.
        if (playerHelper == null) return


        // 播放/暂停按钮
        binding.modeButton.setOnClickListener {
            onPlayPauseClick(it)
        }


        binding.playButton.setOnClickListener {
            onOverlayClick(it)
        }


        // 进度条拖动
        binding.progressSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by the polling loop arrives with fromUser false and is ignored, so
                // programmatic updates don't seek the player.
                if (fromUser) {
                    // Maps percent to a position: progress 40 with duration 200000 seeks to 80000.
                    val seekTo =
                        progress * (playerHelper!!.view.duration) / 100

                    playerHelper!!.view.seekTo(seekTo)

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * 播放/暂停按钮点击处理
     */
    private fun onPlayPauseClick(view: View) {

        val playerHelper = playerHelper!!
        val player = playerHelper.view
        // Toggles based on the player's current state; the state listener then updates the icon.
        if (player.isPlaying) {
            player.pause()
        } else {
            player.start()
        }
    }


    /**
     * 覆盖层点击处理
     */
    private fun onOverlayClick(view: View) {
        val playerHelper = playerHelper!!
        playerHelper.view
    }

    fun launchProgressLoop() {
        // Cancels any earlier loop so only one polls at a time.
        job?.cancel()

        job = scope.launch {
            // Cancellation ends the loop either here or inside delay, which is also cancellable.
            while (isActive) {

                playerHelper?.let {

                    if (it.view.duration != 0L) {
                        // Same percent formula as saveProgress, guarded against a zero duration.
                        val percentage = (it.view.currentPosition * 100 / it.view.duration).toInt()

                        binding.progressSeekBar.progress = percentage
                        binding.totalTimeText.text = formatDuration(it.view.currentPosition)

                        binding.currentTimeText.text = formatDuration(it.view.duration)
                    }

                }

                // Polls once per second, with or without a helper.
                delay(1000)

            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Wires the state listener again on every attach, using the controller current at that
        // moment.
        setupPlayerStateListener()
        // A loop that a detach stopped during playback polls again.
        if (showBottomProgress && job == null && playerHelper?.view?.isPlaying == true) launchProgressLoop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理资源
        job?.cancel()
        // Cleared so that the next playing state or attach can start a fresh loop.
        job = null
    }

    fun hideLoadingView() {
        // Hides the same layout that setupPlayerStateListener hides when showBottomProgress is
        // false.
        binding.layout.visibility = View.GONE
    }
}
