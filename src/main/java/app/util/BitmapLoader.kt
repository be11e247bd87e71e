package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads a picture at full size as a Bitmap through Glide.
 */
object BitmapLoader {
    /** [onLoaded] runs on the main thread with the bitmap, or with null when loading fails. */
    fun loadBitmap(context: Context, url: String, onLoaded: (Bitmap?) -> Unit) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onLoaded(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onLoaded(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
