/*
 * Binds each DynamicPaper to a full-screen video preview page. Glide loads the cover and avatar,
 * isCollect sets the like icon, and the click handlers pass the item and its layout position to
 * the six listener interfaces given to the constructor. Tapping the header container slides two
 * settings panels up or down, and the adapter-wide headerVisible flag decides which. A payload of
 * 10000 redraws only the like icon. preloadNext warms VideoCacheManager and Glide for the current
 * page and the two after it, and detaching the last page releases its cached video.
 */
package com.norroria.wallPaper.ui.video

import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.widget.ImageView
import app.cache.VideoCacheManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.view.PlayerContainerView

/**
-功能:视频页的adapter

*/
class VideoPlayAdapter(
    val onSettingItemClickListener: SettingItemClickListener,
    val onCollectClickListener: CollectClickListener,
    val onDownLoadClickListener: DownloadClickListener,
    val onUserHeaderImageClick: UserHeaderClickListener,
    val onBackClickListener: BackClickListener,
    val reStartPlayClickListener: RestartPlayClickListener,
) : BaseQuickAdapter<DynamicPaper, BaseViewHolder>(R.layout.item_video_preview, null) {

    companion object {
    }

    /**
     * Position of the most recently bound holder, written at the end of convert.
     */
    private var lastLayoutPosition = 0
    /**
     * One flag for the whole adapter, not one per holder. convert and hideHeader clear it,
     * showHeader sets it, and the header tap reads it to choose which animation to run.
     */
    private var headerVisible = false

    /**
     * Full bind. It resets the cover to visible center-crop, loads both images, sets the like icon
     * and rewires every click listener, so a recycled holder calls back with the new item.
     */
    override fun convert(holder: BaseViewHolder, item: DynamicPaper) {
        headerVisible = false
        val img = holder.getView<ImageView>(R.id.img)
        val headerImg = holder.getView<ImageView>(R.id.iv_header)
        img.scaleType = ImageView.ScaleType.CENTER_CROP
        img.visibility = View.VISIBLE
        Glide.with(context).load(item.img).into(img)
        Glide.with(context).load(item.headImg).into(headerImg)

        val playerContainer = holder.getView<PlayerContainerView>(R.id.player_container)
        val headerContainer = holder.getView<View>(R.id.headerContainer)
        val ivCollect = holder.getView<ImageView>(R.id.iv_collect)
        val ivDownload = holder.getView<ImageView>(R.id.iv_download)
        val containerSetting = holder.getView<View>(R.id.containerSetting)
        val containerSetting2 = holder.getView<View>(R.id.containerSetting2)
        val ivStart = holder.getView<ImageView>(R.id.iv_start)
        // isCollect 0 shows the unlike icon; any other value shows the like icon.
        if (item.isCollect == 0) {
            holder.getView<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_video_play_unlike)
        } else {
            holder.getView<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_video_play_like)
        }
        // The start button is hidden on every bind, and its click goes to onBackClick.
        ivStart.visibility = View.GONE
        ivStart.setOnClickListener {
            onBackClickListener.onBackClick(item, holder.layoutPosition)
        }

        // With no mPlayerHelper on the container, the tap goes to onRestartPlayClick. With one,
        // the tap pauses if the video is playing and resumes it otherwise.
        playerContainer.setOnClickListener {
            if (playerContainer.mPlayerHelper == null) {
                reStartPlayClickListener.onRestartPlayClick(item, holder.layoutPosition)
            } else {
                playerContainer.mPlayerHelper?.let {
                    if (it.isPlaying()) {
                        it.pause()
                    } else {
                        it.resume()
                    }
                }
            }
        }
        // Uses 300 ms animations, and the second panel starts 100 ms after the first.
        headerContainer.setOnClickListener {
            if (headerVisible) {
                hideHeader(holder, 300, 100)
            } else {
                showHeader(holder, 300, 100)
            }
        }
        containerSetting.setOnClickListener {
            onSettingItemClickListener.onSettingItemClick(item, holder.layoutPosition, true)
        }
        containerSetting2.setOnClickListener {
            onSettingItemClickListener.onSettingItemClick(item, holder.layoutPosition, false)
        }
        // item.isCollect is read at click time and passed as the type argument.
        ivCollect.setOnClickListener {
            onCollectClickListener.onCollectClick(item, holder.layoutPosition, item.isCollect)
        }
        ivDownload.setOnClickListener {
            onDownLoadClickListener.onDownloadClick(item, holder.layoutPosition)
        }
        headerImg.setOnClickListener {
            onUserHeaderImageClick.onUserHeaderClick(item, holder.layoutPosition)
        }
        ivStart.setOnClickListener {
            onBackClickListener.onBackClick(item, holder.layoutPosition)
        }

        lastLayoutPosition = holder.layoutPosition

    }

    /**
     * Partial bind. An empty payload list falls back to the full convert. A payload equal to the
     * Int 10000 only swaps the like icon from data.isCollect, leaving images, listeners and player
     * untouched. Any other payload is ignored.
     */
    override fun convert(helper: BaseViewHolder, data: DynamicPaper, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            convert(helper, data)
        } else {
            for (payload in payloads) {
                if (payload is Int && payload == 10000) {
                    if (data.isCollect == 0) {
                        helper.getView<ImageView>(R.id.iv_collect)
                            .setImageResource(R.mipmap.ic_video_play_unlike)
                    } else {
                        helper.getView<ImageView>(R.id.iv_collect)
                            .setImageResource(R.mipmap.ic_video_play_like)
                    }
                }
            }
        }
    }


    /**
     * Moves both settings containers from translationY 0 to -300. The second starts
     * delayTimeMillis after the first through a Handler on the calling thread's looper.
     * headerVisible is set at once, before either animation ends.
     */
    private fun showHeader(holder: BaseViewHolder, animDurationMillis: Long, delayTimeMillis: Long) {
        val containerSetting = holder.getView<View>(R.id.containerSetting)
        val containerSetting2 = holder.getView<View>(R.id.containerSetting2)
        val animHeader: ObjectAnimator = ObjectAnimator.ofFloat(containerSetting, "translationY", 0f, -300f)
        val animSettingView: ObjectAnimator =
            ObjectAnimator.ofFloat(containerSetting2, "translationY", 0f, -300f)

        animHeader.duration = animDurationMillis
        animSettingView.duration = animDurationMillis
        animHeader.start()
        Handler().postDelayed({ animSettingView.start() }, delayTimeMillis)

        headerVisible = true
    }

    /**
     * Reverse of showHeader, from -300 back to 0. With 0 and 0, as onViewDetachedFromWindow
     * passes, the panels snap back with no visible motion, though the second start is still
     * posted.
     */
    private fun hideHeader(holder: BaseViewHolder, animDurationMillis: Long, delayTimeMillis: Long) {
        val containerSetting = holder.getView<View>(R.id.containerSetting)
        val containerSetting2 = holder.getView<View>(R.id.containerSetting2)
        val animHeader: ObjectAnimator = ObjectAnimator.ofFloat(containerSetting, "translationY", -300f, 0f)
        val animSettingView: ObjectAnimator =
            ObjectAnimator.ofFloat(containerSetting2, "translationY", -300f, 0f)

        animHeader.duration = animDurationMillis
        animSettingView.duration = animDurationMillis
        animHeader.start()
        Handler().postDelayed({ animSettingView.start() }, delayTimeMillis)


        headerVisible = false
    }

    /**
     * preloadNext uses this to skip urls VideoCacheManager already holds.
     */
    private fun isCached(url: String): Boolean {
        return VideoCacheManager.getInstance(context).isCached(url)
    }

    /**
     * If the list is not empty and the detached page is the last item, its cached video is
     * released by url; with 5 items, only position 4 releases. Every detached page then snaps its
     * panels back to rest.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (data.size > 0) {
            if (holder.layoutPosition == data.size - 1) {
                val url = data[holder.layoutPosition].url
                VideoCacheManager.getInstance(holder.itemView.context).release(url)
            }

        }
        hideHeader(holder, 0, 0)
    }


    /**
     * Checks currentPosition and the next two, since 0..2 is inclusive, and skips any past the
     * end. With currentPosition 8 in a 10-item list, only 8 and 9 are checked, and only uncached
     * urls are preloaded.
     */
    fun preloadNext(currentPosition: Int) {
        for (i in 0..2) {
            val position = currentPosition + i
            if (position < data.size) {
                val url = data[position].url
                val img = data[position].img
                if (!isCached(url)) { // 检查是否已经缓存过该文件
                    preloadItem(url, img, position)
                }
            }
        }
    }

    /**
     * Starts a cached preload of the video with its position and loads the cover into Glide's
     * cache, so the page can show both sooner.
     */
    fun preloadItem(url: String, img: String, position: Int) {
        VideoCacheManager.getInstance(context).preload(url, position)
        //预加载图片
        Glide.with(context).load(img).preload()
    }


    /**
     * isDesk is true from containerSetting and false from containerSetting2.
     */
    interface SettingItemClickListener {
        fun onSettingItemClick(item: DynamicPaper, position: Int, isDesk: Boolean)
    }

    interface CollectClickListener {
        fun onCollectClick(item: DynamicPaper, position: Int, type: Int)
    }

    interface DownloadClickListener {
        fun onDownloadClick(item: DynamicPaper, position: Int)
    }

    interface UserHeaderClickListener {
        fun onUserHeaderClick(item: DynamicPaper, position: Int)
    }

    /**
     * Receives taps on iv_start, which convert hides on every bind.
     */
    interface BackClickListener {
        fun onBackClick(item: DynamicPaper, position: Int)
    }

    /**
     * Called when the player container is tapped with no player helper attached.
     */
    interface RestartPlayClickListener {
        fun onRestartPlayClick(item: DynamicPaper, position: Int)
    }
}
