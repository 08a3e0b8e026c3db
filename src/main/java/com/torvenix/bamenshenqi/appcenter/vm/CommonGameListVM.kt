/*
 * Pages a rule-filtered game list: the base class owns page and calls fetchPage, which adds paging
 * keys to the filters in queryParams and queries the repository.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.appcenter.repo.ThreeClassificationRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel

import kotlinx.coroutines.flow.Flow

class CommonGameListVM : BasePageLoadViewModel<AppInfoEntity>() {
    private val repo: ThreeClassificationRepo by lazy { ThreeClassificationRepo() }

    // 存储筛选条件
    var queryParams: MutableMap<String, Any> = mutableMapOf()

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>> = run {
        // Overwrites any caller paging keys on every fetch; for example, page 3 sends pageNum=3
        // and pageSize=10.
        queryParams["pageNum"] = page
        queryParams["pageSize"] = 10
        repo.getGameListByRule(queryParams)
    }
}
