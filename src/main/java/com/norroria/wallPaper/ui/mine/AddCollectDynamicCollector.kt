/*
 * Turns each Resource<Boolean> emitted by a flow into view-model state, then into a callback. emit
 * logs the status and updates model's loading, error and unauthorized state first. A second pass
 * then hands SUCCESS data to onSuccess and the ERROR message to onError, so both callbacks run
 * with loading already cleared.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class AddCollectDynamicCollector(
    val model: BaseViewModel,
    val onSuccess: suspend (Boolean) -> Unit,
    val onError: suspend (message: String) -> Unit
) : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        when (value.status) {
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                model.setLoading(true)
            }
            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
                // The null check only guards showError; onError below still requires a non-null
                // message.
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
        // Only SUCCESS and ERROR reach a callback. For example, SUCCESS with data true sets
        // loading false above, then calls onSuccess(true).
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                onSuccess.invoke(value.data!!)
            }
            ResourceStatus.ERROR -> {
                onError.invoke(value.message!!)
            }
            else -> {}
        }
    }
}
