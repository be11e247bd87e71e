/*
 * Binds each StaticPic into one page of the static-wallpaper detail list. Glide loads the picture
 * and the uploader avatar, the collect icon reflects isCollect, and every tap is forwarded to one
 * of the five listener interfaces along with the holder's current layout position. Tapping the
 * header-close area slides the desk and lock setting panels up out of view and back again; a
 * single adapter-wide hidden flag decides which way the next tap goes, and binding any item resets
 * it. When a holder detaches, its panels are snapped back into place, and detaching the last item
 * starts a cache preload of its image.
 */
package com.norroria.wallPaper.ui.cataLog.staticPaper.detail

import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.widget.ImageView
import app.cache.VideoCacheManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.StaticPic

class StaticListAdapter(
    private val onSettingItemClickListener: OnSettingItemClickListener,
    private val onCollectClickListener: OnCollectClickListener,
    private val onDownLoadClickListener: OnDownLoadClickListener,
    private val onUserHeaderImageClickListener: OnUserHeaderImageClickListener,
    private val onBackClickListener: OnBackClickListener
) : BaseQuickAdapter<StaticPic, BaseViewHolder>(R.layout.item_static_pic) {

    //设置按钮是否已上移隐藏
    private var hidden = false
    /**
     * Each callback receives the bound item and holder.layoutPosition as read when the tap
     * happens, not when the item was bound.
     */
    fun interface OnSettingItemClickListener {
        /**
         * isDesk is true when the desk-setting panel was tapped and false when the lock-setting
         * panel was tapped.
         */
        fun onSettingItemClick(item: StaticPic, position: Int, isDesk: Boolean)
    }

    fun interface OnCollectClickListener {
        /**
         * type carries the item's isCollect value at the moment of the tap, so the receiver can
         * tell whether the picture is already collected.
         */
        fun onCollectClick(item: StaticPic, position: Int, type: Int)
    }

    fun interface OnDownLoadClickListener {
        fun onDownLoadClick(item: StaticPic, position: Int)
    }

    fun interface OnUserHeaderImageClickListener {
        fun onUserHeaderImageClick(item: StaticPic, position: Int)
    }

    fun interface OnBackClickListener {
        fun onBackClick(item: StaticPic, position: Int)
    }

    /**
     * Overwritten at the end of every convert, so it holds the layout position of the most
     * recently bound item, which is not necessarily the one on screen.
     */
    private var position = 0

    override fun convert(holder: BaseViewHolder, item: StaticPic) {
        // The flag belongs to the adapter rather than to a holder, so binding any item makes the
        // next header tap on any page hide the panels.
        hidden = false
        val imageView: ImageView = holder.getView(R.id.ivImg)
        val imageUserHeadView: ImageView = holder.getView(R.id.imageUserHead)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.visibility = View.VISIBLE
        Glide.with(context).load(item.img).into(imageView)
        Glide.with(context).load(item.headImg).into(imageUserHeadView)
        val closeHeaderArea = holder.getView<View>(R.id.layoutHeaderClose)
        val iv_collect = holder.getView<ImageView>(R.id.iv_collect)
        val iv_downLoad = holder.getView<ImageView>(R.id.iv_download)
        val layoutDeskSetting = holder.getView<View>(R.id.layoutDeskSetting)
        val layoutLockSetting = holder.getView<View>(R.id.layoutLockSetting)
        val iv_back = holder.getView<ImageView>(R.id.iv_back)
        //获取数据是否点赞
        if (item.isCollect == 0) {
            // An isCollect of 0 shows the unliked icon; any other value shows the liked one.
            holder.getView<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.un_like)
        } else {
            holder.getView<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.like)
        }
        // The direction comes from the shared flag, which showHeaderAnimated and
        // hideHeaderAnimated set right after starting their animators.
        closeHeaderArea.setOnClickListener { v: View? ->
            if (hidden) {
                showHeaderAnimated(holder, 300, 100)
            } else {
                hideHeaderAnimated(holder, 300, 100)
            }
        }
        //设为桌面
        layoutDeskSetting.setOnClickListener { v: View? ->
            onSettingItemClickListener.onSettingItemClick(
                item,
                holder.layoutPosition,
                true
            )
        }
        //设为锁屏
        layoutLockSetting.setOnClickListener { v: View? ->
            onSettingItemClickListener.onSettingItemClick(
                item,
                holder.layoutPosition,
                false
            )
        }
        iv_collect.setOnClickListener { v: View? ->
            onCollectClickListener.onCollectClick(
                item,
                holder.layoutPosition,
                item.isCollect
            )
        }
        iv_downLoad.setOnClickListener { v: View? ->
            onDownLoadClickListener.onDownLoadClick(
                item,
                holder.layoutPosition
            )
        }
        imageUserHeadView.setOnClickListener { v: View? ->
            onUserHeaderImageClickListener.onUserHeaderImageClick(
                item,
                holder.layoutPosition
            )
        }
        iv_back.setOnClickListener { v: View? ->
            onBackClickListener.onBackClick(
                item,
                holder.layoutPosition
            )
        }
        position = holder.layoutPosition
    }

    val lastBoundPosition: Int
        get() = position

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The size check keeps the last-index comparison off an empty list; with 10 items, only a
        // holder at position 9 triggers the preload.
        if (data.size > 0) {
            if (holder.layoutPosition == data.size - 1) {
                val item = data[holder.layoutPosition]
                VideoCacheManager.getInstance(holder.itemView.context).preload(item.img)
            }
        }
        // A duration and delay of zero put both panels straight back at translationY 0, so a
        // recycled holder starts with its panels showing.
        showHeaderAnimated(holder, 0, 0)
    }

    /**
     * Slides both setting panels from 300 px above down to their resting place, with the lock
     * panel starting delayTime ms after the desk panel; a header tap uses 300 ms runs with a 100
     * ms lag.
     */
    fun showHeaderAnimated(holder: BaseViewHolder, duration: Long, delayTime: Long) {
        val animatorDeskSetting = ObjectAnimator.ofFloat(
            holder.getView<View>(R.id.layoutDeskSetting),
            "translationY",
            -300f,
            0f
        )
        val animatorLockSetting = ObjectAnimator.ofFloat(
            holder.getView<View>(R.id.layoutLockSetting),
            "translationY",
            -300f,
            0f
        )
        animatorDeskSetting.duration = duration
        animatorLockSetting.duration = duration
        animatorDeskSetting.start()
        // Even with a delay of 0, the lock animator is posted to the handler's queue instead of
        // starting in-line, so it begins on a later pass of the thread's looper.
        Handler().postDelayed({ animatorLockSetting.start() }, delayTime)
        hidden = false
    }

    /**
     * Mirrors showHeaderAnimated: both panels move from rest to 300 px up, the lock panel lags by
     * delayTime, and the flag is marked hidden.
     */
    fun hideHeaderAnimated(holder: BaseViewHolder, duration: Long, delayTime: Long) {
        val layoutDeskSetting = holder.getView<View>(R.id.layoutDeskSetting)
        val layoutLockSetting = holder.getView<View>(R.id.layoutLockSetting)
        val animatorDeskSetting = ObjectAnimator.ofFloat(
            layoutDeskSetting, "translationY",
            0f, -300f
        )
        val animatorLockSetting = ObjectAnimator.ofFloat(
            layoutLockSetting, "translationY",
            0f, -300f
        )
        animatorDeskSetting.duration = duration
        animatorLockSetting.duration = duration
        animatorDeskSetting.start()
        Handler().postDelayed({ animatorLockSetting.start() }, delayTime)
        hidden = true
    }
}
