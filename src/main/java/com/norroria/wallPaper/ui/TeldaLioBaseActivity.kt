package com.norroria.wallPaper.ui

import com.teldalio.framework.view.BaseVMActivity

/**
 * The screens' base: the framework's [BaseVMActivity] under the name the app's activities use.
 */
typealias TeldaLioBaseActivity<T, V> = BaseVMActivity<T, V>
