/*
 * Loads reward comments: collecting the flow sends the map to the API and emits what data()
 * returns on the response as a single item.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ARewardBean
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

//查看打赏留言
fun getRewardCommentFlow(
    map: Map<String, Any>
):Flow<ARewardBean?> =
    flow {
        val apiService = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        // A failed call throws out of collect instead of emitting.
        emit(apiService.getRewardComment(map).data())
    }
