/*
 * Gives the video screen four repository calls: user info, a page of dynamic wallpapers, adding a
 * collect, and adding a download. Each method launches a coroutine in viewModelScope and collects
 * the repository's Flow into a fresh collector built with this view model, so every call drives
 * the same loading, error and unauthorized state. The factory below builds the view model by
 * passing the app repository into its constructor.
 */
package com.norroria.wallPaper.ui.video

import app.repository.RepositoryViewModelFactory
import androidx.lifecycle.viewModelScope
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.PaginationResponse
import com.norroria.wallPaper.entity.RequestAddCollectDynamic
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.entity.WallUser
import com.teldalio.framework.viewmodel.BaseViewModel
import app.repository.WallPaperRepositoryImpl
import kotlinx.coroutines.launch

class VideoPlayViewModel(private val repository: WallPaperRepositoryImpl) : BaseViewModel() {

    /**
     * 用户信息
     */
    fun getUser(
        requestUser: RequestUser, onSuccess: (data: WallUser) -> Unit, onError: (e: String) -> Unit
    ) {
        // Calls are not serialized: a second launch can run alongside this one, and because every
        // collector writes the same loading flag, the most recent status received decides it. The
        // coroutine ends when the view model's scope is cancelled.
        viewModelScope.launch {
            repository.fetchUser(requestUser)
                .collect(UserCollector(this@VideoPlayViewModel, onSuccess, onError))
        }
    }

    /**
     * 动态壁纸列表
     */
    fun getDynamicPics(
        requestStaticPic: RequestPic,
        onSuccess: (data: PaginationResponse<DynamicPaper>) -> Unit,
        onError: (e: String) -> Unit
    ) {
        // requestStaticPic is passed unchanged to getDynamicPicPage, and the page comes back
        // through DynamicPapersCollector.
        viewModelScope.launch {
            repository.getDynamicPicPage(requestStaticPic)
                .collect(DynamicPapersCollector(this@VideoPlayViewModel, onSuccess, onError))
        }
    }


    /**
     * 收藏
     */
    fun addCollectDynamic(
        requestAddCollectDynamic: RequestAddCollectDynamic,
        onSuccess: (data: Boolean) -> Unit,
        onError: (e: String) -> Unit
    ) {
        // The Boolean result reaches onSuccess only for a SUCCESS status.
        viewModelScope.launch {
            repository.addCollectDynamic(requestAddCollectDynamic)
                .collect(CollectDynamicCollector(this@VideoPlayViewModel, onSuccess, onError))
        }
    }

    /**
     * 下载壁纸
     */
    fun addDownLoadPic(
        requestAddDownLoadPic: RequestAddDownLoadPic,
        onSuccess: (data: Boolean) -> Unit,
        onError: (e: String) -> Unit
    ) {
        // The call goes to addDownloadDynamic, and DownloadPicCollector reports its Boolean or
        // error message back to the caller.
        viewModelScope.launch {
            repository.addDownloadDynamic(requestAddDownLoadPic)
                .collect(DownloadPicCollector(this@VideoPlayViewModel, onSuccess, onError))
        }
    }
}

/** Builds [VideoPlayViewModel] on the app's repository. */
class VideoPlayViewModelFactory : RepositoryViewModelFactory(::VideoPlayViewModel)
