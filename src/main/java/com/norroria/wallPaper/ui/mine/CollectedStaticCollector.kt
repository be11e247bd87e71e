/*
 * Applies each Resource<List<StaticPic>> from a flow to model and then to callbacks. The first
 * pass logs the status and sets loading true only for LOADING and false for every other listed
 * status, calling showError for ERROR and setUnauthorized for UN_AUTH. The second pass gives
 * SUCCESS data to onSuccess and the ERROR message to onError.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.StaticPic
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class CollectedStaticCollector(
    val model: BaseViewModel,
    val onSuccess: suspend (List<StaticPic>) -> Unit,
    val onError: suspend (message: String) -> Unit
) : FlowCollector<Resource<List<StaticPic>>> {
    override suspend fun emit(value: Resource<List<StaticPic>>) {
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
        // This is kept apart from the first when so that callbacks see the final loading state.
        // For example, SUCCESS with two pics calls onSuccess with that two-item list.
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
