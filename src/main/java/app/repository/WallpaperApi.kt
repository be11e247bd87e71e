/*
 * A thin suspend facade over the WallPaperApi service. Every method except downloadFile forwards
 * its argument to one service call and returns the BaseResponse unchanged, with no caching, retry
 * or error mapping. Any exception from the service reaches the caller. Because the result is a
 * BaseResponse, a lambda calling one of these methods fits the request parameter of
 * BaseRepository.fetchNetworkData. Several wrappers use different names from the service calls
 * they reach, so search by service method when tracing an endpoint.
 */
package app.repository

import com.norroria.wallPaper.entity.BaseResponse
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
import download.DownloadClient
import download.DownloadListener
import okhttp3.ResponseBody
import wallpaper.api.WallPaperApi

/**
 * The service is passed in, so callers decide which WallPaperApi implementation backs every
 * request.
 */
class WallpaperApi(private val service: WallPaperApi) {

    suspend fun logout(
        requestUser: RequestUser
    ): BaseResponse<WallUser> {
        return service.logout(requestUser)
    }

    /**
     * This goes through service.login with the registration payload, not through a separate
     * register call on the service.
     */
    suspend fun register(
        requestRegist: RequestRegist
    ): BaseResponse<WallUser> {
        return service.login(requestRegist)
    }

    /**
     * Returns the same BaseResponse<WallUser> shape as register, logout and getUserInfo, so
     * callers can handle all four alike.
     */
    suspend fun thirdPartyLogin(
        requestThirdLogin: RequestThirdLogin
    ): BaseResponse<WallUser> {
        return service.thirdLogin(requestThirdLogin)
    }

    /**
     * The result is only a Boolean inside BaseResponse. The outcome also depends on errorCode,
     * which fetchNetworkData checks against "0000" before using any data.
     */
    suspend fun unregisterAccount(requestUser: RequestUser): BaseResponse<Boolean> {
        return service.unregistAccount(requestUser)
    }

    suspend fun getUpgradeInfo(): BaseResponse<UpgradeModel> {
        return service.updateVersion()
    }


    /**
     * The dynamic and static download records share the RequestAddDownLoadPic type and differ only
     * in the service call they reach.
     */
    suspend fun addDownloadDynamic(request: RequestAddDownLoadPic): BaseResponse<Boolean> {
        return service.addDownLoadDynamic(request)
    }

    suspend fun addDownloadStaticPic(request: RequestAddDownLoadPic): BaseResponse<Boolean> {
        return service.addDownLoadStaticPic(request)
    }

    /**
     * This only reports the choice through addUserSettingsWallPaper and returns the service's
     * Boolean answer.
     */
    suspend fun setWallpaper(request: RequestSettingsWallPaper): BaseResponse<Boolean> {
        return service.addUserSettingsWallPaper(request)
    }

    /**
     * Unlike the download pair, collecting dynamic and static items uses two different request
     * types.
     */
    suspend fun addCollectDynamic(request: RequestAddCollectDynamic): BaseResponse<Boolean> {
        return service.addCollectDynamic(request)
    }

    suspend fun addCollectPic(request: RequestAddCollectPic): BaseResponse<Boolean> {
        return service.addCollectStaticPic(request)
    }

    /**
     * Bypasses the service. A new DownloadClient is built around the listener on every call, and
     * the raw ResponseBody comes back without a BaseResponse wrapper, so this cannot serve as the
     * request of fetchNetworkData.
     */
    suspend fun downloadFile(url: String, downloadListener: DownloadListener): ResponseBody {
        return DownloadClient(downloadListener).download(url)
    }

    suspend fun submitFeedback(requestCommon: RequestCommon): BaseResponse<Boolean> {
        return service.submitFeedback(requestCommon)
    }

    /**
     * Returns a paginated wrapper, while getHomeStaticPics returns a plain list.
     */
    suspend fun getDynamicPapers(requestStaticPic: RequestPic): BaseResponse<PaginationResponse<DynamicPaper>> {
        return service.getDynamicPics(requestStaticPic)
    }

