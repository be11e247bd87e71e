/*
 * Lists StaticPic items in one of two layouts chosen by FeedAdTypeProvider. One is a wallpaper
 * card with an image, a collect count and a name, whose tap reports the adapter's type, the item
 * and its position. The other is a container that holds the item's feed ad view.
 */
package com.norroria.wallPaper.ui.cataLog.staticPaper

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.StaticPic
import adutil.FeedAdHelper

/**
 * type is not read by the adapter itself; it is passed unchanged to every item click.
 */
class StaticWallPaperAdapter(val type: Int, private val onItemClickListener: OnItemClickListener) :
    BaseDelegateMultiAdapter<StaticPic, BaseViewHolder>() {

    companion object {
        const val TYPE_OTHER = 0
        const val TYPE_FEED_AD = 2
    }

    init {
        setMultiTypeDelegate(FeedAdTypeProvider())
        this.getMultiTypeDelegate()?.let {
            it.addItemType(TYPE_OTHER, R.layout.item_wallpaper_static)
                .addItemType(TYPE_FEED_AD, R.layout.item_feed_ad)
        }
    }

    override fun convert(holder: BaseViewHolder, item: StaticPic) {
        // The view type is looked up by the holder's position, so it matches the layout
        // FeedAdTypeProvider chose for that item.
        when (getItemViewType(holder.layoutPosition)) {
            TYPE_OTHER -> {
                Glide.with(context).load(item.img)
                    .into(holder.getView<ImageView>(R.id.wallpaper_iv))
                holder.setText(R.id.wallpaper_download_count_tv, item.collectNumber.toString())
                holder.setText(R.id.wallpaper_name_tv, item.name)
                holder.itemView.setOnClickListener {
                    onItemClickListener.onItemClick(type,item, holder.layoutPosition)
                }

            }
            TYPE_FEED_AD -> {
                val container: ViewGroup = holder.getView(R.id.ll_feed_ad_container)
                if (item.feedAd != null) {
                    // A view can have only one parent, so the ad view is detached from any earlier
                    // one first, and the container is emptied so a reused holder does not keep an
                    // old ad.
                    FeedAdHelper.removeFromParent(item.feedAd!!.adView)
                    container.removeAllViews()
                    container.addView(item.feedAd!!.adView)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(wallpaperType: Int,item: StaticPic,position: Int)
    }
}
