/*
 * Serializable recharge-rebate details of one game activity: state and gain way as code and text,
 * the rebate and rule texts, weekend and festival flags as ints, and a list of grade rows that
 * stays null until set.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 充值返利详情 */
class RebateDetailsEntity : Serializable {
    var gameActivityId: Int = 0
    var state: Int = 0
    var gainWay: Int = 0
    var gainWayStr: String? = null
    var rechargeRebateText: String? = null
    var rechargeRuleText: String? = null
    var containWeekendRebateFlag: Int = 0
    var containFestivalRebateFlag: Int = 0
    var rechargeRebateGrade: MutableList<RechargeRebateGradeEntity>? = null
}
