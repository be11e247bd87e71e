/*
 * Turns each Resource emitted by a pay-order flow into state on a BaseViewModel and then into
 * caller callbacks. The first when sets loading, error and unauthorized state for every named
 * status. The second when runs onSuccess only for SUCCESS and onError only for ERROR, so the
 * view-model state is already updated when a callback fires.
 */
package com.norroria.wallPaper.pay

import app.prefs.AppLogger
import com.norroria.wallPaper.entity.PayOrderModel
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.ResourceStatus

class PayFlowCollector(
    private val model: BaseViewModel,
    private val onSuccess: (PayOrderModel) -> Unit,
    private val onError: (String) -> Unit,
) : FlowCollector<Resource<PayOrderModel>> {


    /**
     * Precondition: a SUCCESS value must carry non-null data and an ERROR value a non-null
     * message, because the second when dereferences them with !!.
     */
    override suspend fun emit(value: Resource<PayOrderModel>) {
        when (value.status) {
            ResourceStatus.LOADING -> {
                AppLogger.log("LOADING")
                model.setLoading(true)
            }

            ResourceStatus.SUCCESS -> {
                AppLogger.log("SUCCESS")
                model.setLoading(false)
            }

            ResourceStatus.ERROR -> {
                AppLogger.log("ERROR")
                value.message?.let {
                    model.showError(it)
                }
                model.setLoading(false)
            }

            // EMPTY, REPEAT and UN_AUTH only change view-model state; neither callback runs for
            // them, so the caller gets no notice of these outcomes.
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
                // Raises the unauthorized flag after clearing loading, so whatever observes the
                // flag never sees a spinner still shown.
                model.setUnauthorized(true)
            }

            else -> {}
        }

        // This runs after the state handling above, so the loading flag is always false when
        // onSuccess or onError runs.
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
