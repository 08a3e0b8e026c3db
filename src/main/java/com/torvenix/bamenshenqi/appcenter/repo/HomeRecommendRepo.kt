/*
 * Exposes remote calls as coroutine Flows for callers to collect. Each public method passes its
 * string parameter map to one method of a HomeBaseApiService built on the api3 domain Retrofit.
 * All but observeReceived wrap that call in requestAsFlow from BaseHttpFlowRepo, while
 * observeReceived builds its flow directly. Both services are created once, when the repository is
 * constructed.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeActivityInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.home.UserSignInfo
import com.torvenix.bamenshenqi.appcenter.network.HomeBaseApiService
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.SuspensionBallInfo
import com.torvenix.bamenshenqi.basecommons.bean.task.TaskReceiveInfo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeRecommendRepo : BaseHttpFlowRepo() {

    /**
     * Obtained from getInstance, so repositories share the same layout-domain Retrofit instance
     * rather than building their own.
     */
    private val layoutRetrofit: BmLayoutDomainRetrofit = BmLayoutDomainRetrofit.getInstance()

    private val layoutApiService: HomeBaseApiService =
        layoutRetrofit.getApiService(HomeBaseApiService::class.java)

    private val api3Retrofit: Api3DomainRetrofit = Api3DomainRetrofit.getInstance()

    // All requests below go through the api3 domain service
    private val api3ApiService: HomeBaseApiService =
        api3Retrofit.getApiService(HomeBaseApiService::class.java)

    /**
     * The result is typed Any?, so collectors get no typed body and must cast it or ignore it.
     */
    suspend fun reportGameUninstall(params: Map<String, String>): Flow<Any?> {
        return requestAsFlow {
            api3ApiService.gameUnInstallReport(params)
        }
    }

    /**
     * Yields the same SuspensionBallInfo type as fetchFloatBall, but from the getBallInfo endpoint
     * rather than floatBall.
     */
    suspend fun fetchSuspensionBallInfo(params: Map<String, String>): Flow<SuspensionBallInfo?> {
        return requestAsFlow {
            api3ApiService.getBallInfo(params)
        }
    }

    suspend fun fetchInfiniteAppList(params: Map<String, String>): Flow<List<AppInfoEntity?>?> {
        return requestAsFlow {
            api3ApiService.getAppInfoEntityList(params)
        }
    }

    suspend fun fetchReceiveInfo(params: Map<String, String>): Flow<TaskReceiveInfo?> {
        return requestAsFlow {
            api3ApiService.getReceiveInfo(params)
        }
    }

    // Emits the raw result instead of going through the shared response handling
    suspend fun observeReceived(params: Map<String, String>): Flow<BmHomeActivityInfo?> =
        flow {
            // The request runs only when the flow is collected, and flowOn moves it to
            // Dispatchers.IO whatever the collector's context; any exception it throws reaches the
            // collector.
            emit(api3ApiService.received(params))
        }.flowOn(Dispatchers.IO)

    suspend fun fetchUserSignInfo(params: Map<String, String>): Flow<UserSignInfo?> {
        return requestAsFlow {
            api3ApiService.userSignInfo(params)
        }
    }

    suspend fun fetchFloatBall(params: Map<String, String>): Flow<SuspensionBallInfo?> {
        return requestAsFlow {
            api3ApiService.floatBall(params)
        }

    }


}
