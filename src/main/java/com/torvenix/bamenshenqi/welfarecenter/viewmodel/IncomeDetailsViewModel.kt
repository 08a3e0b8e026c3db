package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmNetResponse
import com.torvenix.bamenshenqi.welfarecenter.http.WelfareNetRepo

class IncomeDetailsViewModel : BasePageLoadViewModel() {

    private val welfareNetRepo = WelfareNetRepo.instanceLazy

    override suspend fun fetchPage(): BmNetResponse<*> {
        val params = RequestParams.buildBasicObjectParams(appInstance)
        // Object params take page as a number rather than a string, and no page size is sent here.
        params["pageNum"] = page
        return welfareNetRepo.fetchIncomeStatement(params)
    }

}
