/*
 * Requests the installer download URL from the config service on the Api3 domain, emitting the
 * unwrapped result once per collection.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import com.torvenix.bamenshenqi.basecommons.bean.UpdataUrlBean
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取安装包下载
 */
fun MineRepo.getBoxDownloadUrl(map: Map<String, String>): Flow<UpdataUrlBean?> {
    return flow {
        val result =
            Api3DomainRetrofit.getInstance()
                .getApiService(ConfigApiService::class.java)
                .getBoxDownloadUrl(map)?.data()
        emit(result)
    }
}
