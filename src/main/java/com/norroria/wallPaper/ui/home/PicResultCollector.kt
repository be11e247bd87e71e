/*
 * Maps each Resource from the home picture flow onto the shared BaseViewModel and then onto the
 * caller's callbacks, in two passes over the status. State comes first: LOADING turns loading on
 * and every other listed status turns it off. ERROR also shows its message, and UN_AUTH also flags
 * the model as unauthorized. Only SUCCESS and ERROR then call back, so an EMPTY page calls neither
 * onSuccess nor onError.
 */
package com.norroria.wallPaper.ui.home

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.StaticPic
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class PicResultCollector constructor(
    private val model: BaseViewModel,
    private val onSuccess: (List<StaticPic>) -> Unit,
    private val onError: (msg: String) -> Unit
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
        // The !! here requires data on SUCCESS and a message on ERROR; a null throws after loading
        // was already cleared.
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                onSuccess(value.data!!)
            }
            ResourceStatus.ERROR -> {
                onError(value.message!!)
            }
            else -> {
            }
        }
    }
}
