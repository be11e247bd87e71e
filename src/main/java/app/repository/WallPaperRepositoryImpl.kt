/*
 * Wraps each call on the wallpaper API client in a Flow, so callers collect results instead of
 * calling the client directly. Every method except downloadFile passes a lambda holding one
 * remoteSource call to fetchNetworkData, inherited from BaseRepository, and returns its
 * Flow<Resource<T>>. How loading, success and failure are reported is therefore decided there, not
 * in this class. downloadFile instead emits the raw ResponseBody on the background dispatcher,
 * with no Resource wrapper. The class has no mutable fields of its own, so its methods need no
 * particular call order.
 */
package app.repository

import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.HomeKeyWord
import com.norroria.wallPaper.entity.PaginationResponse
import com.norroria.wallPaper.entity.PayOrderModel
import com.norroria.wallPaper.entity.RequestAddCollectDynamic
import com.norroria.wallPaper.entity.RequestAddCollectPic
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.entity.RequestCommon
import com.norroria.wallPaper.entity.RequestPayOrder
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.RequestRegist
import com.norroria.wallPaper.entity.RequestSettingsWallPaper
import com.norroria.wallPaper.entity.RequestThirdLogin
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.entity.RequestUserPics
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.entity.Switch
import com.norroria.wallPaper.entity.TagType
import com.norroria.wallPaper.entity.UpgradeModel
import com.norroria.wallPaper.entity.VipMember
import com.norroria.wallPaper.entity.WallUser
import dispatchers.AppDispatchers
import download.DownloadListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import resource.Resource

/**
 * Both dependencies arrive through the constructor, so a caller or test can supply its own
 * WallpaperApi and DaoHolder.
 */
