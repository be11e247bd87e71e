package util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import display.DensityUtils

/** Loads [url] into [imageView], cropped, with corners rounded by [radius] dp; without a context it does nothing. */
fun Context?.loadRoundedImage(url: String, imageView: ImageView, radius: Int) {
    val context = this ?: return
    Glide.with(context).load(url)
        .transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(context, radius)))
        .into(imageView)
}
