package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.PayCommonService
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取支付通道
 */
fun getChannel(params:Map<String,String>):Flow<JokePayChannelBean> = flow {
    // Compiles only because AppApiService is a PayCommonService subtype; uses getInstance, and
    // the response is emitted without data().
    val appService: PayCommonService = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)
    val data = appService.getChannel(params)
    emit(data)
}
