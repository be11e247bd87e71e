package display

import android.content.Context
import android.content.res.Resources

/**
 * dp to pixels, with a context's display or, before one exists, the system's.
 */
object DensityUtils {
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
