package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * The answer to "may these cards be merged": the notice to confirm (HTML).
 */
class CheckMergeCardBean {
    var tipsContent: String? = null
}
