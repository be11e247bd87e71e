/*
 * Runs the splash screen's three repository calls: fetching the switch settings, logging a user in
 * and registering a user. Each public method launches a coroutine in viewModelScope. That
 * coroutine collects the repository flow with the matching collector and passes this view model
 * along. Loading, error and unauthorized updates reach BaseViewModel, while results go to the
 * caller's callbacks. The calls are independent, and nothing stops two requests from running at
 * once.
 */
package com.norroria.wallPaper.ui.splash

import app.repository.RepositoryViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.WallPaperRepositoryImpl
import com.norroria.wallPaper.entity.RequestRegist
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.entity.Switch
import com.norroria.wallPaper.entity.WallUser
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.io.File

class SplashViewModel(private val repository: WallPaperRepositoryImpl) : BaseViewModel() {
    /**
     * A MutableSharedFlow built this way keeps no replay, so a File emitted while nothing is
     * collecting never reaches later subscribers.
     */
    private val mutableFileFlow = MutableSharedFlow<File>()
    val fileFlow: SharedFlow<File> = mutableFileFlow
    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableErrorMessage: MutableLiveData<String> = MutableLiveData("")
    val errorMessage: LiveData<String> = mutableErrorMessage

    fun fetchSwitch(appId: String, appChannel: String, buildNo:Int,onSuccess: (Switch) -> Unit, onError: (String) -> Unit) {
        // viewModelScope cancels this collection when the view model is cleared, so the callbacks
        // stop firing after that.
        viewModelScope.launch {
            repository.fetchSwitch(appId, appChannel,buildNo)
                .collect(SwitchCollector(this@SplashViewModel, onSuccess, onError))
        }
    }

    fun loginUser(requestUser:RequestUser,onSuccess: (WallUser) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            repository.fetchUser(requestUser)
                .collect(UserCollector(this@SplashViewModel, onSuccess, onError))
        }
    }
    fun registUser(requestRegist:RequestRegist,onSuccess: (WallUser) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            repository.registerUser(requestRegist)
                .collect(RegistCollector(this@SplashViewModel, onSuccess, onError))
        }
    }
}

/** Builds [SplashViewModel] on the app's repository. */
class SplashViewModelFactory : RepositoryViewModelFactory(::SplashViewModel)
