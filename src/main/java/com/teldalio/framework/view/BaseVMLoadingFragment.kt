package com.teldalio.framework.view

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.teldalio.framework.viewmodel.BaseViewModel

abstract class BaseVMLoadingFragment<T : BaseViewModel, V : ViewBinding> : BaseVMFragment<T, V>() {

    override fun onStart() {
        super.onStart()
        // A new collector starts on every onStart and lasts until lifecycleScope is cancelled.
        // True shows the loading UI and false hides it.
        lifecycleScope.launchWhenCreated {
            viewModel.loadingFlow().collect { isShowed ->
                if (isShowed) {
                    onLoadingShow()
                } else {
                    onLoadingHide()
                }
            }
        }
    }

    abstract fun onLoadingShow()
    abstract fun onLoadingHide()
}
