package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * function: 充值礼包列表
 */
suspend fun FlowCollector<List<RechargeGiftListEntity>?>.rechargeBagList(map: Map<String, Any>){
    // Emits exactly one list per call, after the request returns; the list may be null.
    emit(
        Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java).rechargeBagList(map)
            .data()
    )
}
