/*
 * Requests a ContentBean list from the requestMyMenu call via Api3DomainRetrofit and emits its
 * unwrapped data as the only value of a cold Flow.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.ContentBean
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The emitted list may be null, so callers must handle that case.
 */
fun requestMyMenu(params: Map<String, String>): Flow<List<ContentBean>?> = flow {
    emit(
        Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java)
            .requestMyMenu(params).data()
    )
}
