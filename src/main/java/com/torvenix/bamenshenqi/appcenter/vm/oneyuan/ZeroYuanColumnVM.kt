/*
 * Supplies app entries one page at a time from ZeroYuanZoneRepo, building each request from dataId
 * and the inherited page counter.
 */
package com.torvenix.bamenshenqi.appcenter.vm.oneyuan

import com.torvenix.bamenshenqi.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import app.common.RequestParams

class ZeroYuanColumnVM : BasePageLoadViewModel<AppInfoEntity>(){

    private val repo: ZeroYuanZoneRepo by lazy { ZeroYuanZoneRepo() }

    /**
     * Set dataId before a page is fetched, because fetchPage reads it on every call and otherwise
     * sends 0.
     */
    var dataId = 0

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        val params = RequestParams.buildBasicObjectParams(appInstance).apply {
            put("dataId", dataId)
            put("pageNum", page.toString())
            // page size
            put("pageSize", 10.toString())
        }
        return repo.getCommonList(params)
    }

}
