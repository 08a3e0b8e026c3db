/*
 * Serializable grade row pairing a recharge amount with its rebate amount, both as text.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 返利档位 */
class RechargeRebateGradeEntity : Serializable {
    var rechargeAmount: String? = null
    var rebateAmount: String? = null
}
