/*
 * Requests page switch info through ApiOldRetrofit rather than the Api3 or Taurus clients,
 * emitting one nullable PageSwitchBean per collection of this cold flow.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.ApiOldRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.mine.PageSwitchBean
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 页面信息
 */
fun manage(params: Map<String, Any>) : Flow<PageSwitchBean?> = flow {
    val response = ApiOldRetrofit.getInstance().getApiService(MineApiService::class.java).manage(params)
    emit(response.data())
}
