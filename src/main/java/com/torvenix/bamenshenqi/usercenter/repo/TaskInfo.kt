/*
 * Fetches TaskCenterInfo through the taskInfo call of Api3DomainRetrofit and emits its unwrapped
 * data once per collection of the cold Flow.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.TaskCenterInfo
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Unlike most other calls here, the declared Flow element type is non-null.
 */
fun taskInfo(params: Map<String, String>): Flow<TaskCenterInfo> = flow {
    emit(
        Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java)
            .taskInfo(params).data()
    )
}
