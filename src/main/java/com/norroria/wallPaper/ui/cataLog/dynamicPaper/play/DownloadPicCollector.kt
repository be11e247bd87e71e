/*
 * Routes the Resource<Boolean> states of the flow that addDownloadPic collects into the view model
 * and the caller. Each emission first updates logging, the loader flag and any error or
 * unauthorized signal on the shared model; then only SUCCESS and ERROR go on to onSuccess or
 * onError.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import app.prefs.AppLogger
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class DownloadPicCollector(
    private val model: BaseViewModel,
    private val onSuccess: (Boolean) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        when (value.status) {
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                model.setLoading(true)
            }
            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
                // A null message skips showError, but the loader is still cleared on the next
                // line.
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
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)
            }
            else -> {}
        }

        when (value.status) {
            ResourceStatus.SUCCESS -> {
                // SUCCESS must carry non-null data: the !! throws a NullPointerException inside
                // the launched coroutine if it is null.
                onSuccess(value.data!!)
            }
            ResourceStatus.ERROR -> {
                onError(value.message!!)
            }
            else -> {}
        }
    }
}
