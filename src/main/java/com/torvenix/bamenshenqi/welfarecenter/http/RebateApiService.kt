package com.torvenix.bamenshenqi.welfarecenter.http

import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.welfarecenter.bean.GameCharacterInformationBean
import com.torvenix.bamenshenqi.welfarecenter.bean.GiftCdkEntity
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyGameInfosBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyRecordBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyRecordNewBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateAvailableListInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateRecordGameInfosBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RewardDetailsEntity
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 返利相关接口 统一用ApiResponse包着
 */
@JvmSuppressWildcards
interface RebateApiService {


    /**
     * 查询用户的返利申请列表
     */
    @GET("api/platform/v1/rebate-application/list")
    suspend fun getRebateApplyData(@QueryMap map: Map<String, Any?>):ApiResponse<List<RebateApplyBean>>
    /**
     * 返利提交申请
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/save")
    suspend fun requestApplySubmit(@FieldMap map: Map<String, Any?>): ApiResponse<Any>

    /**
     * 返利重新申请
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/reapply")
    suspend fun requestReApplySubmit(@FieldMap map: Map<String, Any?>):ApiResponse<Any>

    /**
     * 申请返利-游戏详情
     */
    @GET("api/platform/v1/rebate-application/application-info")
    suspend fun getRebateApplyGameInfo(@QueryMap map: Map<String, Any?>):ApiResponse<RebateApplyGameInfosBean>

    /**
     * 我的返利申请记录
     */
    @GET("api/platform/v1/rebate-application/record/list")
    suspend fun getRebateRecordData(@QueryMap map: Map<String, Any?>):ApiResponse<List<RebateApplyRecordBean>>

    /**
     * 获取返利的游戏详情
     */
    @GET("api/platform/v1/rebate-application/get")
    suspend fun getRebateRecordGameInfo(@QueryMap map: Map<String, Any?>):ApiResponse<RebateRecordGameInfosBean>

    /**
     * 修改联系信息
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    suspend fun modifyContact(@FieldMap map: Map<String, Any?>):ApiResponse<String>

    /**
     * 激活码记录  激活码记录
     */
    @GET("api/platform/v1/rebate-props/list-info")
    suspend fun getRebateGiftCodeData(@QueryMap map: Map<String, Any?>):ApiResponse<List<RebateGiftCodeBean>>

    /**
     * 忽略提醒
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/game-activity/ignore-remind")
    suspend fun ignoreRemind(@FieldMap map: Map<String, Any?>):ApiResponse<String>

    /**
     * 返利申请记录 带返利的
     */
    @GET("api/app-surround/v1/game-activity/application-record")
    suspend fun applicationRecord(@QueryMap map: Map<String, Any?>): ApiResponse<List<RebateApplyRecordNewBean>>

    /**
     * 返利申请
     */
    @GET("api/app-surround/v1/game-activity/list-application")
    suspend fun canApply(@QueryMap params: Map<String, Any?>): ApiResponse<List<RebateApplyRecordNewBean>>

    /**
     *  批量领取返利
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/game-activity/batch-apply-reward")
    suspend fun batchApplyReward(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     *  返利激活码列表
     */
    @GET("api/app-surround/v1/game-activity/list-gift-cdk")
    suspend fun giftCdkList(@QueryMap params: Map<String, Any?>): ApiResponse<List<GiftCdkEntity>>

    /**
     *  请求分组申请列表
     */
    @GET("api/app-surround/v2/game-activity/group-application")
    suspend fun groupApplication(@QueryMap params: Map<String, Any?>): ApiResponse<RebateAvailableListInfo>

    /**
     * 查看返利奖励详情
     */
    @GET("api/app-surround/v1/game-activity/list-application-reward")
    suspend fun rewardDetails(@QueryMap params: Map<String, Any?>): ApiResponse<List<RewardDetailsEntity>>


    /**
     * 查询素材对应的角色信息
     */
    @GET("api/app-surround/v1/game-activity/get-apply-game-role")
    suspend fun getApplyGameRole(@QueryMap params: Map<String, Any?>):ApiResponse<GameCharacterInformationBean>
}
