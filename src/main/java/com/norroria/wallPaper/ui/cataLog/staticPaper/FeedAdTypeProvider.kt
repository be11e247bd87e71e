/*
 * Gives TYPE_FEED_AD to each StaticPic that carries a feedAd, and TYPE_OTHER to every other item.
 */
package com.norroria.wallPaper.ui.cataLog.staticPaper

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.norroria.wallPaper.entity.StaticPic

class FeedAdTypeProvider : BaseMultiTypeDelegate<StaticPic>() {
    override fun getItemType(data: List<StaticPic>, position: Int): Int {
        if (data[position].feedAd != null) {
            return StaticWallPaperAdapter.TYPE_FEED_AD
        }
        return StaticWallPaperAdapter.TYPE_OTHER
    }
}
