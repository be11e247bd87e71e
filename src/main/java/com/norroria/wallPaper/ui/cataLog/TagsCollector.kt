/*
 * Maps each status that the tag-type flow emits onto a shared BaseViewModel and the caller's
 * callbacks. The first when updates loading, shows any error message and raises the unauthorized
 * flag. The second when then passes the tag list or error text on, so state is settled before any
 * callback runs.
 */
package com.norroria.wallPaper.ui.cataLog

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.TagType
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class TagsCollector(
    private val model:BaseViewModel,
    private val onSuccess: (List<TagType>) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<Resource<List<TagType>>> {
    override suspend fun emit(value: Resource<List<TagType>>) {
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
            // An EMPTY result only clears loading; onSuccess is not called with an empty list.
            ResourceStatus.EMPTY -> {
                AppLogger.log("EMPTY")
                model.setLoading(false)
            }
            ResourceStatus.REPEAT -> {
                AppLogger.log("REPEAT")
                model.setLoading(false)
            }
            // UN_AUTH clears loading, sets the unauthorized flag and calls no callback.
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)
            }
            else -> {

            }
        }
        // SUCCESS needs non-null data and ERROR a non-null message, or this throws.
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
