/*
 * Collects a flow of Resource values holding a DynamicPaper list and maps each status onto shared
 * BaseViewModel state and two callbacks. The first when updates loading, error display and the
 * unauthorized flag. The second when then forwards the list on SUCCESS or the message on ERROR, so
 * the view model is already updated when a callback runs.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.DynamicPaper
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class DynamicPaperListRefreshCollector(private val model: BaseViewModel, private val onSuccess:(List<DynamicPaper>)->Unit, private val onError:(String)->Unit) : FlowCollector<Resource<List<DynamicPaper>?>>{
    override suspend fun emit(value: Resource<List<DynamicPaper>?>) {
        // 1. 全局状态
        when(value.status){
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
            // UN_AUTH clears loading before raising the unauthorized flag, and it calls neither
            // callback.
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
                onSuccess(value.data!!)
            }
            ResourceStatus.ERROR ->{
                // The message is required here: the first block skips showError when the message
                // is null, but !! throws at this point.
                onError(value.message!!)
            }
            else -> {

            }
        }
    }
}