class WallPaperRepositoryImpl(
    private val remoteSource: WallpaperApi, private val localSource: DaoHolder
) : BaseRepository() {

    /**
     * appId, appChannel and verCode are forwarded unchanged, so the config returned depends
     * entirely on the values the caller passes; getVipMemberText and getUserAgreement take the
     * same three values.
     */
    fun fetchSwitch(appId: String, appChannel: String, verCode: Int): Flow<Resource<Switch>> {
        // The request is handed over as a lambda rather than called here, so the network call runs
        // only when fetchNetworkData invokes it; every method below except downloadFile follows
        // this pattern.
        return fetchNetworkData(request = {
            remoteSource.getSwitchConfig(appId, appChannel, verCode)
        })
    }

    fun payOrder(requestPayOrder: RequestPayOrder): Flow<Resource<PayOrderModel>> {
        return fetchNetworkData(request = {
            remoteSource.createPayOrder(requestPayOrder)
        })
    }

    /**
     * Same input and result types as getDynamicPicPage, but this calls getDynamicPapers while that
     * one calls searchDynamicPapers, so swapping the two changes which endpoint serves the page.
     */
    fun getPagedDynamicPics(requestStaticPic: RequestPic): Flow<Resource<PaginationResponse<DynamicPaper>>> {
        return fetchNetworkData(request = {
            remoteSource.getDynamicPapers(requestStaticPic)
        })
    }

    fun fetchUser(requestUser: RequestUser): Flow<Resource<WallUser>> {
        return fetchNetworkData(request = {
            remoteSource.getUserInfo(requestUser)
        })
    }

    fun getUserDynamicPics(requestUser: RequestUserPics): Flow<Resource<List<DynamicPaper>>> {
        return fetchNetworkData(request = {
            remoteSource.getUserDynamicPics(requestUser)
        })
    }

    fun getUserStaticPics(requestUser: RequestUserPics): Flow<Resource<List<StaticPic>>> {
        return fetchNetworkData(request = {
            remoteSource.getUserStaticPics(requestUser)
        })
    }


    fun getVipMembers(requestUser: RequestUser): Flow<Resource<List<VipMember>>> {
        return fetchNetworkData(request = {
            remoteSource.getVipMembers(requestUser)
        })
    }

    fun getDynamicPicPage(requestStaticPic: RequestPic): Flow<Resource<PaginationResponse<DynamicPaper>>> {
        return fetchNetworkData(request = {
            remoteSource.searchDynamicPapers(requestStaticPic)
        })
    }

    /**
     * Unlike getPagedStaticPics, the result is a plain List rather than a PaginationResponse, so
     * no paging wrapper reaches the caller.
     */
    fun getHomeStaticPics(requestPages: RequestPic): Flow<Resource<List<StaticPic>>> {
        return fetchNetworkData(request = {
            remoteSource.getHomeStaticPics(requestPages)
        })
    }

    fun getVipMemberText(appId: String, appChannel: String, verCode: Int): Flow<Resource<String>> {
        return fetchNetworkData(request = {
            remoteSource.getVipMemberText(appId, appChannel, verCode)
        })
    }


    /**
     * logout, registerUser and thirdPartyLogin all resolve to a WallUser, so one result handler
     * can serve all three.
     */
    fun logout(requestUser: RequestUser): Flow<Resource<WallUser>> {
        return fetchNetworkData(request = {
            remoteSource.logout(requestUser)
        })
    }

    fun registerUser(requestRegist: RequestRegist): Flow<Resource<WallUser>> {
        return fetchNetworkData(request = {
            remoteSource.register(requestRegist)
        })
    }

    fun thirdPartyLogin(requestThirdLogin: RequestThirdLogin): Flow<Resource<WallUser>> {
        return fetchNetworkData(request = {
            remoteSource.thirdPartyLogin(requestThirdLogin)
        })
    }

    /**
     * The Boolean comes straight from remoteSource.unregisterAccount; a failed call is reported by
     * fetchNetworkData rather than by a false value here.
     */
    fun unregisterAccount(requestUser: RequestUser): Flow<Resource<Boolean>> {
        return fetchNetworkData(request = {
            remoteSource.unregisterAccount(requestUser)
        })
    }

    /**
     * Takes no arguments, unlike fetchSwitch, so whatever identifies the app in this request is
     * added by remoteSource.getUpgradeInfo itself.
     */
    fun getUpgrade(): Flow<Resource<UpgradeModel>> {
        return fetchNetworkData(request = {
            remoteSource.getUpgradeInfo()
        })
    }

    /**
     * This uses the same request type as addDownloadStaticPic but a different endpoint.
     */
    fun addDownloadDynamic(requestAddDownLoadPic: RequestAddDownLoadPic): Flow<Resource<Boolean>> {
        return fetchNetworkData(request = {
            remoteSource.addDownloadDynamic(requestAddDownLoadPic)
        })
    }

    /**
     * This uses the same request type as addDownloadDynamic but a different endpoint.
     */
    fun addDownloadStaticPic(requestAddDownLoadPic: RequestAddDownLoadPic): Flow<Resource<Boolean>> {
        return fetchNetworkData(request = {
            remoteSource.addDownloadStaticPic(requestAddDownLoadPic)
        })
    }

    /**
     * Only remoteSource.setWallpaper is called, so nothing here changes the wallpaper on the
     * device; the Boolean is the server call's result.
     */
    fun setWallPaper(requestSettingsWallPaper: RequestSettingsWallPaper): Flow<Resource<Boolean>> {
        return fetchNetworkData(request = {
            remoteSource.setWallpaper(requestSettingsWallPaper)
        })
    }

    /**
     * Dynamic counterpart of addCollectPic; each has its own request type and endpoint.
     */
    fun addCollectDynamic(requestAddCollectDynamic: RequestAddCollectDynamic): Flow<Resource<Boolean>> {
        return fetchNetworkData(request = {
            remoteSource.addCollectDynamic(requestAddCollectDynamic)
        })
    }


    fun addCollectPic(requestAddCollectPic: RequestAddCollectPic): Flow<Resource<Boolean>> {
        return fetchNetworkData(request = {
            remoteSource.addCollectPic(requestAddCollectPic)
        })
    }

    /**
     * The flow is cold, so remoteSource.downloadFile runs only when collected, and flowOn moves
     * that call to AppDispatchers.background() while the collector stays on its own dispatcher.
     * With no Resource wrapper, any exception from the call reaches the collector directly.
     */
    fun downloadFile(url: String, downloadListener: DownloadListener): Flow<ResponseBody> = flow {
        // Exactly one ResponseBody is emitted; the collector then owns it and must read or close
        // it, as OkHttp requires for every response body.
        emit(remoteSource.downloadFile(url, downloadListener))
    }.flowOn(AppDispatchers.background())

    /**
     * The Boolean is the feedback call's result.
     */
    fun submitFeedback(requestCommon: RequestCommon): Flow<Resource<Boolean>> {
        return fetchNetworkData(request = {
            remoteSource.submitFeedback(requestCommon)
        })
    }

    /**
     * Static counterpart of getPagedDynamicPics: same RequestPic input, but the page holds
     * StaticPic items.
     */
    fun getPagedStaticPics(requestStaticPic: RequestPic): Flow<Resource<PaginationResponse<StaticPic>>> {
        return fetchNetworkData(request = {
            remoteSource.getStaticPicPage(requestStaticPic)
        })
    }

    /**
     * Takes no arguments, so the tag list is the same for every caller unless remoteSource adds
     * something itself; getHomeKeyWords works the same way.
     */
    fun getTagTypes(): Flow<Resource<List<TagType>>> {
        return fetchNetworkData(request = {
            remoteSource.getTagTypes()
        })
    }

    /**
     * This takes the same three arguments as getVipMemberText but reads the user agreement.
     */
    fun getUserAgreement(
        appId: String,
        appChannel: String,
        verCode: Int
    ): Flow<Resource<String>> {
        return fetchNetworkData(request = {
            remoteSource.getUserAgreement(appId, appChannel, verCode)
        })
    }

    /**
     * Collected dynamic papers; getMySettingsDynamicPapers and getDownloadedDynamicPapers take the
     * same RequestCollectPics but read other lists.
     */
    fun getCollectDynamicPics(requestCollectPics: RequestCollectPics): Flow<Resource<List<DynamicPaper>>> {
        return fetchNetworkData(request = {
            remoteSource.getCollectedDynamicPapers(requestCollectPics)
        })
    }

    /**
     * Collected static pictures; the same RequestCollectPics also drives getMySettingsStaticPics
     * and getDownloadedStaticPics, which differ only in the endpoint called.
     */
    fun getCollectStaticPics(requestCollectPics: RequestCollectPics): Flow<Resource<List<StaticPic>>> {
        return fetchNetworkData(request = {
            remoteSource.getCollectedStaticPics(requestCollectPics)
        })
    }

    /**
     * This reads the wallpapers the user set, not the collected list that getCollectDynamicPics
     * uses.
     */
    fun getMySettingsDynamicPapers(requestCollectPics: RequestCollectPics): Flow<Resource<List<DynamicPaper>>> {
        return fetchNetworkData(request = {
            remoteSource.getMySettingsDynamicPapers(requestCollectPics)
        })
    }

    /**
     * This reads the downloaded pictures, not the collected list that getCollectStaticPics uses.
     */
    fun getDownloadedStaticPics(requestCollectPics: RequestCollectPics): Flow<Resource<List<StaticPic>>> {
        return fetchNetworkData(request = {
            remoteSource.getDownloadedStaticPics(requestCollectPics)
        })
    }

    /**
     * Returns the whole keyword list in one call, with no paging input, unlike the
     * RequestPic-based readers above.
     */
    fun getHomeKeyWords(): Flow<Resource<List<HomeKeyWord>>> {
        return fetchNetworkData(request = {
            remoteSource.getHomeKeywords()
        })
    }

    /**
     * This reads the downloaded dynamic papers, not the collected list.
     */
    fun getDownloadedDynamicPapers(requestCollectPics: RequestCollectPics): Flow<Resource<List<DynamicPaper>>> {
        return fetchNetworkData(request = {
            remoteSource.getDownloadedDynamicPapers(requestCollectPics)
        })
    }

    /**
     * This reads the static pictures the user set, not the collected list.
     */
    fun getMySettingsStaticPics(requestCollectPics: RequestCollectPics): Flow<Resource<List<StaticPic>>> {
        return fetchNetworkData(request = {
            remoteSource.getMySettingsStaticPics(requestCollectPics)
        })
    }


}
