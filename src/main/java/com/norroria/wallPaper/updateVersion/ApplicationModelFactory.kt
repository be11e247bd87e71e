package com.norroria.wallPaper.updateVersion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.DaoHolder
import app.repository.WallPaperRepositoryImpl
import app.repository.WallpaperApi
import wallpaper.api.WallPaperApiClient

/**
 * Builds [ApplicationViewModel] over the wallpaper repository (the server's API and the local DAO).
 */
class ApplicationModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ApplicationViewModel(
            WallPaperRepositoryImpl(WallpaperApi(WallPaperApiClient.getService()), DaoHolder())
        ) as T
}
