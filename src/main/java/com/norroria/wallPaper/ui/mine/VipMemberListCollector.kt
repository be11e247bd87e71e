/*
 * Maps each Resource of a VipMember list from a flow onto shared BaseViewModel state and then onto
 * two callbacks. The status is checked twice. The first check sets loading, error display and the
 * unauthorized flag. The second check passes the list to onSuccess on SUCCESS or the message to
 * onError on ERROR.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.VipMember
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

/**
 * model holds shared view-model state, while onSuccess and onError are per-collector callbacks
 * that are reached only for SUCCESS and ERROR.
 */
class VipMemberListCollector(private val model: BaseViewModel, private val onSuccess:(List<VipMember>)->Unit, private val onError:(String)->Unit) : FlowCollector<Resource<List<VipMember>?>>{
    override suspend fun emit(value: Resource<List<VipMember>?>) {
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
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                // UN_AUTH turns loading off before raising the unauthorized flag, and neither
                // callback is called for it.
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
                onError(value.message!!)
            }
            else -> {

            }
        }
    }
}
