package com.teldalio.framework.view

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.Job

abstract class BaseVMLoadingFragment<T : BaseViewModel, V : ViewBinding> : BaseVMFragment<T, V>() {

    private var loadingJob: Job? = null

    override fun onStart() {
        super.onStart()
        // Each onStart starts a collector in place of the previous one, so one collects at a time.
        // True shows the loading UI and false hides it.
        loadingJob?.cancel()
        loadingJob = lifecycleScope.launchWhenCreated {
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
