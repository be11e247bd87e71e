/*
 * Drives model state and callbacks from a flow of Resource<List<StaticPic>>. Each emit logs the
 * status and updates loading, error display or the unauthorized flag on model. Only then, for
 * SUCCESS or ERROR, does it invoke onSuccess with the list or onError with the message; other
 * statuses end with state changes alone.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.StaticPic
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class DownloadedStaticCollector(
    val model: BaseViewModel,
    val onSuccess: suspend (List<StaticPic>) -> Unit,
    val onError: suspend (message: String) -> Unit
) : FlowCollector<Resource<List<StaticPic>>> {
    override suspend fun emit(value: Resource<List<StaticPic>>) {
        when (value.status) {
            // Only LOADING sets loading true; every other listed status sets it false, so a
            // LOADING with no later status leaves it on.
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
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                // A SUCCESS with null data throws here instead of reaching onSuccess.
                onSuccess.invoke(value.data!!)
            }
            ResourceStatus.ERROR -> {
                onError.invoke(value.message!!)
            }
            else -> {}
        }
    }
}
