/*
 * Exposes app-center network queries as cold Kotlin Flows, so each HTTP call runs only when a
 * collector starts collecting. Some methods hand the call to the inherited requestAsFlow wrapper.
 * The rest build a flow that emits the response's data() once, and flowOn moves that work onto
 * Dispatchers.IO. Most calls share one AppCenterService, created for the API3 domain when the
 * repository is built.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.appcenter.network.AppCenterService
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ThreeClassificationRepo() :BaseHttpFlowRepo() {
    private val appCenterService = Api3DomainRetrofit.instance
            .getApiService(AppCenterService::class.java)

    suspend fun getGameTagList(map: Map<String, @JvmSuppressWildcards Any>) = requestAsFlow {
        appCenterService.gameTagList(map)
    }

    /**
     * A null data() becomes an empty list here, so collectors always receive a list; the other
     * hand-built flows emit data() unchanged.
     */
    suspend fun getAppCommonList(map:Map<String,@JvmSuppressWildcards String>) = flow<List<AppInfoEntity>> {
        // This service is looked up on every collection rather than cached like appCenterService.
        val service=  Api3DomainRetrofit.instance.getApiService(AppApiService::class.java)
        emit(service.specialGame(map).data() ?: emptyList())
    }.flowOn(Dispatchers.IO)

    /**
     * Nothing in this flow catches an exception from the call, so the exception reaches the
     * collector.
     */
    suspend fun getClassifyByParentId(map: Map<String, Any>) = flow {
        emit(appCenterService.getClassifyByParentId(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getCommonList(map:Map<String,Any>) = flow {
        emit(appCenterService.getCommonList(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getGameListByRule(map:Map<String,@JvmSuppressWildcards Any>) = requestAsFlow {
        appCenterService.getGameListByRule(map)
    }

    suspend fun getTabByCode(map:Map<String,Any>) = flow {
        emit(appCenterService.getTabByCode(map).data())
    }.flowOn(Dispatchers.IO)

    // Categories are served by the layout domain, not the API3 domain
    suspend fun getCategoryList(pageCode:String) = flow(){
        val service = BmLayoutDomainRetrofit.getInstance().getApiService(AppCenterService::class.java)
        emit(service.categoryList(pageCode).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getCustomCategory(map:Map<String,@JvmSuppressWildcards Any>) = requestAsFlow {
        appCenterService.customCategory(map)
    }
}
