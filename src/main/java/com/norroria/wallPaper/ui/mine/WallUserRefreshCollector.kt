/*
 * Consumes a flow of Resource values carrying a WallUser and updates a shared BaseViewModel before
 * calling either callback. The first when sets loading, shows errors and raises the unauthorized
 * flag. The second when gives onSuccess the user or gives onError the message, and does nothing
 * for every other status.
 */
package com.norroria.wallPaper.ui.mine

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.WallUser
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class WallUserRefreshCollector(private val model: BaseViewModel, private val onSuccess:(WallUser) -> Unit, private val onError:(String)-> Unit) : FlowCollector<Resource<WallUser?>>{
    override suspend fun emit(value: Resource<WallUser?>) {
        // 1. 全局状态
        when(value.status){
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                model.setLoading(true)
            }
            // ERROR shows its message through showError when one is present and clears loading,
            // and the second block then passes the same message to onError.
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
        when(value.status){
            ResourceStatus.SUCCESS -> {
                onSuccess(value.data!!)
            }
            ResourceStatus.ERROR ->{
                // Unlike the showError call above, this call needs a non-null message, and a null
                // one throws at !!.
                onError(value.message!!)
            }
            else -> {

            }
        }
    }
}
