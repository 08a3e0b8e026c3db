/*
 * Requests the module user-authentication state from the BmUser-domain service, emitting its
 * unwrapped, possibly null result each time the Flow is collected.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 认证功能
 */
fun MineRepo.getModuleUserAuthentication(params: Map<String, String>): Flow<ModuleUserAuthenBean?> {
    return flow {
        // This call goes through a different Retrofit instance from the Taurus-domain requests.
        val result =
            BmUserDomanRetrofit.getInstance()
                .getApiService(MineApiService::class.java)
                .moduleUserAuthentication(params).data()
        emit(result)
    }
}
