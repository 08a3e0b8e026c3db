/*
 * Loads one page of income statement entries for the paging base class, which tracks the page and
 * calls fetchPage for each load.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.welfarecenter.bean.IncomeDetailsEntity
import kotlinx.coroutines.flow.Flow
import com.torvenix.bamenshenqi.welfarecenter.http.WelfareNetRepo

class IncomeDetailsViewModel : BasePageLoadViewModel<IncomeDetailsEntity>() {

    private val welfareNetRepo = WelfareNetRepo.getInstanceLazy()

    override suspend fun fetchPage(): Flow<List<IncomeDetailsEntity>?> {
        // Object params take page as a number rather than a string, and no page size is set here.
        val params = RequestParams.buildBasicObjectParams(application)
        params["pageNum"] = page
        return welfareNetRepo.fetchIncomeStatement(params)
    }

}
