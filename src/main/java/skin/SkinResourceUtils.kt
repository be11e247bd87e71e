package skin

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * A drawable from a resource id, or from the theme when the id is a theme attribute.
 */
object SkinResourceUtils {
    fun getDrawable(context: Context, id: Int): Drawable? {
        if (context.resources.getResourceTypeName(id) != "attr") return ContextCompat.getDrawable(context, id)
        val value = TypedValue()
        return if (context.theme.resolveAttribute(id, value, true) && value.resourceId != 0) {
            ContextCompat.getDrawable(context, value.resourceId)
        } else null
    }
}
