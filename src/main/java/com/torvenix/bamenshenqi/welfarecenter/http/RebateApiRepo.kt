/*
 * Wraps the rebate endpoints of a Retrofit service as coroutine flows, served from one
 * process-wide instance. Every method except modifyContact passes the caller's parameter map to
 * the matching service call inside requestAsFlow from the base repo, so result handling follows
 * that base class. modifyContact builds its own flow on a service from a second domain and emits
 * the response's data(). Callers reach the repo through getInstanceLazy, because the constructor
 * is private.
 */
package com.torvenix.bamenshenqi.welfarecenter.http

import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.LazyThreadSafetyMode

class RebateApiRepo private constructor() : BaseHttpFlowRepo() {

    /**
     * Created once per repo, and the repo is a singleton, so all calls except modifyContact share
     * this service on the Api3DomainRetrofit domain.
     */
    private val apiService = Api3DomainRetrofit.getInstance()
        .getApiService(RebateApiService::class.java)


    //查看是否可以申请返利
    suspend fun canApply(map: Map<String, Any?>) = requestAsFlow {
        apiService.canApply(map)
    }

    //查看游戏返利
    suspend fun getRebateApplyData(map: Map<String, Any?>) = requestAsFlow {
        apiService.getRebateApplyData(map)
    }

    //查看游戏返利记录
    suspend fun getRebateRecordData(map: Map<String, Any?>) = requestAsFlow {
        apiService.getRebateRecordData(map)
    }

    //查看返利Cdk
    suspend fun getRebateGiftCodeData(map: Map<String, Any?>) = requestAsFlow {
        apiService.getRebateGiftCodeData(map)
    }

    //获取返利：可申请的游戏等信息
    suspend fun getRebateApplyGameInfo(map: Map<String, Any?>) = requestAsFlow {
        apiService.getRebateApplyGameInfo(map)
    }

    //获取返利：CDKey信息
    suspend fun giftCdkList(map: Map<String, Any?>) = requestAsFlow {
        apiService.giftCdkList(map)
    }

    //获取返利：可申请游戏奖励列表
    suspend fun groupApplication(map: Map<String, Any?>) = requestAsFlow {
        apiService.groupApplication(map)
    }

    //点击申请游戏返利
    suspend fun requestApplySubmit(map: Map<String, Any?>) = requestAsFlow {
        apiService.requestApplySubmit(map)
    }

    //重新申请返利
    suspend fun requestReApplySubmit(map: Map<String, Any?>) = requestAsFlow {
        apiService.requestReApplySubmit(map)
    }

    //获取申请返利：获取角色
    suspend fun getApplyGameRole(map: Map<String, Any?>) = requestAsFlow {
        apiService.getApplyGameRole(map)
    }

    //获取返利：申请、返利记录
    suspend fun getRebateRecordGameInfo(map: Map<String, Any?>) = requestAsFlow {
        apiService.getRebateRecordGameInfo(map)
    }

    //获取返利：批量申请奖励
    suspend fun batchApplyReward(map: Map<String, Any?>) = requestAsFlow {
        apiService.batchApplyReward(map)
    }

    //获取返利：修改联系方式
    suspend fun modifyContact(map: Map<String, Any?>) = flow {
        // The service is fetched from BmUserDomanRetrofit on each collection rather than taken
        // from apiService, so this request goes to the user domain instead.
        val service = BmUserDomanRetrofit.getInstance().getApiService(RebateApiService::class.java)
        val rb = service.modifyContact(map)
        // Emits only rb.data(), once per collection; an exception thrown by the call reaches the
        // collector. flowOn(Dispatchers.IO) runs this block on IO while the collector keeps its
        // own context.
        emit(rb.data())
    }.flowOn(Dispatchers.IO)

    //获取返利：忽略提醒
    suspend fun ignoreRemind(map: Map<String, Any?>) = requestAsFlow {
        apiService.ignoreRemind(map)
    }

    //获取返利：奖励明细
    suspend fun rewardDetails(map: Map<String, Any?>) = requestAsFlow {
        apiService.rewardDetails(map)
    }

    //获取返利：申请记录
    suspend fun applicationRecord(map: Map<String, Any?>) = requestAsFlow {
        apiService.applicationRecord(map)
    }

    companion object {
        /**
         * The first call builds the instance, and every later call returns that same object.
         */
        fun getInstanceLazy() = instanceLazy.value
        /**
         * SYNCHRONIZED makes concurrent first calls construct only one RebateApiRepo.
         */
        private val instanceLazy: Lazy<RebateApiRepo> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RebateApiRepo() }
    }

}
