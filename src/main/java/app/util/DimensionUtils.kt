package app.util

import android.content.res.Resources

/** dp to pixels on the system display, as a float for Paint sizes. */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
