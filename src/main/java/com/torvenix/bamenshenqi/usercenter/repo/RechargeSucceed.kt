/*
 * Sends params to the rechargeSucceed call through ApiOldRetrofit and emits the unwrapped
 * BmRechargeBean, which may be null, as a one-value cold Flow.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.ApiOldRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.BmRechargeBean
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * No request is made until the Flow is collected, and each collection repeats it.
 */
fun rechargeSucceed(params: Map<String, Any>): Flow<BmRechargeBean?> = flow {
    emit(
        ApiOldRetrofit.getInstance().getApiService(MineApiService::class.java)
            .rechargeSucceed(params).data()
    )
}
