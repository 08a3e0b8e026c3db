package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * One use of a card or voucher.
 */
class UseRecordsBean {
    var transName: String? = null
    var transNo: String? = null
    var createTime: String? = null
    var transAmountNewStr: String? = null
}
