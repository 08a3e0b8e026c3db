/*
 * Fetches the limited-time task list: each collection issues one request with the map and emits
 * the list from data().
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

//限时任务列表
fun limitTaskFlow(
    map: Map<String, Any>
):Flow<List<LimitTaskInfo>?> =
    flow {
        val apiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        // The declared type allows a null list as well as an empty one.
        emit(apiService.limitTask(map).data())
    }
