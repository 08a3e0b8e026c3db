/*
 * Fetches unread rebate-notice info: each collector triggers its own request with the given map
 * and gets one value before the flow completes.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.rebate.NoticeRebateBean
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

//查询返利通知的未读信息
fun getRebateUnreadInfoFlow(
    map: Map<String, Any>
):Flow<NoticeRebateBean?> =
    flow {
        // The service is obtained inside the flow block, so only at collection time.
        val apiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        emit(apiService.getRebateUnreadInfo(map).data())
    }
