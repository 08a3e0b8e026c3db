/*
 * Pages the user's treasure records, 10 a page, through BasePageLoadViewModel's page counter, and
 * returns the repo flow to the base class uncollected.
 */
package com.torvenix.accounttransaction.viewModel

import app.common.RequestParams
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow

/**
 * 我的夺宝记录
 */
class TreasureRecordViewModel : BasePageLoadViewModel<TreasureRecordBean>() {
    private val repo = AccountTransactionRepo.getInstance()

    override suspend fun fetchPage(): Flow<List<TreasureRecordBean>?> {
        val params = RequestParams.buildBasicObjectParams(application)
        // page comes from the base class and is sent as a number.
        params["pageNum"] = page
        params["pageSize"] = 10
        return repo.getTreasureRecord(params)
    }
}
