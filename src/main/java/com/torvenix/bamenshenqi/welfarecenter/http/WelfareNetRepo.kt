/*
 * Exposes the welfare-center endpoints of WelfareApiService to callers as coroutine Flows. Most
 * methods pass a single service call to requestAsFlow from BaseHttpFlowRepo and return whatever
 * Flow it builds. receiveCoupon differs: it emits the raw DataObject response itself and runs that
 * call on Dispatchers.IO. Callers reach a shared instance through the companion object.
 */
package com.torvenix.bamenshenqi.welfarecenter.http

import app.environment.AppEnvironment
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.forum.bean.DataObject
import com.torvenix.bamenshenqi.welfarecenter.bean.FriendBean
import com.torvenix.bamenshenqi.welfarecenter.bean.IncomeDetailsEntity
import com.torvenix.bamenshenqi.welfarecenter.bean.InvitingBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RewardInfoBean
import com.torvenix.bamenshenqi.welfarecenter.bean.SignTaskInfoBean
import com.torvenix.bamenshenqi.welfarecenter.bean.WelfareListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.LazyThreadSafetyMode

class WelfareNetRepo : BaseHttpFlowRepo() {

    companion object {
        /**
         * SYNCHRONIZED lazy creates the instance once, on the first getInstanceLazy call, even if
         * several threads make that call at the same time.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WelfareNetRepo() }
        fun getInstanceLazy() = instance
    }

    /**
     * Built once with the repository, from the Api3DomainRetrofit singleton, and reused by every
     * request except fetchSignTaskInfo.
     */
    private val apiService =
        Api3DomainRetrofit.getInstance().getApiService(WelfareApiService::class.java)

    // 邀请好友
    suspend fun inviteFriends(map: Map<String, Any?>): Flow<List<IncomeDetailsEntity>?> =
        requestAsFlow { apiService.inviteFriends(map) }

    // 获取邀请好友详情
    suspend fun fetchInvitingInfo(map: Map<String, Any?>): Flow<FriendBean?> =
        requestAsFlow { apiService.invitingInfo(map) }

    // 邀请分享
    suspend fun fetchInvitingShare(map: Map<String, Any?>): Flow<InvitingBean?> =
        requestAsFlow { apiService.invitingShare(map) }

    // 领取优惠券
    suspend fun receiveCoupon(map: Map<String, Any?>): Flow<DataObject<Any>> =
        flow { emit(apiService.receiveCoupon(map)) }.flowOn(Dispatchers.IO)

    // 福利列表
    suspend fun fetchWelfareList(map: Map<String, Any?>): Flow<List<WelfareListBean>?> =
        requestAsFlow { apiService.welfareList(map) }

    // 收入明细
    suspend fun fetchIncomeStatement(map: Map<String, Any?>): Flow<List<IncomeDetailsEntity>?> =
        requestAsFlow { apiService.incomeStatement(map) }

    // 统计
    suspend fun fetchStatistics(): Flow<Any?> {
        // The API_DOMAIN config value is read on each call and joined to the path with no
        // separator, so it must end in "/" for the path to form a valid URL.
        val url = "${AppEnvironment.getConfig("API_DOMAIN")}v3571/api/userInvitation/count"
        return requestAsFlow { apiService.statistics(url) }
    }

    /**
     * 获取活动奖励信息
     */
    suspend fun fetchRewardInfo(activityCode: String): Flow<RewardInfoBean?> =
        requestAsFlow { apiService.getRewardInfo(activityCode) }

    /**
     * Obtained the same way as apiService; only fetchSignTaskInfo uses it.
     */
    private val apiServiceAlt =
        Api3DomainRetrofit.getInstance().getApiService(WelfareApiService::class.java)
    /**
     * 签到任务信息
     */
    suspend fun fetchSignTaskInfo(map: Map<String, Any?>): Flow<SignTaskInfoBean?> =
        requestAsFlow { apiServiceAlt.signTaskInfo(map) }
}
