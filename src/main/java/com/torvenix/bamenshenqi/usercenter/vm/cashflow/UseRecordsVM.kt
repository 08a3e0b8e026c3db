/*
 * Loads use records one page at a time for a single relationId. Each fetchPage call sends token
 * params with page, a size of 10 and relationId, then unwraps the response content.
 */
package com.torvenix.bamenshenqi.usercenter.vm.cashflow

import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.UseRecordsBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.common.RequestParams as RequestParamsUtils

class UseRecordsVM : BasePageLoadViewModel<UseRecordsBean>() {
    val repo by lazy { MineRepo() }
    var relationId :String? = null
   override suspend fun fetchPage(): Flow<List<UseRecordsBean>?> {
        val map = RequestParamsUtils.buildTokenParams(appInstance)
        map["pageNum"] = page.toString()
        map["pageSize"] = "10"
        // If relationId is null, toString() sends the text "null", so set it before loading.
        map["relationId"] = relationId.toString()
        return repo.userRecord(map).map { it?.content }
    }

}
