/*
 * Queries member-center data through the VIP service and emits one nullable result per collection.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.VipCommonService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 查询会员
 */
fun getMemberCenterInfo(map:Map<String,String>):Flow<MemberCenterBean?> = flow {
    val appService= Api3DomainRetrofit.getInstance().getApiService(VipCommonService::class.java)
    // toMutableMap hands the service a fresh copy rather than the caller's map, and the safe call
    // makes a null response emit null instead of throwing.
    val data:MemberCenterBean? = appService.getMemberCenter(map.toMutableMap())?.data()
    emit(data)
}
