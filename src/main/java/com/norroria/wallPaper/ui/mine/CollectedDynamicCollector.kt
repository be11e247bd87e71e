/*
 * Feeds a flow of Resource<List<DynamicPaper>> into model state and then into the caller's
 * callbacks. emit first maps the status to loading, error and unauthorized state on model. It then
 * passes a SUCCESS list to onSuccess or an ERROR message to onError; LOADING, EMPTY, REPEAT and
 * UN_AUTH stop after the first pass.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.DynamicPaper
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class CollectedDynamicCollector(
    val model: BaseViewModel,
    val onSuccess: suspend (List<DynamicPaper>) -> Unit,
    val onError: suspend (message: String) -> Unit
) : FlowCollector<Resource<List<DynamicPaper>>> {
    override suspend fun emit(value: Resource<List<DynamicPaper>>) {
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
            // EMPTY only turns loading off and never reaches onSuccess.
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
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                // SUCCESS with null data throws here, after loading has already been turned off.
                onSuccess.invoke(value.data!!)
            }
            ResourceStatus.ERROR -> {
                // ERROR needs a message: showError above skips a null one, but this call does not.
                onError.invoke(value.message!!)
            }
            else -> {}
        }
    }
}
