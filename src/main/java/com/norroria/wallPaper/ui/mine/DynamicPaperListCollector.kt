/*
 * Turns each Resource of a DynamicPaper list emitted by a flow into calls on a shared
 * BaseViewModel and on two caller-supplied callbacks. Every emission first sets the view model's
 * loading, error and unauthorized state. Only then is SUCCESS data passed to onSuccess, or ERROR
 * text passed to onError.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.DynamicPaper
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class DynamicPaperListCollector(private val model: BaseViewModel, private val onSuccess:(List<DynamicPaper>)->Unit, private val onError:(String)->Unit) : FlowCollector<Resource<List<DynamicPaper>?>>{
    override suspend fun emit(value: Resource<List<DynamicPaper>?>) {
        // 1. 全局状态
        when(value.status){
            // LOADING is the only status that turns loading on, and each other listed status turns
            // it off, so a LOADING then SUCCESS sequence ends with loading false.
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
                // SUCCESS is expected to carry non-null data, because !! throws before onSuccess
                // runs otherwise.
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
