/*
 * Retrieves game tags as a cold Flow that emits one nullable list; a null from data() is passed
 * through unchanged, so collectors must handle both null and an empty list.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.GameTagsInfo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 游戏标签
 */
fun getGameTags(map:Map<String,Any>):Flow<List<GameTagsInfo>?> = flow {
    val appService= Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = appService.getGameTags(map).data()
    emit(data)
}
