/*
 * Holds the id and title of a rebate activity; both are unset by default.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 返利活动 */
class ActivityRebateEntity : Serializable {
    var id: Int = 0
    var title: String? = null
}
