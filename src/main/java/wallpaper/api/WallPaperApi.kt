/*
 * Declares the wallpaper backend's HTTP endpoints as a Retrofit interface, and keeps the server
 * base URL that a client uses to build a working implementation. The GET endpoints take the app
 * id, channel and numeric version as query parameters. The POST endpoints mostly send one request
 * object as the body and carry a static "RequestDataType: json" header. Every call is a suspend
 * function whose reply is wrapped in BaseResponse, so callers unwrap that wrapper to reach the
 * list, user, flag or string inside.
 */
package wallpaper.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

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

import app.config.ServerConfig

/**
 * Retrofit builds the implementation from the annotations, so the path string, the Query names and
 * the Body position are the contract with the server, and renaming a Kotlin parameter changes
 * nothing on the wire. Three POST calls (getHomeKeywords, updateVersion, getTagTypes) send no body
 * at all. Home static pictures come back as a plain List, while the other list endpoints for
 * dynamic and static pictures return a PaginationResponse, so a caller cannot page the two home
 * static results the same way.
 */
interface WallPaperApi {

    /**
     * Members of this companion are not inherited by implementing classes, so a client reaches the
     * URL only as WallPaperApi.getBaseUrl().
     */
    companion object {
        /**
         * Read once, when the companion is first touched, so a later change in ServerConfig does
         * not reach this value.
         */
        private val baseUrl = ServerConfig.getBaseUrl()
        /**
         * Returns the cached value without consulting ServerConfig again.
         */
        fun getBaseUrl(): String {
            return baseUrl
        }
    }

    // 获取开关
    @GET("public/getSwitch")
    suspend fun getSwitch(
        @Query("appId") appId: String,
        @Query("appChannel") appChannel: String,
        @Query("appVersion") appVersion: Int
    ): BaseResponse<Switch>

    // 登出
    @Headers("RequestDataType: json")
    @POST("public/logout")
    suspend fun logout(
        @Body requestUser: RequestUser
    ): BaseResponse<WallUser>

    // 获取vip 和价格
    @Headers("RequestDataType: json")
    @POST("api/common/getVipList")
    suspend fun getVipList(
        @Body requestUser: RequestUser
    ): BaseResponse<List<VipMember>>

    // 获取服务器vip价格逻辑
    @GET("public/vipMember")
    suspend fun getVipMemberPublic(
        @Query("appId") appId: String,
        @Query("appChannel") appChannel: String,
        @Query("appVersion") appVersion: Int
    ): BaseResponse<String>

    // 获取用户协议
    @GET("public/userAgreement")
    suspend fun getUserAgreement(
        @Query("appId") appId: String,
        @Query("appChannel") appChannel: String,
        @Query("appVersion") appVersion: Int
    ): BaseResponse<String>

    // 获取首页搜索关键字
    @Headers("RequestDataType: json")
    @POST("api/common/getHomeKeywords")
    suspend fun getHomeKeywords(
    ): BaseResponse<List<HomeKeyWord>>

    // 第三方登录
    @Headers("RequestDataType: json")
    @POST("public/thirdLogin")
    suspend fun thirdLogin(
        @Body requestThirdLogin: RequestThirdLogin
    ): BaseResponse<WallUser>

    /**
     * Sends a RequestRegist body and yields a WallUser, the same reply type as thirdLogin and
     * logout, so all three login-state calls are handled with one result shape.
     */
    @Headers("RequestDataType: json")
    @POST("public/login")
    suspend fun login(
        @Body requestRegist: RequestRegist
    ): BaseResponse<WallUser>

    /**
     * Sits under the api/user path like the other per-user calls and replies with a Boolean, which
     * arrives wrapped in BaseResponse rather than as the bare flag.
     */
    @Headers("RequestDataType: json")
    @POST("api/user/unRegistAccount")
    suspend fun unregistAccount(
        @Body requestUser: RequestUser
    ): BaseResponse<Boolean>

    // 获取首页动态壁纸列表信息
    @Headers("RequestDataType: json")
    @POST("api/dynamic/getHomeDynamicPics")
    suspend fun getHomeDynamicPics(
        @Body requestPic: RequestPic
    ): BaseResponse<PaginationResponse<DynamicPaper>>

    // 获取首页静态壁纸列表信息
    @Headers("RequestDataType: json")
    @POST("api/static/getHomeStaticPics")
    suspend fun getHomeStaticPics(
        @Body requestPic: RequestPic
    ): BaseResponse<List<StaticPic>>

    // 获取动态壁纸列表信息
    @Headers("RequestDataType: json")
    @POST("api/dynamic/getDynamicPics")
    suspend fun getDynamicPics(
        @Body requestPic: RequestPic
    ): BaseResponse<PaginationResponse<DynamicPaper>>

