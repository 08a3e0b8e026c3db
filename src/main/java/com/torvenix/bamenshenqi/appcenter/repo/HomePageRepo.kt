/*
 * Wraps home-page network calls as Kotlin Flows for callers to collect. Each method takes a query
 * map and looks up a Retrofit service interface from the Api3DomainRetrofit singleton. It then
 * either hands the call to the inherited requestAsFlow or builds its own flow moved onto
 * Dispatchers.IO, while the home layout call is delegated to HomeLayoutApiModule. The class holds
 * no state besides the configApiService field, so its methods can be called in any order.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.appcenter.network.AppCenterService
import com.torvenix.bamenshenqi.appcenter.network.HomeBaseApiService
import com.torvenix.bamenshenqi.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.ServiceInfoBean
import com.torvenix.bamenshenqi.basecommons.bean.SuspensionBallInfo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService
import com.torvenix.bamenshenqi.forum.bean.HotWordsInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class HomePageRepo : BaseHttpFlowRepo(){

    /**
     * Passes homeType and map through unchanged, so the layout request and its result shape are
     * decided in HomeLayoutApiModule.
     */
    suspend fun getHomeContent(homeType: String, map: Map<String, String>): Flow<DataHomeContentBean?> {
        return HomeLayoutApiModule.fetchLayoutData(homeType, map)
    }

    suspend fun getAppCommonList(
        map: Map<String, String>
    ): Flow<List<HotWordsInfo>> {

        // Uses the same keyWord endpoint as getKeyWord, but routed through requestAsFlow, so the
        // declared result is a non-null List rather than the nullable raw data.
        return requestAsFlow {
            Api3DomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
                .keyWord(map)
        }
    }

    suspend fun getBallInfo(
        map: Map<String, String>
    ): Flow<SuspensionBallInfo> {

        return requestAsFlow {
            Api3DomainRetrofit.getInstance()
                .getApiService(HomeBaseApiService::class.java)
                .getBallInfo(map)
        }
    }

    suspend fun getCustomerService(
        map: Map<String, String>
    ): Flow<ServiceInfoBean?> {

        // A plain flow is used here rather than requestAsFlow, so the raw data() value is emitted
        // as is. flowOn moves only this upstream request onto the context from Dispatchers.IO; collectors
        // keep their own context.
        return flow {
            val apiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
            val response = apiService.getServiceInfo(map)
            // The safe call means a null response emits null instead of throwing.
            emit(response?.data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getDownloadReport(
        map: Map<String, String>
    ): Flow<Any> {

        return requestAsFlow {
            Api3DomainRetrofit.getInstance()
                .getApiService(HomeBaseApiService::class.java)
                .getDownloadReport(map)
        }
    }


    /**
     * Resolved once when the repository is constructed, whereas each method looks up its service
     * again on every call.
     */
    val configApiService: ConfigApiService = Api3DomainRetrofit.getInstance()
        .getApiService(ConfigApiService::class.java)


    suspend fun getKeyWord(map: Map<String, String>): Flow<List<HotWordsInfo>?> {
        // The flow builder is cold, so the keyWord request runs each time the flow is collected,
        // not when getKeyWord is called.
        return flow {
            val apiService = Api3DomainRetrofit.getInstance().getApiService(AppCenterService::class.java)
            val response = apiService.keyWord(map)
            // Unlike getCustomerService, response is used without a safe call, so the emitted
            // value is null only when data() itself returns null.
            emit(response.data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getAppColumnList(
        map: Map<String, String>
    ): Flow<List<AppInfoEntity>> {

        return requestAsFlow {
            Api3DomainRetrofit.getInstance()
                .getApiService(AppApiService::class.java)
                .getAppColumnList(map)
        }
    }

}
