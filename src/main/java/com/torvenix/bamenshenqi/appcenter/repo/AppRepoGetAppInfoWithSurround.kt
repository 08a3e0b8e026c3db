/*
 * Fetches app info by id, then surround info, from the Api3 domain service, and merges both into
 * one emitted GameInfoEntity.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import android.text.TextUtils
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.GameInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<GameInfoEntity>.getAppInfoWithSurround(map: Map<String, String>, surroundMap: Map<String, String>) {

    val response = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        .getByIdAppInfo(map)
    // This call starts only after the first one returns, so an exception from either call ends the
    // function before anything is emitted.
    val surroundResponse = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
        .surroundInfo(surroundMap)
    val simulatorPeripheral = surroundResponse.data()
    // status 22401010: emit only the status, without app info
    if(!TextUtils.isEmpty(response.status.toString()) && TextUtils.equals("22401010",response.status.toString())){
        // The surround data is still passed along in this status-only case.
        emit(GameInfoEntity(null, simulatorPeripheral,response.status.toString()))
    }else{
        emit(GameInfoEntity(response.data(), simulatorPeripheral,null))
    }
}
