package com.torvenix.bamenshenqi.welfarecenter.bean

/** One invited friend, or one referral income, as the server formats it. */
class IncomeDetailsEntity {
    var nickname: String? = null
    var createTime: String? = null
    var rebateAmountStr: String? = null
}
