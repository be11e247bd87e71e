/*
 * Wraps the vertical player cover layout and exposes its binding. The PlayerContainerView inside
 * starts with its loading layout hidden.
 */
package com.norroria.wallPaper.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norroria.wallPaper.databinding.LayoutVerticalPlayerCoverBinding

/**
 * 竖屏播放器的覆盖层视图
 */
class VerticalPlayerCoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding = LayoutVerticalPlayerCoverBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Runs after the binding property above, since initializers and init blocks run in declaration
     * order.
     */
    init {
        // 使用布局中的 PlayerContainerView，默认隐藏加载视图
        binding.playerContainer.hideLoadingView()
    }
}
