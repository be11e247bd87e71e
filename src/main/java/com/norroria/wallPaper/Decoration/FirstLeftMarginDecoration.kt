package com.norroria.wallPaper.Decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import display.DensityUtils

/** Puts a left margin of [marginDp] dp before the first item of a list only. */
class FirstLeftMarginDecoration(private val marginDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = DensityUtils.dp2px(view.context, marginDp)
        }
    }
}
