/*
 * Reacts to each Resource of a String emitted by a flow by updating a shared BaseViewModel and
 * then calling the matching callback. Loading is on only for LOADING. ERROR shows its message and
 * UN_AUTH sets the unauthorized flag. After that, SUCCESS passes its string to onSuccess and ERROR
 * passes its message to onError.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class StringCollector(private val model: BaseViewModel, private val onSuccess:(String) -> Unit, private val onError:(String)-> Unit) : FlowCollector<Resource<String?>>{
    override suspend fun emit(value: Resource<String?>) {
        // 1. 全局状态
        when(value.status){
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                model.setLoading(true)
            }
            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
                // showError runs only when a message is present, and loading is cleared either
                // way.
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
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)

            }
            ResourceStatus.REPEAT -> {
                AppLogger.log("REPEAT")
                model.setLoading(false)
            }
            else -> {
            }
        }
        // 2. 局部状态
        when(value.status){
            ResourceStatus.SUCCESS -> {
                // data is String? here, so a SUCCESS carrying null throws at !! before onSuccess
                // runs.
                onSuccess(value.data!!)
            }
            ResourceStatus.ERROR ->{
                onError(value.message!!)
            }
            else -> {

            }
        }
    }
}
