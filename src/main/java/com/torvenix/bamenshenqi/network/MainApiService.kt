package com.torvenix.bamenshenqi.network

import com.torvenix.bamenshenqi.basecommons.bean.AdvContentData
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AutomaticDownloadEntity
import com.torvenix.bamenshenqi.basecommons.bean.BmRecurringUserEntity
import com.torvenix.bamenshenqi.basecommons.bean.CommentLimitInfo
import com.torvenix.bamenshenqi.basecommons.bean.CommonSwitchContent
import com.torvenix.bamenshenqi.basecommons.bean.EarnMoneySwitchBean
import com.torvenix.bamenshenqi.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.bean.BmNewUserWelfare
import com.torvenix.bamenshenqi.bean.CheckReceiveBean
import com.torvenix.bamenshenqi.bean.GiftInfoEntity
import com.torvenix.bamenshenqi.bean.SandBoxBean
import com.torvenix.bamenshenqi.bean.VipUnreadSumBean
import com.torvenix.bamenshenqi.forum.bean.DataObject

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 该Retrofit 接口请求api用于 主模块接口统一管理
 */
interface MainApiService {

    /**
     * 检测是否领取新人有礼头部弹窗
     */
    @GET("api/activity3/v1/new-user-welfare/check-receive")
    suspend fun checkReceive(@QueryMap params: Map<String, String>): DataObject<CheckReceiveBean>


    /**
     * 新人有礼:新手礼包
     */
    @GET("api/activity3/v1/new-user-welfare/reward-info")
    suspend fun  rewardInfo(@QueryMap params: Map<String, String>): ApiResponse<BmNewUserWelfare>

    /**
     * 用户回流弹窗信息
     */
    @GET("api/activity-new/v1/lost-user-feedback/info")
    suspend fun recurringUser(@QueryMap params: Map<String, String>): ApiResponse<BmRecurringUserEntity>

    /**
     * 用户领取游戏礼包
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/new-user-welfare/receive-gift-bag")
    suspend fun receiveGiftBag(@FieldMap params: Map<String, String>): ApiResponse<GiftInfoEntity>
    /**
     * 赚钱开关接口
     */
    @GET("api/distribution/v1/distributor-manager/earn-money-switch")
    suspend fun earnMoneySwitch(@QueryMap params: Map<String, String>): ApiResponse<EarnMoneySwitchBean>

    /**
     * VIP升级未读消息数
     */
    @GET("api/new-message/v1/user-message/vip-upgrade")
    suspend fun vipUnreadSum(@QueryMap params: Map<String, String>):ApiResponse<VipUnreadSumBean>

    /**
     * 异常信息接口
     */
    @GET("api/new-message/v1/system/error-info")
    suspend fun errorInfo(@QueryMap params: Map<String, String>):ApiResponse<SystemAbnormalityEntity>

    /**
     *沙盒黑名单
     */
    @GET("api/platform/v1/sandbox-blacklist/check")
    suspend fun checkSandboxEnvironment(@QueryMap params: Map<String, String>):ApiResponse<SandBoxBean>


    /**
     * 应用栏目数据接口
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun getAppColumnList(@QueryMap params: Map<String, String>): ApiResponse<List<AppInfoEntity>>

    /**
     *退出弹窗布局接口
     */
    @GET("api/layout/pages/yy-exit")
    suspend fun getExitDialog():ApiResponse<AdvContentData>

    /**
     *按key获取配置开关
     */
    @GET("api/public/v1/config/list-by-keys")
    suspend fun getVowSwitch(
        @Query("keys") keysStr: String
    ):ApiResponse<CommonSwitchContent>

    /**
     *获取用户评论的限制条件
     */
    @GET("api/comment/v1/comment/commentLimitCondition")
    suspend fun commentLimit(@QueryMap params: Map<String, String>): ApiResponse<CommentLimitInfo>

    /**
     *自动下载列表
     */
    @GET("api/app-new/v1/app/get-user-game-subscript-download-list")
    suspend fun getAutomaticDownloadList(@QueryMap params: Map<String, String>): ApiResponse<List<AutomaticDownloadEntity>>
}
