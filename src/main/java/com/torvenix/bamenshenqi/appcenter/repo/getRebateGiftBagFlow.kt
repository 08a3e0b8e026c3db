/*
 * Looks up the rebate gift code list through a cold flow that, on each collection, passes the map
 * to the API and emits data() once.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.gift.RebateGiftCodeListBean
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

//查询返利礼包码集合
fun getRebateGiftBagFlow(
    map: Map<String, Any>
):Flow<RebateGiftCodeListBean?> =
    flow {
        val apiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        // The value from data() is emitted as is, with no null check here.
        emit(apiService.getRebateGiftBag(map).data())
    }
