/*
 * Applies the status of each Resource<WallUser> from the user request to the shared BaseViewModel
 * and then reports the outcome to the caller. The first pass sets the loading, error and
 * unauthorized flags. The second pass gives the WallUser to onSuccess or the message to onError.
 */
package com.norroria.wallPaper.ui.video

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.WallUser
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class UserCollector(
    private val model: BaseViewModel,
    private val onSuccess: (data: WallUser) -> Unit,
    private val onError: (data: String) -> Unit
) : FlowCollector<Resource<WallUser>> {

    /**
     * LOADING sets loading true. Every other named status clears it before any callback, and
     * unnamed statuses change nothing.
     */
    override suspend fun emit(value: Resource<WallUser>) {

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

            // UN_AUTH sets the unauthorized flag on the model but calls neither onSuccess nor
            // onError.
            ResourceStatus.UN_AUTH -> {
                AppLogger.log("UN_AUTH")
                model.setLoading(false)
                model.setUnauthorized(true)
            }

            else -> {}
        }

        // Runs after the state updates above, so onSuccess receives the user with loading already
        // false.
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
