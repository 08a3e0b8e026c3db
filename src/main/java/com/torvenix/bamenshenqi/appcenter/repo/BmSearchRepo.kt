package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.bamenshenqi.appcenter.network.AppCenterService
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.download.bean.AppListInfo
import com.torvenix.bamenshenqi.forum.bean.FuzzySearchInfo
import com.torvenix.bamenshenqi.forum.bean.HotWordsInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Search: hot words, suggestions while typing, the results of a keyword, the game lists the
 * results pages page through, and the report of a keyword that found nothing.
 */
class BmSearchRepo : BaseHttpFlowRepo() {
    private val service = Api3DomainRetrofit.getInstance().getApiService(AppCenterService::class.java)
    private val listService = Api3DomainRetrofit.getInstance().getApiService(SearchListService::class.java)

    /** The search endpoint read as AppListInfo rows. */
    interface SearchListService {
        @GET("api/app-new/v1/app/searchByKeyword")
        suspend fun searchAppList(@QueryMap params: Map<String, String>): ApiResponse<List<AppListInfo>>
    }

    suspend fun keyWord(map: Map<String, String>): Flow<List<HotWordsInfo>?> =
        requestAsFlow { service.keyWord(map) }

    suspend fun hotWords(map: Map<String, String>): Flow<List<HotWordsInfo>?> =
        requestAsFlow { service.hotWords(map) }

    suspend fun fuzzySearchList(map: Map<String, String>): Flow<List<FuzzySearchInfo>?> =
        requestAsFlow { service.getFuzzySearchList(map) }

    /** The games of the keyword, read in the older list shape (AppListInfo). */
    suspend fun searchAppList(map: Map<String, String>): Flow<List<AppListInfo>?> =
        requestAsFlow { listService.searchAppList(map) }

    suspend fun getAppSearchList(map: Map<String, Any>): Flow<List<AppInfoEntity>> =
        requestAsFlow { service.getAppSearchList(map) }

    suspend fun getCommonList(map: Map<String, Any>): Flow<List<AppInfoEntity>> =
        requestAsFlow { service.getCommonList(map) }

    suspend fun fuzzySearch(map: Map<String, Any>): Flow<List<HomeSearchLabel>?> =
        requestAsFlow { service.fuzzySearch(map) }

    suspend fun reportUnSearch(map: Map<String, Any>): Flow<String?> =
        requestAsFlow { service.reportUnSearch(map) }
}
