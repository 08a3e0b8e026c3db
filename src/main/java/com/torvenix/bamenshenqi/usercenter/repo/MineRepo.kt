/*
 * Wraps calls to remote API services in cold Kotlin flows for the user-center screens, one
 * repository method per endpoint. Each method returns a flow whose builder looks up the service
 * from a Retrofit holder singleton, makes one call and emits one value. flowOn(Dispatchers.IO)
 * moves that request off the collector's dispatcher, while collection itself stays where the
 * caller runs it. The class keeps no state between calls. Some methods emit the whole response,
 * and others emit only the result of data() on it.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import android.content.Context

import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService

import app.common.RequestParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Exceptions thrown by a service call are not caught in any method here, so they reach whoever
 * collects the flow.
 */
class MineRepo {

    /**
     * This is the only method that uses ConfigApiService. Every other method goes through
     * MineApiService.
     */
    suspend fun getBoxDownloadUrl(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)
        emit(apiService.getBoxDownloadUrl(map).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Emits the whole response object rather than data(). Callers that need a status or message
     * from the response depend on this. The same pattern applies to getPayChannelSwitch,
     * getChannel, checkMergeCard, bmbpayV2, userReport, newYear and plusCheck.
     */
    suspend fun channelSwitch(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.channelSwitch(map))
    }.flowOn(Dispatchers.IO)

    suspend fun getPayChannelSwitch(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.getPayChannelSwitch(map))
    }.flowOn(Dispatchers.IO)

    suspend fun cardVoucher(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.cardVoucher(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun userRecord(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.userRecord(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getChannel(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.getChannel(map))
    }.flowOn(Dispatchers.IO)

    suspend fun checkMergeCard(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.checkMergeCard(map))
    }.flowOn(Dispatchers.IO)

    suspend fun bmbCardList(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        // The safe call means a null data() emits null instead of throwing. When data() is not
        // null, only its content field is passed downstream.
        emit(apiService.bmbCardList(map).data()?.content)
    }.flowOn(Dispatchers.IO)

    suspend fun bmbpayV2(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.bmbpayV2(map))
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike its neighbours, this method takes the order id directly instead of a parameter map.
     * It passes the id to the service unchanged.
     */
    suspend fun queryOrder(orderId: String) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.queryOrder(orderId).data())
    }.flowOn(Dispatchers.IO)

    suspend fun rechargeSucceed(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.rechargeSucceed(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun mergeCard(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.mergeCard(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun flowingList(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.flowingList(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun batchCollect(map: Map<String, String>) = flow {
        // This is the only method that builds its service from Api3DomainRetrofit instead of
        // TaurusDomainRetrofit. The request therefore goes through a separate Retrofit holder, and
        // moving it to the other holder would change where it is sent.
        val apiService = Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.batchCollect(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun cardDetails(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.cardDetails(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun userReport(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.userReport(map))
    }.flowOn(Dispatchers.IO)

    suspend fun newYear(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.newYear(map))
    }.flowOn(Dispatchers.IO)

    suspend fun taskInfo(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.taskInfo(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getUnReadMessageCount(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.getUnReadMessageCount(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getUserExtend(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.getUserExtend(map).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Takes no parameters, so the service method is called with no arguments.
     */
    suspend fun getUserExtendMore() = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.getUserExtendMore().data())
    }.flowOn(Dispatchers.IO)

    suspend fun requestMyMenu(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.requestMyMenu(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getUserPoint(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.getUserPoint(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getShareInfo(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.getShareInfo(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getRedPointList(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.getRedPointList(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getModuleUserAuthentication(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        // The repository name differs from the service method it calls, moduleUserAuthentication.
        // Search for both names when tracing this endpoint.
        emit(apiService.moduleUserAuthentication(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun manage(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.manage(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun plusCheck(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.plusCheck(map))
    }.flowOn(Dispatchers.IO)

    suspend fun voucherList(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.voucherList(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun voucherDetails(map: Map<String, Any>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.voucherDetails(map).data())
    }.flowOn(Dispatchers.IO)

    /**
     * This is the only method with a declared return type. It builds its own parameters from the
     * Context instead of taking a ready map.
     */
    suspend fun redPointCancel(context: Context, code: String): Flow<String?> {
        // The request parameters are built when the call is made, not when the flow is collected
        val map = RequestParams.buildBasicParams(context)
        // Writing into the map requires buildBasicParams to return a mutable map. If the basic
        // params already contain a "code" key, this assignment replaces that value.
        map["code"] = code
        // The builder captures the map built above. Every collection of this flow resends the same
        // parameters and the same code, and does not rebuild the basic params.
        return flow {
            val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
            // The Flow<String?> return type means data() on this response is a nullable String,
            // and that value is emitted as-is.
            emit(apiService.redPointCancel(map).data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same shape as the other map-based methods. Collecting the flow again repeats the request,
     * because the service lookup and the call run inside the builder each time.
     */
    suspend fun redNumberList(map: Map<String, String>) = flow {
        val apiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        emit(apiService.redNumberList(map).data())
    }.flowOn(Dispatchers.IO)

}
