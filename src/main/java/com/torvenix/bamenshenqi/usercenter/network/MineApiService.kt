package com.torvenix.bamenshenqi.usercenter.network

import com.torvenix.bamenshenqi.basecommons.bean.BmShareInfo
import com.torvenix.bamenshenqi.basecommons.bean.ModelPageInfo
import com.torvenix.bamenshenqi.basecommons.bean.RedNumberInfo
import com.torvenix.bamenshenqi.basecommons.bean.RedPointInfo
import com.torvenix.bamenshenqi.basecommons.bean.UserPointBean
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.basecommons.network.service.PayCommonService
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean
import com.torvenix.bamenshenqi.usercenter.bean.AccumulatedAchievementEntity
import com.torvenix.bamenshenqi.usercenter.bean.AchievementDetailsEntity
import com.torvenix.bamenshenqi.usercenter.bean.BamenPeas
import com.torvenix.bamenshenqi.usercenter.bean.ContentBean
import com.torvenix.bamenshenqi.usercenter.bean.FeedbackBean
import com.torvenix.bamenshenqi.usercenter.bean.LeadingTheWayEntity
import com.torvenix.bamenshenqi.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.bamenshenqi.usercenter.bean.MyAchievementEntity
import com.torvenix.bamenshenqi.usercenter.bean.PlusCheckBean
import com.torvenix.bamenshenqi.usercenter.bean.TaskCenterInfo
import com.torvenix.bamenshenqi.usercenter.bean.UserInfoBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.BmCardBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.BmRechargeBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CashCouponDetailsBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.ChannelBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CheckMergeCardBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.NewYearBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.PayAisleInfoBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.UseRecordsBean
import com.torvenix.bamenshenqi.usercenter.bean.mine.PageSwitchBean
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.BamenBeanRecordInfo

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 用户信息接口
 */
@JvmSuppressWildcards
interface MineApiService : PayCommonService {
    /**
     * 我的应用/游戏
     * api/platform/v1/user-item/list
     */
    @GET("api/platform/v1/user-item/list")
    suspend fun requestMyMenu(@QueryMap params: Map<String, String>): ApiResponse<List<ContentBean>>

    /**
     * 功能列表开关
     *  api/switch/manage
     */
    @GET("api/switch/manage")
    suspend fun manage(@QueryMap params: Map<String, Any>): ApiResponse<PageSwitchBean>


    /**
     * 获取用户信息
     */
    @POST("ssproject/testDemo")
    suspend fun getUserInfo(@Query("param") param: String): ApiResponse<UserInfoBean>

    /**
     * 查询是否plus用户
     */
    @POST("api/vip/v1/plus/check")
    @FormUrlEncoded
    suspend fun plusCheck(@FieldMap params: Map<String, Any>): ApiResponse<PlusCheckBean>

    /**
     * 批量收藏
     * api/app-surround/v1/user-favorite/batch-collect
     */
    @POST("api/app-surround/v1/user-favorite/batch-collect")
    @FormUrlEncoded
    suspend fun batchCollect(@FieldMap param: Map<String, String>): ApiResponse<String>


    /**
     * 查询八门豆记录
     * api/bmd-mall/v1/user-bmd-statement/list
     */
    @GET("api/bmd-mall/v1/user-bmd-statement/list")
    suspend fun queryBamenBeanRecord(@QueryMap param: Map<String, Any>): ApiResponse<List<BamenBeanRecordInfo>>

    /**
     * 渠道开关新接口
     */
    @GET("taurus/api/channelSwitch/configuration")
    suspend fun getPayChannelSwitch(@QueryMap param: Map<String, String>): PayAisleInfoBean

    /**
     * 获取积分
     * api/bmd-mall/v1/user-bmd/get
     */
    @GET("api/bmd-mall/v1/user-bmd/get")
    suspend fun getUserPoint(@QueryMap params: Map<String, String>): ApiResponse<UserPointBean>

    /**
     * 获取未读消息数量
     * api/new-message/v1/user-message/unread-total-num
     */
    @GET("api/new-message/v1/user-message/unread-total-num")
    suspend fun getUnReadMessageCount(@QueryMap params: Map<String, String>): ApiResponse<Int>

    /**
     * 分享
     * api/platform/v1/share-content/get
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getShareInfo(@QueryMap params: Map<String, String>): ApiResponse<BmShareInfo>

    /**
     * 获取用户信息
     * taurus/api/user/getUserExtend
     */
    @GET("taurus/api/user/getUserExtend")
    suspend fun getUserExtend(@QueryMap param: Map<String, Any>): ApiResponse<BamenPeas>

    /**
     * 获取用户信息 扩展
     * taurus/api/user/getUserExtendMore
     */
    @GET("taurus/api/user/getUserExtendMore")
    suspend fun getUserExtendMore(): ApiResponse<BamenPeas>


    /**
     * 充值后调成功请求
     * api/user/extend/rechargeSucceed
     */
    @GET("api/user/extend/rechargeSucceed")
    suspend fun rechargeSucceed(@QueryMap params: Map<String, Any>): ApiResponse<BmRechargeBean>

    /**
     * 用户举报
     * api/platform/v1/report/user-report
     */
    @FormUrlEncoded
    @POST("api/platform/v1/report/user-report")
    suspend fun userReport(@FieldMap params: Map<String, String>): FeedbackBean


