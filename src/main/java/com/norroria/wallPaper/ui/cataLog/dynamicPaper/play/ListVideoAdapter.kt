/*
 * Shows each DynamicPaper as a full-screen item with a cover image, an author avatar, a player
 * container and a settings bar, and passes each button tap to the listener given in the
 * constructor, together with the item and its adapter position. A tap on the player container
 * pauses or resumes playback through the container's player helper. The toggle view slides the
 * desk and lock setting containers up out of view or back down, with the lock container starting
 * 100 ms after the desk one. A bind whose payload is 10000 redraws only the collect icon.
 * preloadVideos asks VideoCacheManager to cache the videos of up to three items starting at a
 * given position, and has Glide preload their covers. Detaching the last item's holder stops its
 * caching and puts its bar back in place.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.view.PlayerContainerView
import app.cache.VideoCacheManager

/**
 * 类描述：普通列表播放器的Adapter，实现了视频预缓存
 */
class ListVideoAdapter(private val onSettingItemClickListener: OnSettingItemClickListener,
                       private val onCollectClickListener: OnCollectClickListener,
                       private val onDownLoadClickListener: OnDownloadClickListener,
                       private val onUserHeaderClickListener: OnUserHeaderClickListener,private val onBackClickListener: OnBackClickListener) :
    BaseQuickAdapter<DynamicPaper, BaseViewHolder>(R.layout.item_dynamic_wall_paper) {

    companion object

    /**
     * 最后一次绑定进入视图的position
     */
    var lastBoundPosition = 0
        /**
         * Written only at the end of the full convert, so it holds the position of the latest full
         * bind and ignores payload-only refreshes; outside code can read it but not set it.
         */
        private set

    /** Position now playing, kept by the screen that plays it. */
    private var playPosition = 0

    /**
     * Only stores the value; inside this adapter the only reader is getPlayPosition.
     */
    fun setPlayPosition(position: Int) {
        playPosition = position
    }

    fun getPlayPosition() = playPosition

    /**
     * 设置栏当前是否已收起
     */
    private var isBarHidden = false

    /**
     * A full bind shows and loads the cover and avatar and sets up every click listener. Each
     * listener reads holder.layoutPosition when the tap happens, not when the bind runs, so the
     * position it reports follows the item if the list shifts.
     */
    override fun convert(holder: BaseViewHolder, item: DynamicPaper) {
        // isBarHidden is a single flag for the whole adapter, not one per holder; clearing it here
        // means the next toggle tap on any item calls hideBar.
        isBarHidden = false
        val play_video_imageView: ImageView = holder.getView(R.id.play_video_imageView)
            val head_imageView: ImageView = holder.getView(R.id.head_imageView)
            play_video_imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Forces the cover visible on each bind, because a reused holder keeps whatever visibility
        // it last had.
        play_video_imageView.visibility = View.VISIBLE
        Glide.with(context).load(item.img).into(play_video_imageView);
        Glide.with(context).load(item.headImg).into(head_imageView);
        val player_container: PlayerContainerView = holder.getView(R.id.player_container)
        // If getMPlayerHelper() returns null, the safe calls make the tap do nothing; a null
        // isPlaying() fails the == true test and takes the resume branch.
        player_container.setOnClickListener {
            if (player_container.getMPlayerHelper()?.isPlaying()==true){
                player_container.getMPlayerHelper()?.pause()
            }else{
                player_container.getMPlayerHelper()?.resume()

            }
        }
        val toggle_view: View = holder.getView(R.id.toggle_view)
        val collect_iv: View = holder.getView(R.id.collect_iv)
        val download_iv: View = holder.getView(R.id.download_iv)
        val desk_settingContainer: View = holder.getView(R.id.desk_settingContainer)
        val lock_settingContainer: View = holder.getView(R.id.lock_settingContainer)
        val back_iv: View = holder.getView(R.id.back_iv)
        // An isCollect of 0 shows collect_no and any other value shows collect_yes; the payload
        // bind uses the same rule.
        if (item.isCollect == 0) {
            holder.getView<ImageView>(R.id.collect_iv).setImageResource(R.drawable.collect_no)
        } else {
            holder.getView<ImageView>(R.id.collect_iv).setImageResource(R.drawable.collect_yes)
        }
        back_iv.setOnClickListener {
            onBackClickListener.onBackClick(item, holder.layoutPosition)
        }
        toggle_view.setOnClickListener {
            // Both directions use a 300 ms animation, and the lock container starts 100 ms after
            // the desk one.
            if (isBarHidden) {
                showBar(holder, 300, 100)
            } else {
                hideBar(holder, 300, 100)
            }
        }
        desk_settingContainer.setOnClickListener {
            // true here and false on the lock container fill the isDesk argument of
            // onSettingClick.
            onSettingItemClickListener.onSettingClick(item, holder.layoutPosition, true)
        }
        lock_settingContainer.setOnClickListener {
            onSettingItemClickListener.onSettingClick(item, holder.layoutPosition, false)
        }

        collect_iv.setOnClickListener {
            // Passes the current isCollect as type; this adapter never changes isCollect, so the
            // icon changes only when the caller rebinds the item, for example with the 10000
            // payload.
            onCollectClickListener.onCollectClick(item, holder.layoutPosition, item.isCollect)
        }
        download_iv.setOnClickListener {
            onDownLoadClickListener.onDownloadClick(item, holder.layoutPosition)
        }
        head_imageView.setOnClickListener {
            onUserHeaderClickListener.onUserHeaderClick(item, holder.layoutPosition)
        }
        back_iv.setOnClickListener {
            onBackClickListener.onBackClick(item, holder.layoutPosition)
        }
        lastBoundPosition = holder.layoutPosition
    }


    /**
     * An empty payload list falls back to the full convert. Otherwise only an Int payload equal to
     * 10000 has an effect: it re-reads isCollect and resets the collect icon, leaving images,
     * listeners and lastBoundPosition as they were. Any other payload is ignored.
     */
    override fun convert(helper: BaseViewHolder, data: DynamicPaper, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            convert(helper, data)
        } else {
            for (payload in payloads) {
                if (payload is Int && payload == 10000) {
                    if (data.isCollect == 0) {
                        helper.getView<ImageView>(R.id.collect_iv).setImageResource(R.drawable.collect_no)
                    } else {
                        helper.getView<ImageView>(R.id.collect_iv).setImageResource(R.drawable.collect_yes)
                    }
                }
            }
        }
    }

    /**
     * Moves both containers' translationY from -300 to 0 over the given duration. The desk
     * animation starts at once; the lock one is posted on a Handler for the current thread's
     * looper and starts after delayTime. The flag becomes false right away, before either
     * animation ends.
     */
    private fun showBar(helper: BaseViewHolder, duration: Long, delayTime: Long) {
        val desk_settingContainer: View = helper.getView(R.id.desk_settingContainer)
        val lock_settingContainer: View = helper.getView(R.id.lock_settingContainer)
        val deskAnimator = ObjectAnimator.ofFloat(desk_settingContainer, "translationY", -300f, 0f)
        val lockAnimator = ObjectAnimator.ofFloat(lock_settingContainer, "translationY", -300f, 0f)
        deskAnimator.duration = duration
        lockAnimator.duration = duration
        deskAnimator.start()
        Handler().postDelayed({
            lockAnimator.start()
        }, delayTime)
        isBarHidden = false
    }

    /**
     * The mirror of showBar: translationY goes from 0 to -300 and the flag becomes true as soon as
     * the animations are started.
     */
    private fun hideBar(helper: BaseViewHolder, duration: Long, delayTime: Long) {
        val desk_settingContainer: View = helper.getView(R.id.desk_settingContainer)
        val lock_settingContainer: View = helper.getView(R.id.lock_settingContainer)
        val deskAnimator = ObjectAnimator.ofFloat(desk_settingContainer, "translationY", 0f, -300f)
        val lockAnimator = ObjectAnimator.ofFloat(lock_settingContainer, "translationY", 0f, -300f)
        deskAnimator.duration = duration
        lockAnimator.duration = duration
        deskAnimator.start()
        Handler().postDelayed({
            lockAnimator.start()
        }, delayTime)
        isBarHidden = true
    }


    /**
     * Looks at position, position + 1 and position + 2, and skips any index at or past data.size;
     * with 5 items and position 3, only items 3 and 4 are considered. position must not be
     * negative, or data.get fails.
     */
    fun preloadVideos(position: Int) {
        val preloadCount = 3
        var nextPosition = position
        for (i in 0 until preloadCount) {
            if (nextPosition < data.size) {
                val videoUrl = data.get(nextPosition).url
                val img = data.get(nextPosition).img
                // An item whose url is already cached is skipped entirely, including its cover
                // preload.
                if (!isVideoCached(videoUrl)) {
                    prefetch(videoUrl, img,nextPosition)
                }
            }
            nextPosition++
        }
    }

    /**
     * 判断该链接对应的文件是否已下载
     *
     * @param videoUrl 网络视频链接
     * @return 是否已下载
     */
    private fun isVideoCached(videoUrl: String): Boolean {
        return VideoCacheManager.getInstance(context).isCached(videoUrl);
    }

    /**
     * 预加载视频
     *
     * @param videoUrl 网络视频链接
     */
    private fun prefetch(videoUrl: String,img:String, position: Int) {
        // The cache manager receives the item's position along with its url. Glide's preload loads
        // the cover without a target view.
        VideoCacheManager.getInstance(context).cache(videoUrl, position);
        Glide.with(context).load(img).preload()
    }



    /**
     * Runs for every detached holder, but only the one at the last index stops caching its url;
     * the size check keeps an empty list from being indexed.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Only a holder at the last index stops caching its item's url. The size check
        // keeps an empty list from being indexed.
        if (data.size > 0 && holder.layoutPosition == data.size - 1) {
            val dynamicPaper = data[holder.layoutPosition]
            VideoCacheManager.getInstance(holder.itemView.context).stopCaching(dynamicPaper.url)
        }
        // showBar with (0, 0) puts the desk container back at once and clears the shared flag; the
        // lock container still goes through a posted animation of zero length.
        showBar(holder, 0, 0)
    }
    interface OnSettingItemClickListener {
        fun onSettingClick(item: DynamicPaper, position: Int, isDesk: Boolean)
    }

    interface OnCollectClickListener {
        /**
         * type receives the item's isCollect value at the moment of the tap.
         */
        fun onCollectClick(item: DynamicPaper, position: Int, type: Int)
    }
    interface OnDownloadClickListener{
        fun onDownloadClick(item: DynamicPaper, position: Int)
    }
    interface OnUserHeaderClickListener{
        fun  onUserHeaderClick(item:DynamicPaper,position: Int)
    }
    interface OnBackClickListener{
        fun onBackClick(item: DynamicPaper, position: Int)
    }
}
