package app.video.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A layer drawn over a playing video (cover picture, loading state).
 */
open class CoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
