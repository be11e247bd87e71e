/*
 * Turns each Resource<Boolean> from the collect-dynamic request into view-model state and caller
 * callbacks. The view model passes itself in as model, so the loading, error and unauthorized
 * flags raised here land on that shared BaseViewModel, while onSuccess and onError are the
 * caller's lambdas.
 */
package com.norroria.wallPaper.ui.video

import app.prefs.AppLogger
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class CollectDynamicCollector(
    private val model: BaseViewModel,
    private val onSuccess: (data: Boolean) -> Unit,
    private val onError: (data: String) -> Unit
) : FlowCollector<Resource<Boolean>> {

    /**
     * Two passes run in order: state first, then the callback, so onSuccess or onError always sees
     * loading already false.
     */
    override suspend fun emit(value: Resource<Boolean>) {
        when (value.status) {
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                model.setLoading(true)
            }

            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
                // A null message skips the error display, but the loading flag below is still
                // cleared.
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
        // EMPTY, REPEAT and UN_AUTH stop at the first pass and reach neither callback.
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                onSuccess(value.data!!)
            }

            ResourceStatus.ERROR -> {
                onError(value.message!!)
            }

            else -> {}
        }
    }
}
