package app.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import wallpaper.api.WallPaperApiClient

/**
 * Builds a view model on the app's one repository, which talks to the server through
 * [WallPaperApiClient].
 */
open class RepositoryViewModelFactory(private val build: (WallPaperRepositoryImpl) -> ViewModel) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = build(repository) as T

    companion object {
        val repository by lazy { WallPaperRepositoryImpl(WallpaperApi(WallPaperApiClient.getService()), DaoHolder()) }
    }
}
