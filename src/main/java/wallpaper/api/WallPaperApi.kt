package wallpaper.api

import retrofit2.http.Body
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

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
 * Every call is a suspend function, so it must run inside a coroutine. Paths are relative to the
 * base address held by the companion below. Calls that carry a body also send the header
 * "RequestDataType: json". getSwitch, getVipMemberPublic and getUserAgreement take appId,
 * appChannel and appVersion as three separate annotated parameters. getHomeKeywords, updateVersion
 * and getTagTypes take no argument at all. getHomeStaticPics answers with a plain list, while
 * getStaticPics, getDynamicPics and getHomeDynamicPics wrap theirs in PaginationResponse.
 */
interface WallPaperApi {

    companion object {
        /**
         * This is read once, when the companion is first touched. A later change in ServerConfig
         * does not reach this value, or any service already built from it.
         */
        private val baseUrl = ServerConfig.getBaseUrl()
        /**
         * This returns the cached value, so every caller in the process gets the same address.
         */
        fun getBaseUrl(): String {
            return baseUrl
        }
    }

    // 获取开关
    @f_2("public/getSwitch")
    suspend fun getSwitch(
        @t_2("appId") appId: String,
        @t_2("appChannel") appChannel: String,
        @t_2("appVersion") appVersion: Int
    ): BaseResponse<Switch>

    // 登出
    @k_2("RequestDataType: json")
    @o_2("public/logout")
    suspend fun logout(
        @Body requestUser: RequestUser
    ): BaseResponse<WallUser>

    // 获取vip 和价格
    @k_2("RequestDataType: json")
    @o_2("api/common/getVipList")
    suspend fun getVipList(
        @Body requestUser: RequestUser
    ): BaseResponse<List<VipMember>>

    // 获取服务器vip价格逻辑
    @f_2("public/vipMember")
    suspend fun getVipMemberPublic(
        @t_2("appId") appId: String,
        @t_2("appChannel") appChannel: String,
        @t_2("appVersion") appVersion: Int
    ): BaseResponse<String>

    // 获取用户协议
    @f_2("public/userAgreement")
    suspend fun getUserAgreement(
        @t_2("appId") appId: String,
        @t_2("appChannel") appChannel: String,
        @t_2("appVersion") appVersion: Int
    ): BaseResponse<String>

    // 获取首页搜索关键字
    @k_2("RequestDataType: json")
    @o_2("api/common/getHomeKeywords")
    suspend fun getHomeKeywords(
    ): BaseResponse<List<HomeKeyWord>>

    // 第三方登录
    @k_2("RequestDataType: json")
    @o_2("public/thirdLogin")
    suspend fun thirdLogin(
        @Body requestRegist: RequestThirdLogin
    ): BaseResponse<WallUser>

    /**
     * This takes a RequestRegist body, while thirdLogin above takes RequestThirdLogin. Both answer
     * with a WallUser.
     */
    @k_2("RequestDataType: json")
    @o_2("public/login")
    suspend fun login(
        @Body requestRegist: RequestRegist
    ): BaseResponse<WallUser>

    /**
     * The body is a plain RequestUser. The answer is only a Boolean, not the updated user.
     */
    @k_2("RequestDataType: json")
    @o_2("api/user/unRegistAccount")
    suspend fun unregistAccount(
        @Body requestRegist: RequestUser
    ): BaseResponse<Boolean>

    // 获取首页动态壁纸列表信息
    @k_2("RequestDataType: json")
    @o_2("api/dynamic/getHomeDynamicPics")
    suspend fun getHomeDynamicPics(
        @Body requestStaticPic: RequestPic
    ): BaseResponse<PaginationResponse<DynamicPaper>>

    // 获取首页静态壁纸列表信息
    @k_2("RequestDataType: json")
    @o_2("api/static/getHomeStaticPics")
    suspend fun getHomeStaticPics(
        @Body requestPages: RequestPic
    ): BaseResponse<List<StaticPic>>

