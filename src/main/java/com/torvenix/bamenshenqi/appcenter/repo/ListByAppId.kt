/*
 * Fetches a game's gift list through the Api3Domain client and emits the single result into the
 * calling flow.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GameGiftEntity
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据游戏id查询游戏礼包列表：
 */
suspend fun FlowCollector<GameGiftEntity?>.listByAppId(map: Map<String,Any>) {
    val apiService: AppApiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    // A null from data() is emitted unchanged, so collectors must handle null themselves.
    val data: GameGiftEntity? = apiService.listByAppId(map).data()
    emit(data)
}
