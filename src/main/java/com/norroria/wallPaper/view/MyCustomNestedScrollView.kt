package com.norroria.wallPaper.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/** The Mine screen's scroll view: a NestedScrollView that is told its target view. */
class MyCustomNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    private var targetView: View? = null

    fun setTargetView(view: View) {
        targetView = view
    }
}