    /**
     * 获取渠道开关(通用）
     * taurus/api/channelSwitch/info
     */
    @GET("taurus/api/channelSwitch/info")
    suspend fun channelSwitch(@QueryMap params: Map<String, Any>): ApiResponse<List<ChannelBean>>
    /**
     * 八门币流水
     */
    @GET("taurus/api/bmb/flowingList")
    suspend fun flowingList(@QueryMap params: Map<String, Any>):ApiResponse<ModelPageInfo<FlowingInfo>>

    /**
     * 任务中心接口
     */
    @GET("api/task/v1/task-info/list")
    suspend fun taskInfo(@QueryMap params: Map<String, String>): ApiResponse<TaskCenterInfo>


    /**
     * 获取app红点列表
     */
    @GET("api/platform/v2/function-badge/list")
    suspend fun getRedPointList(@QueryMap params: Map<String, String>): ApiResponse<List<RedPointInfo>>

    /**
     * 红点消除接口
     */
    @POST("api/platform/v1/function-badge/cancel")
    @FormUrlEncoded
    suspend fun redPointCancel(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * 查询红点数统一接口
     */
    @GET("api/platform/v2/function-number/list")
    suspend fun redNumberList(@QueryMap params: Map<String, String>): ApiResponse<List<RedNumberInfo>>

    /**
     * 组合规则查询接口（简版）
     */
    @GET("api/user/v1/user-authentication/module/check-user")
    suspend fun moduleUserAuthentication(@QueryMap params: Map<String, String>): ApiResponse<ModuleUserAuthenBean>
    //******************************以下为钱包模块接口***********************************

    /**
     * 查询用户的卡卷数量
     * taurus/api/cardVoucher/allList
     */
    @GET("taurus/api/cardVoucher/allList")
    suspend fun cardVoucher(@QueryMap queryMap: Map<String, Any>):ApiResponse<CardWrapBean>

    /**
     * 查询月卡列表
     * taurus/api/cardVoucher/bmbCardList
     */
    @GET("taurus/api/cardVoucher/bmbCardList")
    suspend fun bmbCardList(@QueryMap queryMap: Map<String, Any>):ApiResponse<ModelPageInfo<BmCardBean>>

    /**
     * 查询代金券列表
     * taurus/api/cardVoucher/voucherList
     */
    @GET("taurus/api/cardVoucher/voucherList")
    suspend fun voucherList(@QueryMap queryMap: Map<String, Any>):ApiResponse<ModelPageInfo<CashCouponBean>>

    /**
     * 代金券详情
     * taurus/api/voucher/details
     */
    @GET("taurus/api/voucher/details")
    suspend fun voucherDetails(@QueryMap queryMap: Map<String, Any>): ApiResponse<CashCouponDetailsBean>


    /**
     * 月卡列表/月卡详情
     * taurus/api/bmbCard/userDetails
     */
    @GET("taurus/api/bmbCard/userDetails")
    suspend fun cardDetails(@QueryMap queryMap: Map<String, Any>):ApiResponse<BmCardBean>

    /**
     * 月卡/代金券使用记录
     * taurus/api/bmbCard/flowingList
     */
    @GET("taurus/api/bmbCard/flowingList")
    suspend fun userRecord(@QueryMap queryMap: Map<String, Any>): ApiResponse<ModelPageInfo<UseRecordsBean>>


    /**
     * 查询是否符合合成条件
     */
    @POST("api/taurus/v1/user-card/check-merge-card")
    @FormUrlEncoded
    suspend fun checkMergeCard(@FieldMap params: Map<String, Any>): ApiResponse<CheckMergeCardBean>

    /**
     * 合成月卡/代金券
     */
    @POST("api/taurus/v1/user-card/merge-card")
    @FormUrlEncoded
    suspend fun mergeCard(@FieldMap params: Map<String, Any>): ApiResponse<String>

    //******************************以下为成就中心模块接口***********************************
    /**
     * 领取累积任务的数相关
     */
    @POST("api/achievement/v1/achievement-task/accumulated-task/draw")
    @FormUrlEncoded
    suspend fun accumulatedTask(@FieldMap params: Map<String, Any>): ApiResponse<AccumulatedAchievementEntity>

    /**
     * 领取月度任务的数相关
     */
    @POST("api/achievement/v1/achievement-task/monthly-task/draw")
    @FormUrlEncoded
    suspend fun monthlyTask(@FieldMap params: Map<String, Any>): ApiResponse<MonthlyAchievementEntity>

    /**
     * 琐碎任务的数相关
     */
    @GET("api/achievement/v1/achievement-task/list")
    suspend fun achievementTaskList(@QueryMap queryMap: Map<String, Any>): ApiResponse<LeadingTheWayEntity>

    /**
     * 我的成就
     */
    @GET("api/achievement/v1/user-achievement/my-achievement")
    suspend fun myAchievement(@QueryMap queryMap: Map<String, Any>): ApiResponse<MyAchievementEntity>

    /**
     * 八门豆记录
     */
    @GET("api/bmd-mall/v1/user-bmd-statement/list")
    suspend fun getPointDetails(@QueryMap queryMap: Map<String, Any>):ApiResponse<List<AchievementDetailsEntity>>

    //******************************以下为新年活动接口***********************************
    /**
     * 新年活动
     */
    @GET("api/activity/newYear")
    suspend fun newYear(@QueryMap params: Map<String, Any>):NewYearBean

}
