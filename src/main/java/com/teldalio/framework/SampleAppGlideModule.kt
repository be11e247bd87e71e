/*
 * Glide module that sets Glide's log level to DEBUG and turns off manifest module parsing, so
 * configuration comes only from this annotated module.
 */
package com.teldalio.framework

import android.content.Context
import android.util.Log
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.GlideBuilder

class SampleAppGlideModule: AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        builder.setLogLevel(Log.DEBUG)
    }
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
