/*
 * Shows StaticPic items as R.layout.item_wall_paper rows with images loaded by Glide, and reports
 * taps through OnItemClickListener, tagging each tap with the keyword the adapter was built for.
 */
package com.norroria.wallPaper.ui.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.StaticPic

class HomeWallPaperAdapter(
    val keyWord: String,
    private val onItemClickListener: OnItemClickListener,
) :
    BaseQuickAdapter<StaticPic, BaseViewHolder>(
        R.layout.item_wall_paper,
        null
    ) {

    override fun convert(holder: BaseViewHolder, item: StaticPic) {
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.wall_paper_img))
        // The position is read from holder.layoutPosition when the tap happens, not captured at
        // bind time, so it follows the row if items shift after binding.
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(
                keyWord = keyWord,
                adapter = this@HomeWallPaperAdapter,
                position = holder.layoutPosition,
                item = item
            )
        }
    }

    /**
     * item点击监听器
     */
    interface OnItemClickListener {
        fun onItemClick(
            keyWord: String,
            item: StaticPic,
            adapter: HomeWallPaperAdapter,
            position: Int
        )
    }

}
