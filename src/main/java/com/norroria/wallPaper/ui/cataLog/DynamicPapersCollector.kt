/*
 * Turns each status that a repository flow emits for a page of dynamic papers into updates on a
 * shared BaseViewModel and into caller callbacks. The first when sets loading, shows errors and
 * raises the unauthorized flag. The second when runs only after it, so callbacks always see
 * loading already cleared.
 */
package com.norroria.wallPaper.ui.cataLog

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.PaginationResponse
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class DynamicPapersCollector(
    private val model:BaseViewModel,
    private val onSuccess: (PaginationResponse<DynamicPaper>) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<Resource<PaginationResponse<DynamicPaper>>> {
    override suspend fun emit(value: Resource<PaginationResponse<DynamicPaper>>) {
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
            // EMPTY and REPEAT only clear loading and reach neither callback, so a caller waiting
            // on onSuccess or onError gets nothing for them.
            ResourceStatus.REPEAT -> {
                AppLogger.log("REPEAT")
                model.setLoading(false)
            }
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)
            }
            else -> {

            }
        }
        // SUCCESS must carry data and ERROR a message, since a null there throws after the state
        // updates above have run.
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                onSuccess.invoke(value.data!!)
            }
            ResourceStatus.ERROR -> {
                onError.invoke(value.message!!)
            }
            else -> Unit
        }
    }
}
