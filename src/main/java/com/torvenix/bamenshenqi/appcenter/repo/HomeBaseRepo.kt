/*
 * Repository exposing home-screen network calls as Kotlin Flows, each taking a string map of
 * request parameters that is passed through unchanged. Most instance methods wrap a service call
 * in requestAsFlow from BaseHttpFlowRepo; layout fetches by page code are delegated to
 * HomeLayoutApiModule. Companion functions build their flows directly and move the work to
 * Dispatchers.IO. Services come from two Retrofit domains: the layout domain and the Api3 domain.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.home.AdvListEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.bamenshenqi.appcenter.network.HomeBaseApiService
import com.torvenix.bamenshenqi.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.bamenshenqi.download.bean.AppListInfo
import com.torvenix.downframework.data.entity.ResetAppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeBaseRepo : BaseHttpFlowRepo() {

    /**
     * Layout-domain service, used only by getDataByPageCode.
     */
    private val layoutRetrofit = BmLayoutDomainRetrofit.getInstance()
    private val layoutApiService = layoutRetrofit.getApiService(HomeBaseApiService::class.java)

    /**
     * Api3-domain service used only by getDownloadReport; the other Api3 calls go through the
     * companion's sharedApiService, obtained the same way.
     */
    private val domainRetrofit = Api3DomainRetrofit.instance
    private val domainApiService = domainRetrofit.getApiService(HomeBaseApiService::class.java)

    companion object{
        // Companion fields are created once and shared by every instance and by the companion
        // functions.
        private val sharedDomainRetrofit = Api3DomainRetrofit.instance
        private val sharedApiService = sharedDomainRetrofit.getApiService(HomeBaseApiService::class.java)


        fun listAppPackageInfo(params: Map<String, String>): Flow<HashMap<String, List<AppListInfo>>> {
            return flow {
                // Looks up the service on each collection instead of reusing sharedApiService; the
                // request only runs when the flow is collected.
                val domainHttp = Api3DomainRetrofit.instance
                val service = domainHttp.getApiService(HomeBaseApiService::class.java)
                emit(service.listAppPackageInfo(params))
            }.flowOn(Dispatchers.IO)
        }

        suspend fun listResetUrlLinkAppInfo(map: Map<String, String>): Flow<List<ResetAppInfo>?> {
            return flow {
                val result = sharedApiService.listResetUrlLinkAppInfo(map)
                // Emits null when the response is null, otherwise its data() payload, so
                // collectors must handle null.
                emit(result?.data())
            }.flowOn(Dispatchers.IO)
        }
    }

    /**
     * 获取广告信息
     */
    suspend fun getInfiniteAdvList(map: Map<String, String>): Flow<AdvListEntity?> {
        return requestAsFlow {
            sharedApiService.getInfiniteAdvList(map)
        }
    }

    /**
     * special-topic
     */
    suspend fun getSpecialTopic(map: Map<String, String>): Flow<DataHomeContentBean?> {
        // Same path as fetchLayoutData with the page code fixed to "special-topic".
        return HomeLayoutApiModule.fetchLayoutData("special-topic", map)
    }

    /**
     * 获取下载记录
     * */
    suspend fun getDownloadReport(map: Map<String, String>): Flow<Any?> {
        return requestAsFlow {
            domainApiService.getDownloadReport(map)
        }
    }

    /**
     * 按页面编码获取布局数据
     */
    suspend fun fetchLayoutData(pageCode :String,map: Map<String,String>):Flow<DataHomeContentBean?>{
        return HomeLayoutApiModule.fetchLayoutData(pageCode, map)
    }

    /**
     * 按页面编码获取布局数据
     */
    suspend fun getDataByPageCode(pageCode :String?,map: Map<String,String>):Flow<DataHomeContentBean?>{
        // Unlike fetchLayoutData, calls layoutApiService directly and accepts a null pageCode,
        // handing it to the service as is.
        return requestAsFlow {
            layoutApiService.getDataByPageCode(pageCode,map)
        }
    }

    /**
     * 获取应用列表数据
     */
    suspend fun getAnotherAppDataList(map: Map<String, String>): Flow<List<AppInfoEntity>?> {
        return requestAsFlow {
            sharedApiService.getAppInfoEntityList(map)
        }
    }


}
