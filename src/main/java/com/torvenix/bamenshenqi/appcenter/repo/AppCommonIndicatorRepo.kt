/*
 * Repository for indicator and tag data: tags come from the Api3 domain through the inherited
 * requestAsFlow, while tab indicators are fetched by delegating to HomeLayoutApiModule.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.appcenter.network.AppCommonIndicatorApiService
import com.torvenix.bamenshenqi.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.flow.Flow

class AppCommonIndicatorRepo : BaseHttpFlowRepo() {
    private val api3Retrofit = Api3DomainRetrofit.getInstance()
    private val apiService = api3Retrofit.getApiService(AppCommonIndicatorApiService::class.java)
    /**
     * Builds the same AppCommonIndicatorApiService interface from the layout-domain Retrofit
     * instance.
     */
    private val layoutRetrofit = BmLayoutDomainRetrofit.getInstance()
    private val layoutApiService = layoutRetrofit.getApiService(AppCommonIndicatorApiService::class.java)
    
    suspend fun getTagsList(map: Map<String, String>): Flow<List<TagListEntity>?> {
        return requestAsFlow {
            apiService.getTagsList(map)
        }
    }

    /**
     * Goes through HomeLayoutApiModule's shared service, so layoutCode becomes the pageCode
     * segment of api/layout/pages/{pageCode}, and the Flow emits null when no response arrives.
     */
    suspend fun getTabIndicatorList(layoutCode: String): Flow<BmIndicatorEntity?> {
        return HomeLayoutApiModule.getTabIndicatorList(layoutCode)
    }
}
