/*
 * Adds a ViewModel to BaseActivity. initViewModel runs before the base onCreate, so viewModel is
 * ready when initParams, initView and initListeners run.
 */
package com.teldalio.framework.view

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseVMActivity<T : ViewModel, V : ViewBinding> : BaseActivity<V>() {
    open lateinit var viewModel: T

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    /**
     * 必须重写的方法
     * 方法包含了 ViewModel
     */
    abstract fun initViewModel()
}
