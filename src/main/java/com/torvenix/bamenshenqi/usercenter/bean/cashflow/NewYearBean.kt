package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * The recharge page's activity notice, in the app's envelope; shown when sysFlag is "1".
 */
class NewYearBean {
    var status: Int = 0
    var msg: String? = null
    var content: ContentBean? = null

    class ContentBean {
        var sysFlag: String? = null
        var activeUrl: String? = null
        var title: String? = null
        var imgUrl: String? = null
    }
}
