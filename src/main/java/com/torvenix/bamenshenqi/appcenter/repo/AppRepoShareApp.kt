/*
 * Reports an app share through the Api3-domain service and emits the ShareSuccess result to the
 * collecting flow.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * function: 分享应用
 */
suspend fun FlowCollector<ShareSuccess?>.shareApp(map: Map<String, Any>){
    // Each call emits once, only after the response arrives, and a thrown error skips the emit.
    emit(Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java).shareApp(map)
        .data())
}
