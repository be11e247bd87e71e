package app.callback

import cc.shinichi.library.view.subsampling.SubsamplingScaleImageView

open class ImageEventAdapter : SubsamplingScaleImageView.h_2 {
    override fun a() {}
    override fun b(e: Exception) {}
    override fun c(e: Exception) {}
    override fun d() {}
    override fun f(e: Exception) {}
}
