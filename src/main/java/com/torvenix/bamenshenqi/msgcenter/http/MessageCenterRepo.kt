/*
 * Exposes the message center calls to callers as Flows. Each method hands the matching
 * MessageApiService call to requestAsFlow from BaseHttpFlowRepo, which, judging by its types,
 * turns the ApiResponse into a Flow of the payload. One shared instance is built lazily and holds
 * a single service object made from the Api3DomainRetrofit instance.
 */
package com.torvenix.bamenshenqi.msgcenter.http

import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageEntity
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageListEntity

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.flow.Flow

class MessageCenterRepo : BaseHttpFlowRepo() {


    companion object {
        /**
         * SYNCHRONIZED means concurrent first reads build only one repo; the constructor stays
         * public, so other instances can still be created.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MessageCenterRepo() }
    }

    /**
     * Initializers run in order, so retrofit must be set before apiService reads it below.
     */
    private val retrofit: Api3DomainRetrofit = Api3DomainRetrofit.getInstance()
    /**
     * The service is built once per repo, from the getInstance Retrofit instance.
     */
    private val apiService = retrofit.getApiService(MessageApiService::class.java)


    suspend fun getUserMessageList(map: Map<String, Any>): Flow<UserMessageListEntity> {
        return requestAsFlow {
            apiService.getUserMessageList(map)
        }
    }


    suspend fun getUserMessageSubList(map: Map<String, Any>): Flow<List<UserMessageEntity>> {
        return requestAsFlow {
            apiService.getUserMessageSubList(map)
        }
    }

    /**
     * Takes a MutableMap though the service needs only a Map; the map goes through unchanged.
     */
    suspend fun setMsgReadIdState(map: MutableMap<String, Any>): Flow<Unit> {

        return requestAsFlow {
            apiService.setMsgReadIdState(map)
        }
    }

    suspend fun setMsgReadTypeState(map: MutableMap<String, Any>): Flow<Unit> {
        return requestAsFlow {
            apiService.setMsgReadTypeState(map)
        }
    }


    /**
     * The Flow carries the raw Int count from the response.
     */
    suspend fun getUnReadMessageCount(map: MutableMap<String, Any>): Flow<Int> {
        return requestAsFlow {
            apiService.getUnReadMessageCount(map)
        }
    }

}
