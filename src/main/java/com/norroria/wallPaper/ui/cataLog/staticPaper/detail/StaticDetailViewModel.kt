/*
 * Runs the static wallpaper detail screen's repository calls and turns each returned flow of
 * Resource values into screen state and caller callbacks. Each public method launches a coroutine
 * in viewModelScope, collects the repository flow with one of the nested FlowCollector classes,
 * and that collector reports to this view model as model. For each emission the collector first
 * updates the shared loading, error and unauthorized state on BaseViewModel, then passes SUCCESS
 * data or an ERROR message to the caller's callbacks. Work is tied to viewModelScope, so
 * collection is cancelled when the view model is cleared.
 */
package com.norroria.wallPaper.ui.cataLog.staticPaper.detail

import app.repository.RepositoryViewModelFactory
import androidx.lifecycle.viewModelScope
import app.prefs.AppLogger
import app.repository.WallPaperRepositoryImpl
import com.norroria.wallPaper.entity.PaginationResponse
import com.norroria.wallPaper.entity.RequestAddCollectPic
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.RequestSettingsWallPaper
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.entity.WallUser
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

/**
 * Takes the repository through its constructor; the factory at the end of the file passes this
 * constructor by reference.
 */
class StaticDetailViewModel(
    private val repository: WallPaperRepositoryImpl
) : BaseViewModel() {

    /**
     * Collector for download requests; for example a flow of LOADING then SUCCESS(true) sets
     * loading to true, then back to false, and then calls onSuccess(true).
     */
    class DownloadResultCollector(
        private val model: BaseViewModel,
        private val onSuccess: (Boolean) -> Unit,
        private val onError: (String) -> Unit
    ) : FlowCollector<Resource<Boolean>> {

        /**
         * The state update always runs before any callback, so a callback sees loading already
         * cleared.
         */
        override suspend fun emit(value: Resource<Boolean>) {

            // LOADING is the only status that sets loading to true, and every other listed status
            // sets it to false, so a flow that stops after LOADING leaves the spinner on. Statuses
            // not listed fall into else and leave the state unchanged.
            when (value.status) {
                ResourceStatus.LOADING -> {
                    AppLogger.log("LOADING")
                    model.setLoading(true)
                }

                ResourceStatus.ERROR -> {
                    AppLogger.log("ERROR")
                    // Shows an error only when the ERROR emission carries a message; loading is
                    // cleared either way.
                    value.message?.let { model.showError(it) }
                    model.setLoading(false)
                }

                ResourceStatus.SUCCESS -> {
                    AppLogger.log("SUCCESS")
                    model.setLoading(false)
                }

                ResourceStatus.EMPTY -> {
                    AppLogger.log("EMPTY")
                    model.setLoading(false)
                }

                ResourceStatus.REPEAT -> {
                    AppLogger.log("REPEAT")
                    model.setLoading(false)
                }

                // UN_AUTH also raises the unauthorized flag, but the second pass gives the caller
                // no callback for it.
                ResourceStatus.UN_AUTH -> {
                    AppLogger.log("UN_AUTH")
                    model.setLoading(false)
                    model.setUnauthorized(true)
                }
                else -> {}
            }

            // Only SUCCESS and ERROR reach the caller; EMPTY, REPEAT, UN_AUTH and LOADING call
            // neither callback. SUCCESS requires non-null data and ERROR a non-null message,
            // because !! throws on null.
            when (value.status) {
                ResourceStatus.SUCCESS -> {
                    onSuccess(value.data!!)
                }

                ResourceStatus.ERROR -> {
                    onError(value.message!!)
                }

                else -> {
                }
            }

        }
    }

    /**
     * Collector for the set-wallpaper request. It has no callbacks, so it only changes the
     * loading, error and unauthorized state on model.
     */
    class SettingResultCollector(
        private val model: BaseViewModel
    ) : FlowCollector<Resource<Boolean>> {

        override suspend fun emit(value: Resource<Boolean>) {

            when (value.status) {
                ResourceStatus.LOADING -> {
                    AppLogger.log("LOADING")
                    model.setLoading(true)
                }

                ResourceStatus.ERROR -> {
                    AppLogger.log("ERROR")
                    value.message?.let { model.showError(it) }
                    model.setLoading(false)
                }

                ResourceStatus.SUCCESS -> {
                    AppLogger.log("SUCCESS")
                    model.setLoading(false)
                }

                ResourceStatus.EMPTY -> {
                    AppLogger.log("EMPTY")
                    model.setLoading(false)
                }

                ResourceStatus.REPEAT -> {
                    AppLogger.log("REPEAT")
                    model.setLoading(false)
                }

                ResourceStatus.UN_AUTH -> {
                    AppLogger.log("UN_AUTH")
                    model.setLoading(false)
                    model.setUnauthorized(true)
                }
                else -> {}
            }

            when (value.status) {
                ResourceStatus.SUCCESS -> {
                }

                ResourceStatus.ERROR -> {
                }

                else -> {
                }
            }

        }
    }

    /**
     * Collector for add-to-collection requests. It handles statuses the same way as the download
     * collector and passes the Boolean result to onSuccess.
     */
    class CollectResultCollector(
        private val model: BaseViewModel,
        private val onSuccess: (Boolean) -> Unit,
        private val onError: (String) -> Unit
    ) : FlowCollector<Resource<Boolean>> {

        override suspend fun emit(value: Resource<Boolean>) {

            when (value.status) {
                ResourceStatus.LOADING -> {
                    AppLogger.log("LOADING")
                    model.setLoading(true)
                }

                ResourceStatus.ERROR -> {
                    AppLogger.log("ERROR")
                    value.message?.let { model.showError(it) }
                    model.setLoading(false)
                }

                ResourceStatus.SUCCESS -> {
                    AppLogger.log("SUCCESS")
                    model.setLoading(false)
                }

                ResourceStatus.EMPTY -> {
                    AppLogger.log("EMPTY")
                    model.setLoading(false)
                }

                ResourceStatus.REPEAT -> {
                    AppLogger.log("REPEAT")
                    model.setLoading(false)
                }

                ResourceStatus.UN_AUTH -> {
                    AppLogger.log("UN_AUTH")
                    model.setLoading(false)
                    model.setUnauthorized(true)
                }
                else -> {}
            }

            when (value.status) {
                ResourceStatus.SUCCESS -> {
                    onSuccess(value.data!!)
                }

                ResourceStatus.ERROR -> {
                    onError(value.message!!)
                }

                else -> {
                }
            }

        }
    }

    /**
     * Collector for paged picture loads. On SUCCESS it passes the whole PaginationResponse to
     * onSuccess, and the caller takes the items from that response.
     */
    class StaticPicResultCollector(
        private val model: BaseViewModel,
        private val onSuccess: (PaginationResponse<StaticPic>) -> Unit,
        private val onError: (String) -> Unit
    ) : FlowCollector<Resource<PaginationResponse<StaticPic>>> {

        override suspend fun emit(value: Resource<PaginationResponse<StaticPic>>) {

            when (value.status) {
                ResourceStatus.LOADING -> {
                    AppLogger.log("LOADING")
                    model.setLoading(true)
                }

                ResourceStatus.ERROR -> {
                    AppLogger.log("ERROR")
                    value.message?.let { model.showError(it) }
                    model.setLoading(false)
                }

                ResourceStatus.SUCCESS -> {
                    AppLogger.log("SUCCESS")
                    model.setLoading(false)
                }

                ResourceStatus.EMPTY -> {
                    AppLogger.log("EMPTY")
                    model.setLoading(false)
                }

                ResourceStatus.REPEAT -> {
                    AppLogger.log("REPEAT")
                    model.setLoading(false)
                }

                ResourceStatus.UN_AUTH -> {
                    AppLogger.log("UN_AUTH")
                    model.setLoading(false)
                    model.setUnauthorized(true)
                }
                else -> {}
            }

            // The page object reaches the caller only after loading is cleared in the first pass.
            when (value.status) {
                ResourceStatus.SUCCESS -> {
                    onSuccess(value.data!!)
                }

                ResourceStatus.ERROR -> {
                    onError(value.message!!)
                }

                else -> {
                }
            }

        }
    }

    /**
     * Collector for user loads. It passes the WallUser on SUCCESS and the error message on ERROR.
     */
    class UserResultCollector(
        private val model: BaseViewModel,
        private val onSuccess: (WallUser) -> Unit,
        private val onError: (String) -> Unit
    ) : FlowCollector<Resource<WallUser>> {

        override suspend fun emit(value: Resource<WallUser>) {

            when (value.status) {
                ResourceStatus.LOADING -> {
                    AppLogger.log("LOADING")
                    model.setLoading(true)
                }

                ResourceStatus.ERROR -> {
                    AppLogger.log("ERROR")
                    value.message?.let { model.showError(it) }
                    model.setLoading(false)
                }

                ResourceStatus.SUCCESS -> {
                    AppLogger.log("SUCCESS")
                    model.setLoading(false)
                }

                ResourceStatus.EMPTY -> {
                    AppLogger.log("EMPTY")
                    model.setLoading(false)
                }

                ResourceStatus.REPEAT -> {
                    AppLogger.log("REPEAT")
                    model.setLoading(false)
                }

                ResourceStatus.UN_AUTH -> {
                    AppLogger.log("UN_AUTH")
                    model.setLoading(false)
                    model.setUnauthorized(true)
                }
                else -> {}
            }

            when (value.status) {
                ResourceStatus.SUCCESS -> {
                    onSuccess(value.data!!)
                }

                ResourceStatus.ERROR -> {
                    onError(value.message!!)
                }

                else -> {
                }
            }

        }
    }

    /**
     * Records a download through the repository and reports the Boolean result or the error
     * message to the caller.
     */
    fun downloadPic(
        requestAddDownLoadPic: RequestAddDownLoadPic,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        // Each call starts its own coroutine, so calls that overlap share one loading flag, and
        // the first call to finish clears it while others may still be running. Callbacks run in
        // the collecting coroutine on viewModelScope's main dispatcher.
        viewModelScope.launch {
            repository.addDownloadStaticPic(requestAddDownLoadPic)
                .collect(DownloadResultCollector(this@StaticDetailViewModel, onSuccess, onError))
        }
    }


    /**
     * Asks the repository to apply a wallpaper. The caller learns the outcome only through the
     * loading, error and unauthorized state, not through callbacks.
     */
    fun applySettingsWallPaper(
        requestSettingsWallPaper: RequestSettingsWallPaper
    ) {
        // A new collector is created for each call, so no collector state carries over from one
        // request to the next.
        viewModelScope.launch {
            repository.setWallPaper(requestSettingsWallPaper)
                .collect(SettingResultCollector(this@StaticDetailViewModel))
        }
    }

    /**
     * Adds a picture to the collection and forwards the Boolean result or the error message to the
     * caller.
     */
    fun addCollectPic(
        requestAddCollectPic: RequestAddCollectPic,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.addCollectPic(requestAddCollectPic).collect(
                CollectResultCollector(
                    this@StaticDetailViewModel,
                    onSuccess,
                    onError
                )
            )
        }
    }

    /**
     * Loads one page of static pictures for the given request. Paging parameters live in
     * RequestPic, and this method keeps no page cursor between calls.
     */
    fun loadStaticPics(
        requestStaticPic: RequestPic,
        onSuccess: (PaginationResponse<StaticPic>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // Repeated calls are not merged or cancelled, so a fast second request can deliver its
            // page before the first one.
            repository.getPagedStaticPics(requestStaticPic).collect(
                StaticPicResultCollector(
                    this@StaticDetailViewModel,
                    onSuccess,
                    onError
                )
            )
        }
    }

    /**
     * Fetches a user for the detail screen and hands the WallUser or the error message to the
     * caller.
     */
    fun loadUser(
        requestUser: RequestUser,
        onSuccess: (WallUser) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // As with the other loaders, an UN_AUTH result only sets the unauthorized flag, and
            // neither callback fires for it.
            repository.fetchUser(requestUser).collect(
                UserResultCollector(
                    this@StaticDetailViewModel,
                    onSuccess,
                    onError
                )
            )
        }
    }

}

/** Builds [StaticDetailViewModel] on the app's repository. */
class StaticDetailViewModelFactory : RepositoryViewModelFactory(::StaticDetailViewModel)
