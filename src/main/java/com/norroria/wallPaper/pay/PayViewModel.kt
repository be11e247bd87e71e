/*
 * Starts a pay-order request from the UI and collects the repository's flow with a
 * PayFlowCollector. The collector writes loading, error and unauthorized state back into this view
 * model and passes the result to the caller's callbacks.
 */
package com.norroria.wallPaper.pay

import androidx.lifecycle.viewModelScope
import app.repository.RepositoryViewModelFactory
import app.repository.WallPaperRepositoryImpl
import com.norroria.wallPaper.entity.PayOrderModel
import com.norroria.wallPaper.entity.RequestPayOrder
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class PayViewModel(private val repository: WallPaperRepositoryImpl) : BaseViewModel() {

    fun requestPayOrder(
        requestPayOrder: RequestPayOrder,
        onSuccess: (PayOrderModel) -> Unit,
        onError: (String) -> Unit
    ) {
        // Collection is tied to viewModelScope, so it is cancelled when the view model is cleared,
        // and callbacks for an unfinished request then never run.
        viewModelScope.launch {
            repository.payOrder(requestPayOrder).collect(
                PayFlowCollector(
                    this@PayViewModel,
                    onSuccess,
                    onError
                )
            )
        }

    }

}

/** Builds [PayViewModel] on the app's repository. */
class PayViewModelFactory : RepositoryViewModelFactory(::PayViewModel)
