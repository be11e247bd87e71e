package com.teldalio.framework.viewmodel

import androidx.lifecycle.ViewModel
import app.toast.ToastUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the state every request drives: loading on or off, the last error, and whether the server
 * refused the user.
 */
open class BaseViewModel : ViewModel() {
    private val loading = MutableStateFlow(false)
    private val unauthorized = MutableStateFlow(false)

    fun loadingFlow(): Flow<Boolean> = loading

    fun setLoading(show: Boolean) {
        loading.value = show
    }

    fun showError(message: String) {
        ToastUtils.showShort(message)
    }

    fun setUnauthorized(unauthorized: Boolean) {
        this.unauthorized.value = unauthorized
    }
}
