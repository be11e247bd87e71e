/*
 * Starts catalog loads for dynamic papers, static papers and tag types. Each call launches a
 * coroutine in viewModelScope that collects a repository flow through a collector. The collector
 * drives this model's shared loading, error and unauthorized state, then hands results to the
 * caller's callbacks.
 */
package com.norroria.wallPaper.ui.cataLog

import app.repository.RepositoryViewModelFactory
import androidx.lifecycle.viewModelScope
import app.repository.WallPaperRepositoryImpl
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.PaginationResponse
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.entity.TagType
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class CataLogViewModel(private val repository: WallPaperRepositoryImpl) : BaseViewModel(){
    /**
     * Each call starts its own collection, and overlapping calls are not merged. They all toggle
     * the same loading flag, so one finishing can clear loading while another is still running.
     */
    fun loadDynamicPapers(requestPic:RequestPic,onSuccess:(PaginationResponse<DynamicPaper>)->Unit,onError: (String)->Unit) {
        viewModelScope.launch {
            repository.getPagedDynamicPics(requestPic).collect(DynamicPapersCollector(this@CataLogViewModel,onSuccess,onError))
        }
    }

    fun loadStaticPapers(requestStaticPic:RequestPic,onSuccess: (PaginationResponse<StaticPic>) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            repository.getPagedStaticPics(requestStaticPic).collect(StaticPapersCollector(this@CataLogViewModel,onSuccess,onError))
        }
    }
    /**
     * Collection is cancelled along with viewModelScope when the model is cleared, so no callback
     * arrives after that.
     */
    fun loadTags(onSuccess: (List<TagType>) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            repository.getTagTypes().collect(TagsCollector(this@CataLogViewModel,onSuccess,onError))
        }
    }
}

/** Builds [CataLogViewModel] on the app's repository. */
class CataLogViewModelFactory : RepositoryViewModelFactory(::CataLogViewModel)
