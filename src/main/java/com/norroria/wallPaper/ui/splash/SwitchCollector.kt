/*
 * Maps each Resource from the switch-fetch flow onto the view model and the caller's callbacks.
 * The first when logs the status and sets the loading flag: true for LOADING and false for every
 * other listed status. It also shows an error message or marks the session unauthorized. The
 * second when then calls onSuccess with the Switch or onError with the message. All other statuses
 * end after the first pass.
 */
package com.norroria.wallPaper.ui.splash

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.Switch
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

/**
 * The model is typed as BaseViewModel, so any view model built on it can receive these updates.
 */
class SwitchCollector(
    private val model: BaseViewModel,
    private val onSuccess: (Switch) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<Resource<Switch>> {
    override suspend fun emit(value: Resource<Switch>) {
        when (value.status) {
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                model.setLoading(true)
            }
            ResourceStatus.SUCCESS -> {
                AppLogger.log("SUCCESS")
                model.setLoading(false)
            }
            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
                value.message?.let { model.showError(it) }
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
            // An unauthorized response clears loading and raises the unauthorized flag, but calls
            // neither callback.
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)
            }
            else -> {}
        }
        when (value.status) {
            ResourceStatus.SUCCESS -> onSuccess(value.data!!)
            ResourceStatus.ERROR -> onError(value.message!!)
            else -> {
            }
        }
    }
}
