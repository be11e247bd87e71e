/*
 * Turns each Resource emitted by the home keyword flow into view-model state and caller callbacks.
 * The first when sets loading, error and unauthorized state on the shared BaseViewModel. The
 * second runs only afterwards, so onSuccess and onError see loading already cleared. LOADING,
 * EMPTY, REPEAT and UN_AUTH reach no callback.
 */
package com.norroria.wallPaper.ui.home

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.HomeKeyWord
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class KeyWordResultCollector constructor(
    private val model: BaseViewModel,
    private val onSuccess: (List<HomeKeyWord>) -> Unit,
    private val onError: (msg: String) -> Unit
) : FlowCollector<Resource<List<HomeKeyWord>>> {
    override suspend fun emit(value: Resource<List<HomeKeyWord>>) {
        when (value.status) {
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                model.setLoading(true)
            }
            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
                // A null message skips showError, but loading is still cleared on the next line.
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
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)
            }
            else -> {}
        }
        // SUCCESS must carry non-null data and ERROR a non-null message; either null throws here,
        // after the state updates above have already run.
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                onSuccess(value.data!!)
            }
            ResourceStatus.ERROR -> {
                onError(value.message!!)
            }
            else -> {
            }
        }
    }
}
