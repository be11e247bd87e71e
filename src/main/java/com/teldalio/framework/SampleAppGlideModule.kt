package com.teldalio.framework

import android.content.Context
import com.bumptech.glide.module.AppGlideModule as a_2
import com.bumptech.glide.GlideBuilder

class SampleAppGlideModule: a_2() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // 3 equals android.util.Log.DEBUG.
        builder.setLogLevel(3)
    }
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
