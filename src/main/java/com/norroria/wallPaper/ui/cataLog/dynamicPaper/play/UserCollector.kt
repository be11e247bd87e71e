/*
 * Delivers a WallUser lookup, collected by fetchUser, to the caller while keeping the shared view
 * model's loading, error and unauthorized state current. emit reads the Resource status twice:
 * once to log it and update the model, and once to decide whether onSuccess or onError is called.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.WallUser
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class UserCollector(
    private val model: BaseViewModel,
    private val onSuccess: (WallUser) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<Resource<WallUser>> {
    override suspend fun emit(value: Resource<WallUser>) {
        when (value.status) {
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                // LOADING triggers no callback; the caller hears from this collector only once a
                // SUCCESS or ERROR arrives.
                model.setLoading(true)
            }
            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
                // An ERROR message reaches both showError here and onError below, so the model
                // shows it and the caller also receives the text.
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

        // The WallUser reaches onSuccess only on SUCCESS, after the loader is hidden. UN_AUTH is
        // reported through model.setUnauthorized instead of onError.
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
