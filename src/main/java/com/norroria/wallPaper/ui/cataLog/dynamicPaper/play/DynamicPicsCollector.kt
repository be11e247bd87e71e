/*
 * Handles the states of a paged dynamic-wallpaper request collected by fetchDynamicPics. The first
 * when keeps the shared model's loader and error display in step with the status; the second hands
 * the whole PaginationResponse page to onSuccess, or the error text to onError. No paging state is
 * kept here, so the caller decides what to do with each page.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.PaginationResponse
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class DynamicPicsCollector(
    private val model: BaseViewModel,
    private val onSuccess: (PaginationResponse<DynamicPaper>) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<Resource<PaginationResponse<DynamicPaper>>> {
    /**
     * Flow.collect calls emit once per value, in order, so a LOADING followed by SUCCESS shows the
     * loader and then hides it.
     */
    override suspend fun emit(value: Resource<PaginationResponse<DynamicPaper>>) {
        when (value.status) {
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                model.setLoading(true)
            }
            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
                value.message?.also {
                    model.showError(it)
                }
                model.setLoading(false)
            }
            ResourceStatus.SUCCESS -> {
                AppLogger.log("SUCCESS")
                model.setLoading(false)
            }
            ResourceStatus.EMPTY -> {
                AppLogger.log("EMPTY")
                // EMPTY only clears the loader; no callback follows, so the caller learns nothing
                // of an empty result from this collector.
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

        when (value.status) {
            ResourceStatus.SUCCESS -> {
                onSuccess(value.data!!)
            }
            ResourceStatus.ERROR -> {
                onError(value.message!!)
            }
            else -> {}
        }
    }
}
