/*
 * Sends four requests to the wallpaper repository, each launched in viewModelScope and collected
 * by a collector built for its result type. Every collector is handed this view model, so all four
 * share one loading flag, error display and unauthorized signal, while results go back through the
 * caller's own callbacks. The coroutines are cancelled with viewModelScope when the view model is
 * cleared, and a callback may then never run.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper.play

import app.repository.RepositoryViewModelFactory
import androidx.lifecycle.viewModelScope
import app.repository.WallPaperRepositoryImpl
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.PaginationResponse
import com.norroria.wallPaper.entity.RequestAddCollectDynamic
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.entity.WallUser
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class DynamicPlayViewModel(private val repository: WallPaperRepositoryImpl) : BaseViewModel() {


    /**
     * 添加下载记录
     */
    fun addDownloadPic(request: RequestAddDownLoadPic, onSuccess: (Boolean) -> Unit, onError: (String) -> Unit) {
        // Inside launch, this is the CoroutineScope, so this@DynamicPlayViewModel is needed to
        // pass the view model itself to the collector.
        this.viewModelScope.launch {
            repository.addDownloadDynamic(request).collect(DownloadPicCollector(this@DynamicPlayViewModel, onSuccess, onError))
        }
    }

    /**
     * 添加收藏
     */
    fun addCollectDynamic(request: RequestAddCollectDynamic, onSuccess: (Boolean) -> Unit, onError: (String) -> Unit) {
        // Calls run independently; if two overlap, the first to finish clears the shared loader
        // while the other is still pending.
        this.viewModelScope.launch {
            repository.addCollectDynamic(request).collect(CollectDynamicCollector(this@DynamicPlayViewModel, onSuccess, onError))
        }
    }

    /**
     * 分页获取动态壁纸
     */
    fun fetchDynamicPics(request: RequestPic, onSuccess: (PaginationResponse<DynamicPaper>) -> Unit, onError: (String) -> Unit) {
        this.viewModelScope.launch {
            repository.getPagedDynamicPics(request).collect(DynamicPicsCollector(this@DynamicPlayViewModel, onSuccess, onError))
        }
    }

    /**
     * 获取用户信息
     */
    fun fetchUser(request: RequestUser, onSuccess: (WallUser) -> Unit, onError: (String) -> Unit) {
        this.viewModelScope.launch {
            repository.fetchUser(request).collect(UserCollector(this@DynamicPlayViewModel, onSuccess, onError))
        }
    }

}

/** Builds [DynamicPlayViewModel] on the app's repository. */
class DynamicPlayViewModelFactory : RepositoryViewModelFactory(::DynamicPlayViewModel)
