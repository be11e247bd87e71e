/*
 * Turns each Resource<Boolean> emitted by a flow into view-model state changes and caller
 * callbacks. emit makes two passes over the same status. The first pass logs the status and
 * updates the shared BaseViewModel: the loading flag, the error message and the unauthorized flag.
 * The second pass hands the payload to onSuccess or the message to onError. Because the first pass
 * runs first, setLoading(false) has already been called by the time either callback runs.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class BooleanResultCollector(
    private val model: BaseViewModel,
    private val onSuccess: (Boolean) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<Resource<Boolean>> {

    override suspend fun emit(value: Resource<Boolean>) {

        // 处理状态
        when (value.status) {
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                model.setLoading(true)
            }

            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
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
            // SUCCESS must carry non-null data and ERROR a non-null message, or !! throws. EMPTY,
            // REPEAT and UN_AUTH reach neither callback.
            ResourceStatus.SUCCESS -> onSuccess(value.data!!)
            ResourceStatus.ERROR -> onError(value.message!!)
            else -> {}
        }
    }
}
