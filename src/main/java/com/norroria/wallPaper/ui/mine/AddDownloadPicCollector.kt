/*
 * Routes each Resource<Boolean> from a flow to model state and then to a callback, in two passes
 * over the status. The first pass logs the status and sets loading, shows an error, or flags
 * unauthorized. The second calls onSuccess with the Boolean for SUCCESS or onError with the
 * message for ERROR, always after loading has been set false.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class AddDownloadPicCollector(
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
            // UN_AUTH clears loading before raising the unauthorized flag, and it gets no
            // callback.
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)
            }
            else -> {}
        }
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                // SUCCESS must carry non-null data; a null value throws here.
                onSuccess.invoke(value.data!!)
            }
            ResourceStatus.ERROR -> {
                onError.invoke(value.message!!)
            }
            else -> {}
        }
    }
}
