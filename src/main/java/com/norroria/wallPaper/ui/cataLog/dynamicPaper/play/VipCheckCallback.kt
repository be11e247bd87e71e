/*
 * Adapts the user fetch result to a Boolean callback by passing on isVip, so requestVipStatus
 * callers see only the VIP flag.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import com.norroria.wallPaper.entity.WallUser

internal class VipCheckCallback(private val callback: (Boolean) -> Unit) : (WallUser) -> Unit {
    override fun invoke(it: WallUser) = handleUser(it)
    private fun handleUser(it: WallUser) {
        callback(it.isVip)
    }
}
