/*
 * Converts each Resource<Boolean> emitted by a flow into model updates followed by an outcome
 * callback. The first when logs the status and adjusts loading, shows an ERROR message, or flags
 * UN_AUTH as unauthorized. The second when forwards SUCCESS data to onSuccess and the ERROR
 * message to onError.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class FeedbackCollector(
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
            // For ERROR, the message is shown through model and also passed to onError below,
            // where it must be non-null.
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
            // REPEAT, like EMPTY, clears loading and calls no callback.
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
