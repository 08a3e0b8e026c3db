/*
 * Requests a gift CDK with the caller's map and emits the single unwrapped, possibly null result;
 * the service instance is looked up again on every collection.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * cdk
 */
fun getCdk(map: Map<String, Any>): Flow<AppGiftCdkEntity?> = flow {
    val service = Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = service.getCdk(map).data()
    emit(data)
}
