package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * The user's cards and vouchers of one state (usable, used up, expired): the first page of each
 * and their totals.
 */
class CardWrapBean {
    var bmbCardTotal: Int = 0
    var bmbCards: MutableList<BmCardBean>? = null
    var voucherTotal: Int = 0
    var vouchers: MutableList<CashCouponBean>? = null
}
