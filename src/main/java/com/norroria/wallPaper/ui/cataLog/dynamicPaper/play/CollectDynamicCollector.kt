/*
 * Maps each Resource<Boolean> from the flow that addCollectDynamic collects onto the shared view
 * model and the caller's two callbacks. emit handles a value in two passes: the first logs the
 * status and sets the model's loading, error and unauthorized state, and the second passes SUCCESS
 * data or an ERROR message to the caller. Because the model is updated before the callbacks run, a
 * callback already sees the loader hidden.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import app.prefs.AppLogger
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class CollectDynamicCollector(
    private val model: BaseViewModel,
    private val onSuccess: (Boolean) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        when (value.status) {
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                // Only LOADING turns the loader on; each other listed status turns it off, and a
                // status that falls to else leaves it as it was.
                model.setLoading(true)
            }
            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
                value.message?.also {
                    model.showError(it)
                }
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
            // The loader is cleared first, then setUnauthorized(true) signals the model. No caller
            // callback follows.
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)
            }
            else -> {}
        }

        // Callbacks come last, after setLoading(false). Statuses other than SUCCESS and ERROR
        // produce no callback.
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
