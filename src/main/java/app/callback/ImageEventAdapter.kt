/*
 * Implements every SubsamplingScaleImageView image event callback as an empty method, so
 * subclasses override only the events they need.
 */
package app.callback

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

open class ImageEventAdapter : SubsamplingScaleImageView.OnImageEventListener {
    override fun onReady() {}
    override fun onPreviewLoadError(e: Exception) {}
    override fun onImageLoadError(e: Exception) {}
    override fun onImageLoaded() {}
    override fun onTileLoadError(e: Exception) {}
    override fun onPreviewReleased() {}
}
