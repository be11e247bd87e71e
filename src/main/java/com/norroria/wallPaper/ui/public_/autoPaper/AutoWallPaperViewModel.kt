/*
 * Sends a wallpaper-settings request through WallPaperRepositoryImpl and turns each status the
 * repository emits into loading, error and unauthorized state. The activity calls requestSettings
 * after the user confirms the wallpaper, and it does not wait for the outcome. Only loading,
 * errorMessage and the base class's unauthorized flag are changed here.
 */
package com.norroria.wallPaper.ui.public_.autoPaper

import app.repository.RepositoryViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.WallPaperRepositoryImpl
import com.norroria.wallPaper.entity.RequestSettingsWallPaper
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.prefs.AppLogger
import resource.ResourceStatus
import java.io.File

class AutoWallPaperViewModel(private val repository: WallPaperRepositoryImpl) : BaseViewModel() {

    private val mutableFileFlow = MutableSharedFlow<File>()
    val fileFlow: SharedFlow<File> = mutableFileFlow

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableErrorMessage = MutableLiveData("")
    val errorMessage: LiveData<String> = mutableErrorMessage

    fun requestSettings(requestSettingsWallPaper: RequestSettingsWallPaper) {
        // The coroutine runs in viewModelScope, so collection stops when the view model is
        // cleared.
        viewModelScope.launch {
            repository.setWallPaper(
                requestSettingsWallPaper
            )
                .collect { resource ->
                    when (resource.status) {
                        // LOADING is the one status that sets loading to true, and every other
                        // listed status sets it back to false; for example, the sequence LOADING
                        // then SUCCESS leaves it false.
                        ResourceStatus.LOADING -> {
                            AppLogger.log("LOADING")
                            setLoading(true)
                        }
                        ResourceStatus.ERROR -> {
                            AppLogger.log("ERROR")
                            // When the message is null, no error is shown, but loading is still
                            // cleared.
                            resource.message?.let { showError(it) }
                            setLoading(false)
                        }
                        ResourceStatus.SUCCESS -> {
                            AppLogger.log("SUCCESS")
                            setLoading(false)
                        }
                        ResourceStatus.EMPTY -> {
                            AppLogger.log("EMPTY")
                            setLoading(false)
                        }
                        ResourceStatus.REPEAT -> {
                            AppLogger.log("REPEAT")
                            setLoading(false)
                        }
                        ResourceStatus.UN_AUTH -> {
                            AppLogger.log("UN_AUTH")
                            setLoading(false)
                            // setUnauthorized comes from BaseViewModel and is called only for
                            // UN_AUTH.
                            setUnauthorized(true)
                        }
                        else -> {}
                    }
                }
        }
    }
}

/** Builds [AutoWallPaperViewModel] on the app's repository. */
class AutoWallPaperViewModelFactory : RepositoryViewModelFactory(::AutoWallPaperViewModel)
