/*
 * Groups three fetches that share no state. Category and common lists come from different domain
 * clients, each in a cold flow moved onto Dispatchers.IO, while home content is handed straight to
 * HomeLayoutApiModule.fetchLayoutData.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.network.AppCenterService
import com.torvenix.bamenshenqi.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PlayOnlineRepo {
    /**
     * Nothing is requested until the flow is collected, and flowOn keeps the call off the
     * collector's thread.
     */
    suspend fun getCategoryList(pageCode: String) = flow {
        var apiService =
            BmLayoutDomainRetrofit.getInstance().getApiService(AppCenterService::class.java)
        emit(apiService.categoryList(pageCode).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getCommonList(map: Map<String, @JvmSuppressWildcards Any>) = flow {
        var apiService = Api3DomainRetrofit.getInstance().getApiService(AppCenterService::class.java)
        emit(apiService.getCommonList(map).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Threading for this flow is left to fetchLayoutData.
     */
    suspend fun getHomeContent(pageCode: String, map: Map<String, String>): Flow<DataHomeContentBean?> {
        return HomeLayoutApiModule.fetchLayoutData(pageCode, map)
    }

}