    // 获取动态壁纸列表信息
    @k_2("RequestDataType: json")
    @o_2("api/dynamic/getDynamicPics")
    suspend fun getDynamicPics(
        @Body requestStaticPic: RequestPic
    ): BaseResponse<PaginationResponse<DynamicPaper>>

    // 获取静态壁纸列表信息
    @k_2("RequestDataType: json")
    @o_2("api/static/getStaticPics")
    suspend fun getStaticPics(
        @Body requestStaticPic: RequestPic
    ): BaseResponse<PaginationResponse<StaticPic>>

    // 收藏静态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/user/addCollectStaticPic")
    suspend fun addCollectStaticPic(
        @Body requestAddCollectPic: RequestAddCollectPic
    ): BaseResponse<Boolean>

    // 根据用户id获取其用户信息
    @k_2("RequestDataType: json")
    @o_2("api/user/getUserInfo")
    suspend fun getUserInfo(
        @Body requestUser: RequestUser
    ): BaseResponse<WallUser>


    // 根据用户id获取其收藏的静态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/user/getCollectStaticPics")
    suspend fun getCollectStaticPics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<StaticPic>>

    // 已下载静态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/user/getDownLoadStaticPics")
    suspend fun getDownLoadStaticPics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<StaticPic>>

    // 下载静态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/user/addDownLoadStaticPic")
    suspend fun addDownLoadStaticPic(
        @Body requestAddDownLoadPic: RequestAddDownLoadPic
    ): BaseResponse<Boolean>

    // 已下载动态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/user/getDownLoadDynamic")
    suspend fun getDownLoadDynamics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<DynamicPaper>>

    // 已设置动态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/user/getMySettingsDynamic")
    suspend fun getMySettingsDynamics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<DynamicPaper>>

    // 已设置静态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/user/getMySettingsStaticPic")
    suspend fun getMySettingsStaticPics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<StaticPic>>

    // 下载动态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/user/addDownLoadDynamic")
    suspend fun addDownLoadDynamic(
        @Body requestAddDownLoadPic: RequestAddDownLoadPic
    ): BaseResponse<Boolean>

    // 收藏动态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/user/addCollectDynamic")
    suspend fun addCollectDynamic(
        @Body requestAddCollectDynamic: RequestAddCollectDynamic
    ): BaseResponse<Boolean>

    // 根据用户id获取其用户上传的静态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/static/getUserStaticPics")
    suspend fun getUserStaticPics(
        @Body requestUser: RequestUserPics
    ): BaseResponse<List<StaticPic>>

    // 根据用户id获取其用户上传的动态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/dynamic/getUserDynamics")
    suspend fun getUserDynamics(
        @Body requestUser: RequestUserPics
    ): BaseResponse<List<DynamicPaper>>

    // 添加用户设备中的壁纸至服务器已设置壁纸中
    @k_2("RequestDataType: json")
    @o_2("api/user/addUserSettingsWallPaper")
    suspend fun addUserSettingsWallPaper(
        @Body requestUser: RequestSettingsWallPaper
    ): BaseResponse<Boolean>

    // 根据用户id获取其收藏的动态壁纸
    @k_2("RequestDataType: json")
    @o_2("api/user/getCollectDynamics")
    suspend fun getCollectDynamics(
        @Body requestCollectPics: RequestCollectPics
    ): BaseResponse<List<DynamicPaper>>


    // 获取软件版本更新信息
    @k_2("RequestDataType: json")
    @o_2("public/updateVersion")
    suspend fun updateVersion(): BaseResponse<UpgradeModel>

    // 提交反馈
    @k_2("RequestDataType: json")
    @o_2("api/common/feedBack")
    suspend fun submitFeedback(@Body request: RequestCommon): BaseResponse<Boolean>

    // 支付时获取订单号
    @k_2("RequestDataType: json")
    @o_2("api/user/getPayOrderNo")
    suspend fun getPayOrderNo(@Body payOrder: RequestPayOrder): BaseResponse<PayOrderModel>

    // 获取壁纸标签类型
    @k_2("RequestDataType: json")
    @o_2("api/getTagTypes")
    suspend fun getTagTypes(
    ): BaseResponse<List<TagType>>
}
