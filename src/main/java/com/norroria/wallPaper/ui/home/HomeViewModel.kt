/*
 * Loads home-screen data for a UI. Each fetch method launches a coroutine in viewModelScope and
 * collects the repository flow into a result collector. The collector first updates this view
 * model's loading, error and unauthorized state, then hands success data or an error message to
 * the caller's callbacks. HomeViewModelFactory builds the view model from the repository through
 * RepositoryViewModelFactory.
 */
package com.norroria.wallPaper.ui.home

import app.repository.RepositoryViewModelFactory
import androidx.lifecycle.viewModelScope
import app.repository.WallPaperRepositoryImpl
import com.norroria.wallPaper.entity.HomeKeyWord
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.StaticPic
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class HomeViewModel(val repository: WallPaperRepositoryImpl) :
    BaseViewModel() {

    fun fetchPics(
        requestPages: RequestPic,
        onSuccess: (List<StaticPic>) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        // Each call starts a separate collection, so two calls in a row run concurrently, and all
        // of them are cancelled when the view model's scope ends.
        viewModelScope.launch {
            repository.getHomeStaticPics(requestPages)
                .collect(
                    PicResultCollector(
                        model = this@HomeViewModel,
                        onSuccess = onSuccess,
                        onError = onError
                    )
                )
        }
    }

    fun fetchKeyWords(
        onSuccess: (List<HomeKeyWord>) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getHomeKeyWords()
                .collect(
                    KeyWordResultCollector(
                        model = this@HomeViewModel,
                        onSuccess = onSuccess,
                        onError = onError
                    )
                )
        }
    }
}

/** Builds [HomeViewModel] on the app's repository. */
class HomeViewModelFactory : RepositoryViewModelFactory(::HomeViewModel)
