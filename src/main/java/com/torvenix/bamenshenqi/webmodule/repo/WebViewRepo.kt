/*
 * Wraps the web-module endpoints in cold flows. Each flow makes one request when it is collected,
 * runs that request on Dispatchers.IO and emits the result of data() on the response. Share
 * reporting, H5 URL and activity content go through Api3DomainRetrofit. Authentication and
 * third-party configuration use the user-domain instance, and activity lookup uses ApiOldRetrofit.
 */
package com.torvenix.bamenshenqi.webmodule.repo

import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.ApiOldRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo
import com.torvenix.bamenshenqi.webmodule.bean.ActivityContentInfo
import com.torvenix.bamenshenqi.webmodule.bean.ActivityShareInfo
import com.torvenix.bamenshenqi.webmodule.bean.H5UrlInfo
import com.torvenix.bamenshenqi.webmodule.network.WebViewApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WebViewRepo : BaseHttpFlowRepo() {

    /**
     * Calling this sends nothing. The request runs only when the returned flow is collected, and
     * any failure is thrown to the collector.
     */
    suspend fun shareReport(map: Map<String, String>): Flow<String?> {
        return flow {
                 emit(Api3DomainRetrofit.getInstance().getApiService(WebViewApiService::class.java).shareReport(map).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun userAuthentication(map: Map<String, String>): Flow<Any?> {
        return flow {
            emit(userApiService.userAuthentication(map).data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This is created once per repo instance at construction, so userAuthentication and
     * configuration share one service proxy instead of building one per call.
     */
    val userRetrofit: BmUserDomanRetrofit = BmUserDomanRetrofit.getInstance()
    val userApiService: WebViewApiService = userRetrofit.getApiService(WebViewApiService::class.java)


    val domainRetrofit: Api3DomainRetrofit = Api3DomainRetrofit.getInstance()
    val domainApiService: WebViewApiService = domainRetrofit.getApiService(WebViewApiService::class.java)

    /**
     * The values are typed Any, so Retrofit converts any non-string value to text when it builds
     * the query string.
     */
    suspend fun getActivity(map: Map<String, Any>): Flow<ActivityContentInfo?> {
        return flow {
            emit(ApiOldRetrofit.getInstance().getApiService(WebViewApiService::class.java).getActivity(map).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getH5Url(map: HashMap<String,String>): Flow<H5UrlInfo?> {
        return flow {
             emit(Api3DomainRetrofit.getInstance().getApiService(WebViewApiService::class.java).getH5Url(map).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getContent(activityCode: String):Flow<ActivityShareInfo?>{
        return flow {
            emit(Api3DomainRetrofit.getInstance().getApiService(WebViewApiService::class.java).getContent(activityCode).data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * type fills the identityType path segment, and the map entries become query parameters.
     */
    suspend fun configuration(type: String,map: Map<String, String> ): Flow<ConfigurationInformationInfo?>{
        return flow {
            emit(userApiService.configuration(type,map).data())
        }.flowOn(Dispatchers.IO)
    }
}
