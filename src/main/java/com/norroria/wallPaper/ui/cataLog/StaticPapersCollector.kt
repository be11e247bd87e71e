/*
 * Maps each status that a repository flow emits for a page of static pictures onto a shared
 * BaseViewModel and the caller's callbacks. State changes come first: loading on or off, an error
 * shown when a message exists, and the unauthorized flag. Only then are the success or error
 * callbacks run.
 */
package com.norroria.wallPaper.ui.cataLog

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.PaginationResponse
import com.norroria.wallPaper.entity.StaticPic
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class StaticPapersCollector(
    private val model:BaseViewModel,
    private val onSuccess: (PaginationResponse<StaticPic>) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<Resource<PaginationResponse<StaticPic>>> {
    override suspend fun emit(value: Resource<PaginationResponse<StaticPic>>) {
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
            // EMPTY and REPEAT end loading silently, invoking neither callback.
            ResourceStatus.REPEAT -> {
                AppLogger.log("REPEAT")
                model.setLoading(false)
            }
            // UN_AUTH clears loading and raises the model's unauthorized flag, with no callback to
            // the caller.
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)
            }
            else -> {

            }
        }
        // A SUCCESS with null data or an ERROR with a null message throws here, after loading was
        // already cleared.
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
