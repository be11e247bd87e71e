/*
 * Same two-pass handling as BooleanResultCollector, but for a flow of Resource<WallUser>. Each
 * emitted value first updates the shared BaseViewModel. LOADING turns loading on, and every other
 * listed status turns it off; ERROR also shows the message and UN_AUTH also sets the unauthorized
 * flag. Then SUCCESS hands the WallUser to onSuccess and ERROR hands the message to onError.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.WallUser
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class ResultCollector(
    private val model: BaseViewModel,
    private val onSuccess: (WallUser) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<Resource<WallUser>> {

    override suspend fun emit(value: Resource<WallUser>) {

        // 处理状态
        when (value.status) {
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                model.setLoading(true)
            }

            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
                // A null message is skipped here, but the second pass still applies !! to it and
                // throws.
                value.message?.let { model.showError(it) }
                model.setLoading(false)
            }

            ResourceStatus.SUCCESS -> {
                AppLogger.log("SUCCESS")
                model.setLoading(false)
            }

            ResourceStatus.EMPTY -> {
                AppLogger.log("EMPTY")
                model.setLoading(false)
            }

            ResourceStatus.REPEAT -> {
                AppLogger.log("REPEAT")
                model.setLoading(false)
            }

            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)
            }
            else -> {}
        }

        // 处理数据
        when (value.status) {
            ResourceStatus.SUCCESS -> onSuccess(value.data!!)
            ResourceStatus.ERROR -> onError(value.message!!)
            else -> {}
        }
    }
}
