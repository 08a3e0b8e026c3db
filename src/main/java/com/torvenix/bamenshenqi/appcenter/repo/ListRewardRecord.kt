/*
 * Requests reward records with the given parameters and emits them as a mutable list, or null.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.download.bean.ShareRewardBean
import kotlinx.coroutines.flow.FlowCollector

//查询奖励记录下的记录
suspend fun FlowCollector<MutableList<ShareRewardBean>?>.listRewardRecord(map: Map<String,Any>) {
    val apiService: AppApiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // toMutableList builds a new list, so collectors can edit what they receive without altering
    // the response object; the safe call skips this when data() gives null.
    val data: MutableList<ShareRewardBean>? = apiService.listRewardRecord(map).data()?.toMutableList()
    emit(data)
}
