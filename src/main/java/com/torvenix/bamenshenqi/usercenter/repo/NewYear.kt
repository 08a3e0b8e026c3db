/*
 * Wraps one call to the newYear endpoint of MineApiService, made through ApiOldRetrofit, in a cold
 * Flow that emits the raw NewYearBean once.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.ApiOldRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.NewYearBean
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The request runs again on each collection, and any exception it throws reaches the collector.
 */
fun newYear(params: Map<String, String>): Flow<NewYearBean> = flow {
    emit(
        ApiOldRetrofit.getInstance().getApiService(MineApiService::class.java)
            .newYear(params)
    )
}
