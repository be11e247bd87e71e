/*
 * Provides one shared WallPaperApi that callers can use directly. The object asks
 * RetrofitServiceFactory for a Retrofit proxy of the interface, built from the companion's base
 * URL. Each interface method is then answered by forwarding the same arguments to that proxy and
 * returning its reply unchanged. The proxy is made lazily on the first forwarded call, so no
 * network setup happens until an endpoint is used. Two factory hooks supply the header and
 * parameter interceptors that the factory works into the requests it builds.
 */
package wallpaper.api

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

import app.network.CommonRequestParams
import app.network.TokenRefreshInterceptor
import ja.RetrofitServiceFactory
import okhttp3.Interceptor

/**
 * Because the object itself implements WallPaperApi, every endpoint added to the interface needs a
 * forwarder here, or this object stops compiling.
 */
object WallPaperApiClient : RetrofitServiceFactory(), WallPaperApi {

    /**
     * Kotlin's default lazy is synchronized, so coroutines that race on the first call still share
     * a single proxy.
     */
    val serviceLazy = lazy {
        // The interface class is passed, not this object, so the returned proxy is Retrofit's
        // generated implementation and the forwarders do not call back into themselves.
        create(WallPaperApi.getBaseUrl(), WallPaperApi::class.java)
    }

    /**
     * This is handed to RetrofitServiceFactory through its header hook. Every request from this client
     * passes through TokenRefreshInterceptor.
     */
    override fun createHeaderInterceptor(): Interceptor {
        // A new TokenRefreshInterceptor is built each time the factory calls this hook, so any
        // state it holds is per instance.
        return TokenRefreshInterceptor()
    }

    /**
     * Replacing this changes what every request from this client carries.
     */
    override fun createParamsInterceptor(): Interceptor {
        // Like the header hook, this returns a fresh CommonRequestParams instance on each call.
        return CommonRequestParams()
    }

    /**
     * The first call builds the proxy through serviceLazy, and each later call returns that same
     * instance.
     */
    fun getService(): WallPaperApi {
        return serviceLazy.value
    }

    override suspend fun getTagTypes(): BaseResponse<List<TagType>> {
        return getService().getTagTypes()
    }

    override suspend fun submitFeedback(request: RequestCommon): BaseResponse<Boolean> {
        return getService().submitFeedback(request)
    }

    /**
     * The three query values are passed on in interface order; swapping appId and appChannel here
     * would compile, since both are String, yet send them under each other's query names.
     */
    override suspend fun getVipMemberPublic(
        appId: String,
        appChannel: String,
        appVersion: Int
    ): BaseResponse<String> {
        return getService().getVipMemberPublic(appId, appChannel, appVersion)
    }

    override suspend fun getVipList(requestUser: RequestUser): BaseResponse<List<VipMember>> {
        return getService().getVipList(requestUser)
    }

    override suspend fun getCollectStaticPics(requestCollectPics: RequestCollectPics): BaseResponse<List<StaticPic>> {
        return getService().getCollectStaticPics(requestCollectPics)
    }

    /**
     * The parameter is called requestRegist here but requestThirdLogin in the interface, and
     * Kotlin warns on such overrides. Named-argument calls through a WallPaperApi reference use
     * the interface name.
     */
    override suspend fun thirdLogin(requestRegist: RequestThirdLogin): BaseResponse<WallUser> {
        return getService().thirdLogin(requestRegist)
    }

    override suspend fun logout(requestUser: RequestUser): BaseResponse<WallUser> {
        return getService().logout(requestUser)
    }

    /**
     * Like other forwarders here, it reuses a parameter name (requestStaticPic) that differs from
     * the interface; the RequestPic is still forwarded as the body.
     */
    override suspend fun getDynamicPics(requestStaticPic: RequestPic): BaseResponse<PaginationResponse<DynamicPaper>> {
        return getService().getDynamicPics(requestStaticPic)
    }


    override suspend fun getStaticPics(requestStaticPic: RequestPic): BaseResponse<PaginationResponse<StaticPic>> {
        return getService().getStaticPics(requestStaticPic)
    }

    override suspend fun getDownLoadStaticPics(requestUser: RequestCollectPics): BaseResponse<List<StaticPic>> {
        return getService().getDownLoadStaticPics(requestUser)
    }

    override suspend fun getHomeKeywords(): BaseResponse<List<HomeKeyWord>> {
        return getService().getHomeKeywords()
    }

