package com.teldalio.framework

import android.content.Context
import b1.a_2
import com.bumptech.glide.GlideBuilder

class SampleAppGlideModule: a_2() {
    override fun a(context: Context, builder: GlideBuilder) {
        super.a(context, builder)
        // 3 equals android.util.Log.DEBUG.
        builder.setLogLevel(3)
    }
    override fun c(): Boolean {
        return false
    }
}
