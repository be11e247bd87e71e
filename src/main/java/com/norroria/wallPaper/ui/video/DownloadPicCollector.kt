/*
 * Maps each Resource<Boolean> from the download request onto the BaseViewModel passed in as model
 * and onto the caller's onSuccess and onError lambdas. The logic is the same as for the
 * collect-dynamic request: UI flags are updated first, then the outcome is handed to the caller.
 */
package com.norroria.wallPaper.ui.video

import app.prefs.AppLogger
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class DownloadPicCollector(
    private val model: BaseViewModel,
    private val onSuccess: (data: Boolean) -> Unit,
    private val onError: (data: String) -> Unit
) : FlowCollector<Resource<Boolean>> {

    /**
     * Any status not listed in the first when leaves the loading, error and unauthorized state
     * unchanged and calls nothing.
     */
    override suspend fun emit(value: Resource<Boolean>) {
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
                // Unauthorized is raised only after loading is cleared, and no callback follows
                // for UN_AUTH.
                model.setUnauthorized(true)
            }

            else -> {}
        }
        // Only SUCCESS and ERROR get here with an effect; by this point setLoading(false) has
        // already run for both.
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
