/*
 * Declares the Retrofit endpoints behind the welfare center: the welfare list, the new-user coupon
 * claim and reward info, sign-in task info, friend invitation info, sharing, friend list and
 * income statement, and a statistics ping. Every method is suspend and must be called from a
 * coroutine. All but receiveCoupon return ApiResponse; receiveCoupon returns DataObject. GET
 * methods send their maps as query parameters, and the one POST sends its map as form fields.
 * statistics takes its whole address from the caller through @Url.
 */
package com.torvenix.bamenshenqi.welfarecenter.http

import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.forum.bean.DataObject
import com.torvenix.bamenshenqi.welfarecenter.bean.FriendBean
import com.torvenix.bamenshenqi.welfarecenter.bean.IncomeDetailsEntity
import com.torvenix.bamenshenqi.welfarecenter.bean.InvitingBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RewardInfoBean
import com.torvenix.bamenshenqi.welfarecenter.bean.SignTaskInfoBean
import com.torvenix.bamenshenqi.welfarecenter.bean.WelfareListBean
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Placed on the interface, so every Map<String, Any?> parameter reaches Retrofit without wildcard
 * types; the extra annotation on receiveCoupon's type argument repeats this.
 */
@JvmSuppressWildcards
interface WelfareApiService {

    /**
     * Retrofit converts each map value with toString and rejects a null value, so callers should
     * omit keys rather than pass null even though the type allows it.
     */
    @GET("api/platform/v1/welfare/list")
    suspend fun welfareList(@QueryMap map: Map<String, Any?>): ApiResponse<List<WelfareListBean>>

    @FormUrlEncoded
    @POST("api/activity3/v1/new-user-welfare/receive")
    suspend fun receiveCoupon(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): DataObject<Any>

    /**
     * 签到任务信息
     */
    @GET("api/task/v1/sign-task/info")
    suspend fun signTaskInfo(@QueryMap params: Map<String, Any?>): ApiResponse<SignTaskInfoBean>

    /**
     *  邀请好友信息 yy-platform/v1/invite-friends/info
     */
    @GET("api/yy-platform/v1/invite-friends/info")
    suspend fun invitingInfo(@QueryMap params: Map<String, Any?>): ApiResponse<FriendBean>
    /**
     * 获取邀请信息 yy-platform/v1/invite-friends/share
     */
    @GET("api/yy-platform/v1/invite-friends/share")
    suspend fun invitingShare(@QueryMap params: Map<String, Any?>): ApiResponse<InvitingBean>
    /**
     * 邀请好友
     */
    @GET("api/platform/v1/invite-friends/friends")
    suspend fun inviteFriends(@QueryMap params: Map<String, Any?>): ApiResponse<List<IncomeDetailsEntity>>
    /**
     * 收益明细
     */
    @GET("api/platform/v1/invite-friends/income-statement")
    suspend fun incomeStatement(@QueryMap params: Map<String, Any?>): ApiResponse<List<IncomeDetailsEntity>>

    /**
     * 新人福利信息
     */
    @GET("api/activity3/v1/new-user-welfare/reward-info")
    suspend fun getRewardInfo(@Query("activityCode") activityCode: String?): ApiResponse<RewardInfoBean>

    /**
     * 使用的url  动态传入
     * 打点统计福利中心
     */
    @GET
    suspend fun statistics(@Url url: String): ApiResponse<Any>
}
