/*
 * Feeds one page of DynamicPaper results from a Flow of Resource values into the shared
 * BaseViewModel and the caller's callbacks. Every status other than LOADING drops the loading
 * flag. ERROR also shows its message, UN_AUTH also marks the session unauthorized, and only
 * SUCCESS and ERROR pass anything back to the caller. The whole PaginationResponse is handed to
 * onSuccess as received, so any page-to-page merging is left to the caller.
 */
package com.norroria.wallPaper.ui.video

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.PaginationResponse
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class DynamicPapersCollector(
    private val model: BaseViewModel,
    private val onSuccess: (data: PaginationResponse<DynamicPaper>) -> Unit,
    private val onError: (data: String) -> Unit
) : FlowCollector<Resource<PaginationResponse<DynamicPaper>>> {

    /**
     * The collector is called once per emitted value, so a LOADING then SUCCESS sequence first
     * shows and then hides the loading state before onSuccess runs.
     */
    override suspend fun emit(value: Resource<PaginationResponse<DynamicPaper>>) {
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

            // EMPTY only clears loading; a caller waiting on onSuccess gets no call for an empty
            // page.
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

        // Callbacks come after the state pass, so the loading indicator is off before the caller
        // handles the page or the error.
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
