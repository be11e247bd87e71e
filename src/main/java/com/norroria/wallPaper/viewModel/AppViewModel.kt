/*
 * Open, empty subclass of BaseViewModel for app view models to extend.
 */
package com.norroria.wallPaper.viewModel

import com.teldalio.framework.viewmodel.BaseViewModel

open class AppViewModel : BaseViewModel() {
}
