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
 * Every method starts its own coroutine in viewModelScope and returns at once; results come only
 * through the callbacks. Repeated calls are not merged, so two requests in flight may answer in
 * either order.
 */
class MineViewModel(private val repository: WallPaperRepositoryImpl) : BaseViewModel() {
    fun loginThirdParty(
        requestThirdLogin: RequestThirdLogin,
        onSuccess: (WallUser) -> Unit,
        onError: (String) -> Unit
    ) {
        // viewModelScope is cancelled when the ViewModel is cleared, so neither callback may fire
        // if the screen goes away first.
        viewModelScope.launch {
            // The collector gets this ViewModel as well as both callbacks. Flow delivers items in
            // the collector's context, so collection starts on viewModelScope's main dispatcher.
            repository.thirdPartyLogin(requestThirdLogin).collect(ResultCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun fetchVipMembers(
        requestUser: RequestUser,
        onSuccess: (List<VipMember>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getVipMembers(requestUser).collect(VipMemberListCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun checkAccountState(
        requestUser: RequestUser,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.checkUserState(requestUser)
                .collect(BooleanResultCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    /**
     * This method and fetchAppMessage take the same arguments but call different repository
     * methods with different collectors. Keep each pairing as it is.
     */
    fun fetchAppStatus(
        appId: String,
        appChannel: String,
        version: Int,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getAppText(appId, appChannel, version)
                .collect(StringCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun fetchAppMessage(
        appId: String,
        appChannel: String,
        version: Int,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getAppChannelText(appId, appChannel, version)
                .collect(StringStateCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    /**
     * The three Boolean methods below each use their own collector variant (C, B, A), so they are
     * not interchangeable.
     */
    fun requestCommonAction(
        requestCommon: RequestCommon,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getCommonState(requestCommon)
                .collect(BooleanStateCollectorC(this@MineViewModel, onSuccess, onError))
        }
    }

    fun addCollectDynamic(
        requestAddCollectDynamic: RequestAddCollectDynamic,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.addCollectDynamic(requestAddCollectDynamic)
                .collect(BooleanStateCollectorB(this@MineViewModel, onSuccess, onError))
        }
    }

    fun addDownloadPic(
        requestAddDownLoadPic: RequestAddDownLoadPic,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.addDownloadPic(requestAddDownLoadPic)
                .collect(BooleanStateCollectorA(this@MineViewModel, onSuccess, onError))
        }
    }

    /**
     * The "liked" methods read the collect-page endpoints, while the "collected" methods below
     * read the user-collect endpoints. Both take RequestCollectPics.
     */
    fun fetchLikedDynamicWallpapers(
        requestCollectPics: RequestCollectPics,
        onSuccess: (List<DynamicPaper>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getCollectDynamicPage(requestCollectPics)
                .collect(DynamicPaperListCollectorB(this@MineViewModel, onSuccess, onError))
        }
    }

    fun fetchLikedStaticWallpapers(
        requestCollectPics: RequestCollectPics,
        onSuccess: (List<StaticPic>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getCollectStaticPage(requestCollectPics)
                .collect(StaticPicListCollectorB(this@MineViewModel, onSuccess, onError))
        }
    }

    fun fetchCollectedDynamicWallpapers(
        requestCollectPics: RequestCollectPics,
        onSuccess: (List<DynamicPaper>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getUserCollectDynamic(requestCollectPics)
                .collect(DynamicPaperListCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun fetchCollectedStaticWallpapers(
        requestCollectPics: RequestCollectPics,
        onSuccess: (List<StaticPic>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getUserCollectStatic(requestCollectPics)
                .collect(StaticPicListCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    /**
     * The page fetches reuse RequestCollectPics but use page collectors that differ from the
     * collect lists.
     */
    fun fetchDynamicWallpaperPage(
        requestCollectPics: RequestCollectPics,
        onSuccess: (List<DynamicPaper>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getCollectDynamicPics(requestCollectPics)
                .collect(DynamicPaperListCollectorA(this@MineViewModel, onSuccess, onError))
        }
    }

    fun fetchStaticWallpaperPage(
        requestCollectPics: RequestCollectPics,
        onSuccess: (List<StaticPic>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getCollectStaticPics(requestCollectPics)
                .collect(StaticPicListCollectorA(this@MineViewModel, onSuccess, onError))
        }
    }

    /**
     * fetchUserInfo and fetchUser both yield a WallUser from a RequestUser. This one uses the
     * refresh collector, and fetchUser uses the plain one.
     */
    fun fetchUserInfo(
        requestUser: RequestUser,
        onSuccess: (WallUser) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.fetchUserInfo(requestUser).collect(WallUserRefreshCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    /**
     * These take RequestUserPics rather than RequestUser and pair with the refresh list
     * collectors.
     */
    fun fetchUserStaticWallpapers(
        requestUser: RequestUserPics,
        onSuccess: (List<StaticPic>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getUserStaticPics(requestUser).collect(StaticPicListRefreshCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun fetchUserDynamicWallpapers(
        requestUser: RequestUserPics,
        onSuccess: (List<DynamicPaper>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.getUserDynamicPics(requestUser).collect(DynamicPaperListRefreshCollector(this@MineViewModel, onSuccess, onError))
        }
    }

    fun fetchUser(
        requestUser: RequestUser,
        onSuccess: (WallUser) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            repository.fetchUser(requestUser).collect(WallUserCollector(this@MineViewModel, onSuccess, onError))
        }
    }
}

/** Builds [MineViewModel] on the app's repository. */
class MineViewModelFactory : RepositoryViewModelFactory(::MineViewModel)
