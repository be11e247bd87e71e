/*
 * Consumes a flow of Resource values carrying a StaticPic list and splits each one into global and
 * local handling. The global step drives the shared BaseViewModel: it sets loading on or off,
 * shows errors and raises the unauthorized flag. The local step then gives the list to onSuccess
 * or the message to onError.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.StaticPic
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class StaticPicListCollector(private val model: BaseViewModel, private val onSuccess:(List<StaticPic>) ->Unit, private val onError:(String)-> Unit) :
    FlowCollector<Resource<List<StaticPic>?>> {
    override suspend fun emit(value: Resource<List<StaticPic>?>) {
        // 1. 全局状态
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

            // EMPTY and REPEAT only clear loading, and neither reaches a callback, so the caller
            // gets no list for them.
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
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                // This runs after setLoading(false) above, so loading is already off when
                // onSuccess receives the list.
                onSuccess(value.data!!)
            }
            ResourceStatus.ERROR -> {
                onError(value.message!!)

            }
            else -> {}
        }
    }
}
