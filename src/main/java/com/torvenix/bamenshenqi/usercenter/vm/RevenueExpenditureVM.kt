/*
 * Loads the user's cash-flow records one page at a time. The base page-load view model calls
 * fetchPage for its current page, and this reduces the repo's response to its content list.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import app.common.RequestParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RevenueExpenditureVM: BasePageLoadViewModel<FlowingInfo>() {
    val repo: MineRepo by lazy { MineRepo() }

    override suspend fun fetchPage(): Flow<List<FlowingInfo>?> {
        val map = RequestParams.buildTokenParams(BaseApplication.getAppInstance())
        map["pageNum"] = page.toString()
        map["pageSize"] = "10"
        // A null response maps to a null list, not an error, and each page asks for ten records.
        return repo.flowingList(map).map { it?.content }
    }

}