    // 获取静态壁纸列表信息
    @Headers("RequestDataType: json")
    @POST("api/static/getStaticPics")
    suspend fun getStaticPics(
        @Body requestPic: RequestPic
    ): BaseResponse<PaginationResponse<StaticPic>>

    // 收藏静态壁纸
    @Headers("RequestDataType: json")
    @POST("api/user/addCollectStaticPic")
    suspend fun addCollectStaticPic(
        @Body requestAddCollectPic: RequestAddCollectPic
    ): BaseResponse<Boolean>

    // 根据用户id获取其用户信息
    @Headers("RequestDataType: json")
    @POST("api/user/getUserInfo")
    suspend fun getUserInfo(
        @Body requestUser: RequestUser
    ): BaseResponse<WallUser>


    // 根据用户id获取其收藏的静态壁纸
    @Headers("RequestDataType: json")
    @POST("api/user/getCollectStaticPics")
    suspend fun getCollectStaticPics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<StaticPic>>

    // 已下载静态壁纸
    @Headers("RequestDataType: json")
    @POST("api/user/getDownLoadStaticPics")
    suspend fun getDownLoadStaticPics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<StaticPic>>

    // 下载静态壁纸
    @Headers("RequestDataType: json")
    @POST("api/user/addDownLoadStaticPic")
    suspend fun addDownLoadStaticPic(
        @Body requestAddDownLoadPic: RequestAddDownLoadPic
    ): BaseResponse<Boolean>

    // 已下载动态壁纸
    @Headers("RequestDataType: json")
    @POST("api/user/getDownLoadDynamic")
    suspend fun getDownLoadDynamics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<DynamicPaper>>

    // 已设置动态壁纸
    @Headers("RequestDataType: json")
    @POST("api/user/getMySettingsDynamic")
    suspend fun getMySettingsDynamics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<DynamicPaper>>

    // 已设置静态壁纸
    @Headers("RequestDataType: json")
    @POST("api/user/getMySettingsStaticPic")
    suspend fun getMySettingsStaticPics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<StaticPic>>

    // 下载动态壁纸
    @Headers("RequestDataType: json")
    @POST("api/user/addDownLoadDynamic")
    suspend fun addDownLoadDynamic(
        @Body requestAddDownLoadPic: RequestAddDownLoadPic
    ): BaseResponse<Boolean>

    // 收藏动态壁纸
    @Headers("RequestDataType: json")
    @POST("api/user/addCollectDynamic")
    suspend fun addCollectDynamic(
        @Body requestAddCollectDynamic: RequestAddCollectDynamic
    ): BaseResponse<Boolean>

    // 根据用户id获取其用户上传的静态壁纸
    @Headers("RequestDataType: json")
    @POST("api/static/getUserStaticPics")
    suspend fun getUserStaticPics(
        @Body requestUserPics: RequestUserPics
    ): BaseResponse<List<StaticPic>>

    // 根据用户id获取其用户上传的动态壁纸
    @Headers("RequestDataType: json")
    @POST("api/dynamic/getUserDynamics")
    suspend fun getUserDynamics(
        @Body requestUserPics: RequestUserPics
    ): BaseResponse<List<DynamicPaper>>

    // 添加用户设备中的壁纸至服务器已设置壁纸中
    @Headers("RequestDataType: json")
    @POST("api/user/addUserSettingsWallPaper")
    suspend fun addUserSettingsWallPaper(
        @Body requestSettingsWallPaper: RequestSettingsWallPaper
    ): BaseResponse<Boolean>

    // 根据用户id获取其收藏的动态壁纸
    @Headers("RequestDataType: json")
    @POST("api/user/getCollectDynamics")
    suspend fun getCollectDynamics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<DynamicPaper>>


    // 获取软件版本更新信息
    @Headers("RequestDataType: json")
    @POST("public/updateVersion")
    suspend fun updateVersion(): BaseResponse<UpgradeModel>

    // 提交反馈
    @Headers("RequestDataType: json")
    @POST("api/common/feedBack")
    suspend fun submitFeedback(@Body request: RequestCommon): BaseResponse<Boolean>

    // 支付时获取订单号
    @Headers("RequestDataType: json")
    @POST("api/user/getPayOrderNo")
    suspend fun getPayOrderNo(@Body payOrder: RequestPayOrder): BaseResponse<PayOrderModel>

    // 获取壁纸标签类型
    @Headers("RequestDataType: json")
    @POST("api/getTagTypes")
    suspend fun getTagTypes(
    ): BaseResponse<List<TagType>>
}
