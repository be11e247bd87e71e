/*
 * Collects a flow of Resource values carrying a single WallUser and applies each status in two
 * ordered steps. First it updates the shared BaseViewModel's loading, error and unauthorized
 * state. Then it hands the user to onSuccess or the error text to onError, so the view model state
 * is already set when a callback runs.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.WallUser
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class WallUserCollector(private val model: BaseViewModel, private val onSuccess:(WallUser) -> Unit, private val onError:(String)-> Unit) : FlowCollector<Resource<WallUser?>>{
    override suspend fun emit(value: Resource<WallUser?>) {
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
                model.setLoading(false)
                model.setUnauthorized(true)

            }
            // REPEAT just clears loading, and any status not matched here falls into the empty
            // else and leaves the loading flag unchanged.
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
                // For LOADING then SUCCESS, the calls are setLoading(true), then
                // setLoading(false), then onSuccess(user), and the user must be non-null for !!.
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
