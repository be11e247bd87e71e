/*
 * Handles a flow of Resource<String> by first reflecting its status on model, then delivering the
 * outcome. emit logs the status and sets loading, shows an error, or flags unauthorized. Then
 * SUCCESS passes its String to onSuccess and ERROR passes its message to onError, both after
 * loading is false.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class StringStateCollector(
    val model: BaseViewModel,
    val onSuccess: suspend (String) -> Unit,
    val onError: suspend (message: String) -> Unit
) : FlowCollector<Resource<String>> {
    override suspend fun emit(value: Resource<String>) {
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
        // For example, SUCCESS with data "ok" logs SUCCESS, sets loading false, then calls
        // onSuccess("ok"). EMPTY with no data stops after setting loading false.
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                onSuccess.invoke(value.data!!)
            }
            ResourceStatus.ERROR -> {
                // A non-null message is required here: showError above tolerated null, but this
                // call does not.
                onError.invoke(value.message!!)
            }
            else -> {}
        }
    }
}
