/*
 * Handles each Resource of a StaticPic list emitted by a flow in two ordered passes. The first
 * pass changes the shared BaseViewModel's loading, error and unauthorized state according to the
 * status. The second pass calls onSuccess with the list or onError with the message, and ignores
 * all other statuses.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.StaticPic
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class StaticPicListRefreshCollector(private val model: BaseViewModel, private val onSuccess:(List<StaticPic>) ->Unit, private val onError:(String)-> Unit) :
    FlowCollector<Resource<List<StaticPic>?>> {
    override suspend fun emit(value: Resource<List<StaticPic>?>) {
        // 1. 全局状态
        when (value.status) {
            // Only LOADING sets loading to true, and every other listed status sets it back to
            // false, so LOADING followed by EMPTY leaves loading off with no callback.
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
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                // SUCCESS must carry a non-null list, since !! throws otherwise.
                onSuccess(value.data!!)
            }
            ResourceStatus.ERROR -> {
                onError(value.message!!)

            }
            else -> {}
        }
    }
}
