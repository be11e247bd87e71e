/*
 * Maps each Resource<List<DynamicPaper>> a flow emits onto model state, then onto onSuccess or
 * onError. Only LOADING turns loading on; ERROR, SUCCESS, EMPTY, REPEAT and UN_AUTH turn it off.
 * ERROR also shows a non-null message, and UN_AUTH also sets the unauthorized flag. Any other
 * status is ignored by both passes.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.DynamicPaper
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

/**
 * Same flow as CollectedDynamicCollector: status becomes model state first, then SUCCESS or ERROR
 * reaches its callback.
 */
class MySettingsDynamicCollector(
    val model: BaseViewModel,
    val onSuccess: suspend (List<DynamicPaper>) -> Unit,
    val onError: suspend (message: String) -> Unit
) : FlowCollector<Resource<List<DynamicPaper>>> {
    /**
     * A null data or message in SUCCESS or ERROR throws in the second pass, after model state has
     * already been updated.
     */
    override suspend fun emit(value: Resource<List<DynamicPaper>>) {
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
            // UN_AUTH clears loading before setting unauthorized, and no callback is called for
            // it.
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)
            }
            else -> {}
        }
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                onSuccess.invoke(value.data!!)
            }
            ResourceStatus.ERROR -> {
                onError.invoke(value.message!!)
            }
            else -> {}
        }
    }
}
