package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.bean.SdkPayOrderBean
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 礼包订单号
 */
fun getGiftOrderNo(map:Map<String,Any>):Flow<SdkPayOrderBean> = flow {
    // Uses getInstance and emits the call's return value itself as SdkPayOrderBean, with no
    // data() unwrapping.
    val appService= Api3DomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = appService.getGiftOrderNo(map)
    emit(data)
}