    /**
     * Goes through service.getHomeDynamicPics, takes the same RequestPic and returns the same
     * paginated type as getDynamicPapers.
     */
    suspend fun searchDynamicPapers(requestStaticPic: RequestPic): BaseResponse<PaginationResponse<DynamicPaper>> {
        return service.getHomeDynamicPics(requestStaticPic)
    }

    suspend fun getHomeStaticPics(requestPages: RequestPic): BaseResponse<List<StaticPic>> {
        return service.getHomeStaticPics(requestPages)
    }

    /**
     * The static counterpart of getDynamicPapers, wrapping StaticPic items in PaginationResponse.
     */
    suspend fun getStaticPicPage(requestStaticPic: RequestPic): BaseResponse<PaginationResponse<StaticPic>> {
        return service.getStaticPics(requestStaticPic)
    }

    suspend fun getTagTypes(): BaseResponse<List<TagType>> {
        return service.getTagTypes()
    }

    /**
     * The agreement arrives as a single String payload. appId, appChannel and version are passed
     * through as given.
     */
    suspend fun getUserAgreement(
        appId: String,
        appChannel: String,
        version: Int
    ): BaseResponse<String> {
        return service.getUserAgreement(appId, appChannel, version)
    }

    /**
     * The collected, settings and downloaded lists below all take RequestCollectPics and return
     * plain lists with no pagination wrapper.
     */
    suspend fun getCollectedDynamicPapers(requestCollectPics: RequestCollectPics): BaseResponse<List<DynamicPaper>> =
        service.getCollectDynamics(requestCollectPics)

    suspend fun getCollectedStaticPics(requestCollectPics: RequestCollectPics): BaseResponse<List<StaticPic>> =
        service.getCollectStaticPics(requestCollectPics)

    suspend fun getMySettingsDynamicPapers(requestCollectPics: RequestCollectPics): BaseResponse<List<DynamicPaper>> =
        service.getMySettingsDynamics(requestCollectPics)

    suspend fun getDownloadedStaticPics(requestCollectPics: RequestCollectPics): BaseResponse<List<StaticPic>> =
        service.getDownLoadStaticPics(requestCollectPics)

    suspend fun getHomeKeywords(): BaseResponse<List<HomeKeyWord>>  =
        service.getHomeKeywords()

    suspend fun getDownloadedDynamicPapers(requestCollectPics: RequestCollectPics): BaseResponse<List<DynamicPaper>> =
        service.getDownLoadDynamics(requestCollectPics)

    suspend fun getMySettingsStaticPics(requestCollectPics: RequestCollectPics): BaseResponse<List<StaticPic>> =
        service.getMySettingsStaticPics(requestCollectPics)

    /**
     * Forwards to getPayOrderNo and returns the PayOrderModel carried in the response data.
     */
    suspend fun createPayOrder(payOrder: RequestPayOrder): BaseResponse<PayOrderModel> {
        return service.getPayOrderNo(payOrder)
    }

    /**
     * Takes the same appId, appChannel and version triple as getUserAgreement and getVipMemberText.
     */
    suspend fun getSwitchConfig(appId: String, appChannel: String, versionCode: Int): BaseResponse<Switch> {
        return service.getSwitch(appId, appChannel, versionCode)
    }

    /**
     * The per-user picture lists take RequestUserPics, while getUserInfo and getVipMembers take
     * RequestUser.
     */
    suspend fun getUserDynamicPics(requestUser: RequestUserPics): BaseResponse<List<DynamicPaper>> {
        return service.getUserDynamics(requestUser)
    }

    suspend fun getUserInfo(requestUser: RequestUser): BaseResponse<WallUser> {
        return service.getUserInfo(requestUser)
    }

    suspend fun getUserStaticPics(requestUser: RequestUserPics): BaseResponse<List<StaticPic>> {
        return service.getUserStaticPics(requestUser)
    }

    suspend fun getVipMembers(requestUser: RequestUser): BaseResponse<List<VipMember>> {
        return service.getVipList(requestUser)
    }

    /**
     * Goes through service.getVipMemberPublic, and the text arrives as the String data of the
     * response.
     */
    suspend fun getVipMemberText(appId: String, appChannel: String, versionCode: Int): BaseResponse<String> {
        return service.getVipMemberPublic(appId, appChannel, versionCode)
    }
}
