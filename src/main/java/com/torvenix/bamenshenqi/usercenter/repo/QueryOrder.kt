/*
 * Builds a cold Flow that queries one order through TaurusDomainRetrofit and emits the data of the
 * PayResultBean response once.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.bean.PayResultBean
import com.torvenix.bamenshenqi.basecommons.network.TaurusDomainRetrofit
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The order string goes straight to queryOrder, not inside a parameter map, and nothing is sent
 * until collection.
 */
fun queryOrder(order: String): Flow<PayResultBean?> = flow {
    emit(
        TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
            .queryOrder(order).data()
    )
}
