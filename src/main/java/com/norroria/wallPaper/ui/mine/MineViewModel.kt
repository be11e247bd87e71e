/*
 * Drives the user's own account pages: each public method launches a coroutine in viewModelScope,
 * calls one repository method and collects the returned stream with a collector built from this
 * view model and the caller's success and error callbacks. The only state is the repository.
 * Methods can be called in any order and as often as needed, and each call starts its own
 * coroutine, so overlapping calls are neither merged nor cancelled. Everything launched here is
 * cancelled when the view model is cleared, and collection then stops.
 */
package com.norroria.wallPaper.ui.mine

import app.repository.RepositoryViewModelFactory
import androidx.lifecycle.viewModelScope
import app.repository.WallPaperRepositoryImpl
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestAddCollectDynamic
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.entity.RequestCommon
import com.norroria.wallPaper.entity.RequestThirdLogin
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.entity.RequestUserPics
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.entity.VipMember
import com.norroria.wallPaper.entity.WallUser
import com.teldalio.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Takes the concrete repository implementation. The constructor reference handed to the factory at
 * the bottom follows this single-parameter signature, so changing the parameters changes what that
 * factory receives.
 */
class MineViewModel(private val repository: WallPaperRepositoryImpl) : BaseViewModel() {
    fun loginThirdParty(
        requestThirdLogin: RequestThirdLogin,
        onSuccess: (WallUser) -> Unit,
        onError: (String) -> Unit
    ) {
        // Inside launch, plain this is the CoroutineScope, so this@MineViewModel is needed to hand
        // the collector the view model itself.
        viewModelScope.launch {
            repository.thirdPartyLogin(requestThirdLogin).collect(ResultCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun loadVipMembers(
        requestUser: RequestUser,
        onSuccess: (List<VipMember>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // The collector type fixes what onSuccess receives; here it is a List of VipMember,
            // matching the callback's declared type.
            repository.getVipMembers(requestUser).collect(VipMemberListCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun unregisterAccount(
        requestUser: RequestUser,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // Deleting the account reports through onSuccess as a Boolean, not as a WallUser like
            // login or logout.
            repository.unregisterAccount(requestUser)
                .collect(BooleanResultCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    /**
     * This method and loadUserAgreement take the same arguments but call different repository
     * methods with different collectors. Keep each pairing as it is.
     */
    fun loadVipMemberText(
        appId: String,
        appChannel: String,
        version: Int,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // The three arguments are forwarded unchanged and in the same order to the repository.
            repository.getVipMemberText(appId, appChannel, version)
                .collect(StringCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun loadUserAgreement(
        appId: String,
        appChannel: String,
        version: Int,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // It forwards the same three arguments as loadVipMemberText but goes through the
            // repository's user-agreement call.
            repository.getUserAgreement(appId, appChannel, version)
                .collect(StringStateCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    /**
     * The three Boolean methods below each use their own collector.
     */
    fun submitFeedback(
        requestCommon: RequestCommon,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // The RequestCommon is passed through untouched, so any content check happens outside
            // this method.
            repository.submitFeedback(requestCommon)
                .collect(FeedbackCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun addCollectDynamic(
        requestAddCollectDynamic: RequestAddCollectDynamic,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // The request is forwarded as given, and the result reaches the caller only through
            // the two callbacks.
            repository.addCollectDynamic(requestAddCollectDynamic)
                .collect(AddCollectDynamicCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun addDownloadPic(
        requestAddDownLoadPic: RequestAddDownLoadPic,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // The repository call used here is addDownloadDynamic, and it receives the
            // RequestAddDownLoadPic unchanged.
            repository.addDownloadDynamic(requestAddDownLoadPic)
                .collect(AddDownloadPicCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    /**
     * These four read the set-wallpaper and download lists. All take RequestCollectPics.
     */
    fun loadMySettingsDynamic(
        requestCollectPics: RequestCollectPics,
        onSuccess: (List<DynamicPaper>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // The same RequestCollectPics shape feeds all four list loaders, so one request object
            // can be reused across them.
            repository.getMySettingsDynamicPapers(requestCollectPics)
                .collect(MySettingsDynamicCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun loadDownloadedStatic(
        requestCollectPics: RequestCollectPics,
        onSuccess: (List<StaticPic>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getDownloadedStaticPics(requestCollectPics)
                .collect(DownloadedStaticCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun loadDownloadedDynamic(
        requestCollectPics: RequestCollectPics,
        onSuccess: (List<DynamicPaper>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // It yields DynamicPaper items, while loadDownloadedStatic yields StaticPic for the
            // same request type.
            repository.getDownloadedDynamicPapers(requestCollectPics)
                .collect(DynamicPaperListCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun loadMySettingsStatic(
        requestCollectPics: RequestCollectPics,
        onSuccess: (List<StaticPic>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // The static set-wallpaper list comes back as StaticPic items through onSuccess.
            repository.getMySettingsStaticPics(requestCollectPics)
                .collect(StaticPicListCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun loadCollectedDynamic(
        entity: RequestCollectPics,
        success: (List<DynamicPaper>) -> Unit,
        failure: (String) -> Unit
    ) {
        // The parameters here are named entity, success and failure, so callers that use named
        // arguments must use these names, not onSuccess and onError.
        viewModelScope.launch {
            repository.getCollectDynamicPics(entity)
                .collect(CollectedDynamicCollector(this@MineViewModel, success, failure))
        }
    }

    fun loadCollectedStatic(
        requestCollectPics: RequestCollectPics,
        onSuccess: (List<StaticPic>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // The collected static list is handed to onSuccess as a List of StaticPic.
            repository.getCollectStaticPics(requestCollectPics)
                .collect(CollectedStaticCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    /**
     * logout and loadUser both yield a WallUser from a RequestUser. This one uses the
     * refresh collector, and loadUser uses the plain one.
     */
    fun logout(
        requestUser: RequestUser,
        onSuccess: (WallUser) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // Logging out still hands a WallUser to onSuccess, the same type that loadUser
            // produces.
            repository.logout(requestUser).collect(WallUserRefreshCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun fetchUserStaticWallpapers(
        requestUser: RequestUserPics,
        onSuccess: (List<StaticPic>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // It takes a RequestUserPics even though the parameter is named requestUser, so a
            // plain RequestUser will not compile here.
            repository.getUserStaticPics(requestUser).collect(StaticPicListRefreshCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun fetchUserDynamicWallpapers(
        requestUser: RequestUserPics,
        onSuccess: (List<DynamicPaper>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // It mirrors fetchUserStaticWallpapers but yields DynamicPaper items.
            repository.getUserDynamicPics(requestUser).collect(DynamicPaperListRefreshCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun loadUser(
        requestUser: RequestUser,
        onSuccess: (WallUser) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // It reads the user through the repository's fetchUser call and delivers a WallUser to
            // onSuccess.
            repository.fetchUser(requestUser).collect(WallUserCollector(this@MineViewModel, onSuccess, onError))
        }
    }
}

/** Builds [MineViewModel] on the app's repository. */
class MineViewModelFactory : RepositoryViewModelFactory(::MineViewModel)
