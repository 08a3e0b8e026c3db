/*
 * Fetches the list of played games and emits it as a newly built mutable list.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询玩过的游戏列表：
 */
suspend fun FlowCollector<MutableList<AppInfoEntity>?>.myPlayList(map: Map<String,Any>) {
    val apiService: AppApiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // The safe call skips the copy when data() is null, so the flow emits null rather than an
    // empty list.
    val data: MutableList<AppInfoEntity>? = apiService.myPlayList(map).data()?.toMutableList()
    emit(data)
}