    /**
     * Forwards the same three query values as the other GET calls, in the order the interface
     * declares them.
     */
    override suspend fun getSwitch(
        appId: String,
        appChannel: String,
        appVersion: Int
    ): BaseResponse<Switch> {
        return getService().getSwitch(appId, appChannel, appVersion)
    }

    override suspend fun getCollectDynamics(requestUser: RequestCollectPics): BaseResponse<List<DynamicPaper>> {
        return getService().getCollectDynamics(requestUser)
    }

    override suspend fun addUserSettingsWallPaper(requestUser: RequestSettingsWallPaper): BaseResponse<Boolean> {
        return getService().addUserSettingsWallPaper(requestUser)
    }

    override suspend fun getUserAgreement(
        appId: String,
        appChannel: String,
        appVersion: Int
    ): BaseResponse<String> {
        return getService().getUserAgreement(appId, appChannel, appVersion)
    }

    override suspend fun addCollectDynamic(requestAddCollectDynamic: RequestAddCollectDynamic): BaseResponse<Boolean> {
        return getService().addCollectDynamic(requestAddCollectDynamic)
    }

    override suspend fun login(requestRegist: RequestRegist): BaseResponse<WallUser> {
        return getService().login(requestRegist)
    }

    override suspend fun getUserDynamics(requestUser: RequestUserPics): BaseResponse<List<DynamicPaper>> {
        return getService().getUserDynamics(requestUser)
    }

    /**
     * Returns the unpaginated list that the home static endpoint declares, not a
     * PaginationResponse.
     */
    override suspend fun getHomeStaticPics(requestPages: RequestPic): BaseResponse<List<StaticPic>> {
        return getService().getHomeStaticPics(requestPages)
    }

    override suspend fun addCollectStaticPic(requestAddCollectPic: RequestAddCollectPic): BaseResponse<Boolean> {
        return getService().addCollectStaticPic(requestAddCollectPic)
    }

    override suspend fun getPayOrderNo(requestPayOrder: RequestPayOrder): BaseResponse<PayOrderModel> {
        return getService().getPayOrderNo(requestPayOrder)
    }

    /**
     * No body is forwarded because the interface POST takes none.
     */
    override suspend fun updateVersion(): BaseResponse<UpgradeModel> {
        return getService().updateVersion()
    }

    override suspend fun addDownLoadDynamic(requestAddDownLoadPic: RequestAddDownLoadPic): BaseResponse<Boolean> {
        return getService().addDownLoadDynamic(requestAddDownLoadPic)
    }

    override suspend fun getUserStaticPics(requestUser: RequestUserPics): BaseResponse<List<StaticPic>> {
        return getService().getUserStaticPics(requestUser)
    }

    /**
     * The Boolean reply is handed back still wrapped in BaseResponse, with no unwrapping or
     * checking here.
     */
    override suspend fun unregistAccount(requestUser: RequestUser): BaseResponse<Boolean> {
        return getService().unregistAccount(requestUser)
    }

    override suspend fun getMySettingsDynamics(requestUser: RequestCollectPics): BaseResponse<List<DynamicPaper>> {
        return getService().getMySettingsDynamics(requestUser)
    }

    override suspend fun getDownLoadDynamics(requestUser: RequestCollectPics): BaseResponse<List<DynamicPaper>> {
        return getService().getDownLoadDynamics(requestUser)
    }

    override suspend fun addDownLoadStaticPic(requestAddDownLoadPic: RequestAddDownLoadPic): BaseResponse<Boolean> {
        return getService().addDownLoadStaticPic(requestAddDownLoadPic)
    }

    override suspend fun getUserInfo(requestUser: RequestUser): BaseResponse<WallUser> {
        return getService().getUserInfo(requestUser)
    }

    override suspend fun getMySettingsStaticPics(requestUser: RequestCollectPics): BaseResponse<List<StaticPic>> {
        return getService().getMySettingsStaticPics(requestUser)
    }

    /**
     * Like every forwarder above, it adds no retry, caching or error handling, so exceptions from
     * the proxy reach the caller unchanged.
     */
    override suspend fun getHomeDynamicPics(requestStaticPic: RequestPic): BaseResponse<PaginationResponse<DynamicPaper>> {
        return getService().getHomeDynamicPics(requestStaticPic)
    }


}
