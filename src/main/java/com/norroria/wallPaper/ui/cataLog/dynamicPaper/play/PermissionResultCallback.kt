/*
 * Handles the result of the wallpaper permission request from onSettingClick. On grant it turns
 * autoPlayEnabled on and starts downloading the paper it was built with; on denial nothing
 * happens.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import com.norroria.wallPaper.entity.DynamicPaper

internal class PermissionResultCallback(
    private val activity: DynamicPlayActivity,
    private val paper: DynamicPaper
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) = onCheckResult(granted)
    private fun onCheckResult(granted: Boolean) {
        if (granted) {
            activity.autoPlayEnabled = true
            activity.startDownload(paper)
        }
    }
}
