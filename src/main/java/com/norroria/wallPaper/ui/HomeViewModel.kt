/*
 * Holds home-screen state: a shared flow of files plus loading and message LiveData. Each one is
 * exposed read-only over a private mutable backing field, so only this view model can publish
 * values.
 */
package com.norroria.wallPaper.ui

import app.repository.RepositoryViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.WallPaperRepositoryImpl
import com.teldalio.framework.viewmodel.BaseViewModel
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class HomeViewModel(val repository: WallPaperRepositoryImpl) : BaseViewModel() {


    /**
     * Default MutableSharedFlow has no replay, so a collector receives only the files emitted
     * after it starts collecting.
     */
    private val _files = MutableSharedFlow<File>()
    val files: SharedFlow<File> = _files

    /**
     * Starts as false, so observers see no loading before anything is posted.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _message = MutableLiveData("")
    val message: LiveData<String> = _message


}

/** Builds [HomeViewModel] on the app's repository. */
class HomeViewModelFactory : RepositoryViewModelFactory(::HomeViewModel)
