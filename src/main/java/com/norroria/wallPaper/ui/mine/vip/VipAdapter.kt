/*
 * Binds VipMember items into item_vip rows and marks the row at selectedPosition as selected;
 * VipActivity updates selectedPosition and rebinds the affected rows.
 */
package com.norroria.wallPaper.ui.mine.vip

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.VipMember

class VipAdapter: BaseQuickAdapter<VipMember, BaseViewHolder>(R.layout.item_vip) {
    /**
     * Starts at 1, so the second item shows as selected before any tap.
     */
    var selectedPosition: Int = 1

    override fun convert(holder: BaseViewHolder, item: VipMember) {
        val vipType = holder.getView<TextView>(R.id.tv_vip_type)
        vipType.text = item.vipName
        val vipPrice = holder.getView<TextView>(R.id.tv_vip_price)
        vipPrice.text = item.price.toString()
        val vipPriceSale = holder.getView<TextView>(R.id.tv_vip_price_sale)
        // The original price text is drawn struck through next to the current price.
        vipPriceSale.paint.isStrikeThruText = true
        vipPriceSale.text = item.orgPriceDesc
        val vipSaleTag = holder.getView<TextView>(R.id.vip_save_tag)
        // The save tag shows only for vipType 1.
        vipSaleTag.visibility = if (item.vipType == 1) View.VISIBLE else View.GONE
        // Both branches assign isSelected, so a recycled view never keeps a stale selection state.
        if(holder.layoutPosition == selectedPosition) {
            holder.getView<View>(R.id.vip_root_layout).isSelected = true
        }else{
            holder.getView<View>(R.id.vip_root_layout).isSelected = false
        }
    }
}
