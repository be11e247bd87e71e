/*
 * Feeds a RecyclerView with DynamicPaper items that mix wallpaper cards and feed ads.
 * ItemTypeResolver gives each item type 0 or 2 depending on whether it carries a feedAd. The init
 * block maps each type to a layout, and convert fills a holder according to its type. Clicks on
 * wallpaper cards report the adapter's type together with the item and its position.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper

import adutil.FeedAdHelper
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.DynamicPaper

class DynamicWallPaperAdapter(
    val type:Int,
    private val onItemClickListener: OnItemClickListener
): BaseDelegateMultiAdapter<DynamicPaper,BaseViewHolder>(null) {
    interface OnItemClickListener{
        fun onItemClick(wallpaperType:Int,item: DynamicPaper, position: Int)
    }

    init {
        // The resolver must be set before addItemType, because the layouts are registered on the
        // delegate that getMultiTypeDelegate returns.
        setMultiTypeDelegate(ItemTypeResolver())
        getMultiTypeDelegate()
            ?.addItemType(0,R.layout.item_dynamic_wallpager_waterfall,)
            ?.addItemType(2,R.layout.item_feed_ad)


    }

    override fun convert(holder: BaseViewHolder, item: DynamicPaper) {
        // Reuses the type the resolver chose for this position, so the branch always matches the
        // layout that was inflated.
        when(getItemViewType(holder.layoutPosition)) {
            0 -> {
                context.also {
                    Glide.with(it).load(item.img)
                        .into(holder.getView<ImageView>(R.id.iv_wall_image))
                }
                holder.setText(R.id.tv_like_count,item.collectNumber.toString())
                    .setText(R.id.tv_wall_name,item.name)
                // layoutPosition is read when the click happens, so the reported position reflects
                // any moves since the card was bound.
                holder.itemView.setOnClickListener {
                    onItemClickListener.onItemClick(type,item,holder.layoutPosition)
                }
            }
            2 -> {
                val frameLayout = holder.getView<ViewGroup>(R.id.ad_container)
                item.feedAd?.let {
                    // addView throws for a view that still has a parent, and a recycled ad view
                    // may still sit in another holder's container. So this call comes before
                    // addView.
                    FeedAdHelper.removeFromParent(it.adView)
                    frameLayout.removeAllViews()
                    frameLayout.addView(it.adView)

                }

            }
        }


    }


    private class ItemTypeResolver : BaseMultiTypeDelegate<DynamicPaper>()  {
        override fun getItemType(data: List<DynamicPaper>, position: Int): Int {
            val entity = data[position]
            // Any item that has a feedAd is shown as an ad, whatever its other fields hold.
            return if (entity.feedAd==null) {
                0
            } else {
                2
            }
        }

    }

    companion object


}
