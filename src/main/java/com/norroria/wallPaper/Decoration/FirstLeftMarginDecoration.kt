package com.norroria.wallPaper.Decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A left margin of [leftMargin] px before the first item only. */
class FirstLeftMarginDecoration(private val leftMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = leftMargin
        }
    }
}
