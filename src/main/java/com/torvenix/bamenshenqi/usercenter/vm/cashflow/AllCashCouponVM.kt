/*
 * Supplies pages to the paging base class: fetchPage builds token params from the base class's
 * current page, a fixed size of 10 and the flag, then keeps only the response's content list.
 */
package com.torvenix.bamenshenqi.usercenter.vm.cashflow

import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The vouchers of one state (the "flag" the wallet tab hands on), ten a page.
 */
class AllCashCouponVM : BasePageLoadViewModel<CashCouponBean>() {
    val repo by lazy { MineRepo() }

    private var flag: String? = null

    fun setFlag(flag: String?) {
        this.flag = flag
    }

    override suspend fun fetchPage(): Flow<List<CashCouponBean>?> {
        val map = RequestParams.buildTokenParams(application)
        map["pageNum"] = page.toString()
        map["pageSize"] = "10"
        // Call setFlag before loading; an unset flag is sent as the text "null".
        map["flag"] = flag.toString()
        return repo.voucherList(map).map { it?.content }
    }
}
