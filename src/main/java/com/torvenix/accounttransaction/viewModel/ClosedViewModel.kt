/*
 * Supplies closed listings page by page. Each fetchPage call builds the basic request parameters,
 * adds the inherited page counter as pageNum, and returns the repository's closed-list result.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.InAuditBean
import app.common.RequestParams
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel

/**
 * 已关闭
 */
class ClosedViewModel : BasePageLoadViewModel<InAuditBean>() {

    val repository = AccountTransactionRepo.getInstance()

    override suspend fun fetchPage() = run {
        val params = RequestParams.buildBasicObjectParams(application)
        params["pageNum"] = page
        repository.getClosedList(params)
    }
}
