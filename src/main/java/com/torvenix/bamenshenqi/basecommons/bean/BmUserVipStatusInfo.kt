package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** The user's VIP status as a VIP gift reads it: the level's condition and the way to the next. */
class BmUserVipStatusInfo : Serializable {
    var vipLevel: Int = 0
    var condition: String? = null
    var text: String? = null
    var currentVipValue: Int = 0
    var nextLevel: Int = 0
    var nextNeedVipValue: Int = 0
    var totalRechargeAmountStr: String? = null
}
