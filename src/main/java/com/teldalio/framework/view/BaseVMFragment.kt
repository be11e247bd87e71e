/*
 * Adds a BaseViewModel to BaseFragment, which is set up in initViewModel.
 */
package com.teldalio.framework.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.teldalio.framework.viewmodel.BaseViewModel

abstract class BaseVMFragment<T : BaseViewModel, V : ViewBinding> : BaseFragment<V>() {

    lateinit var viewModel: T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Runs before the base onCreateView, so viewModel is assigned before createBinding,
        // initView and initData use it.
        initViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    abstract fun initViewModel()
}
