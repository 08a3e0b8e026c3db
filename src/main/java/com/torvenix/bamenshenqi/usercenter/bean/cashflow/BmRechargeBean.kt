package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * The user's state after a recharge: points, VIP level and the card privilege switch.
 */
class BmRechargeBean {
    var points: Int = 0
    var vipLevel: Int = 0
    var switchVo: SwitchVoBean? = null

    class SwitchVoBean {
        var bmbCardPrivilege: String? = null
    }
}
