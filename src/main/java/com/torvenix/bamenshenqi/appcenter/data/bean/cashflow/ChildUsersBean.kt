/*
 * Identifies one trumpet by its id and name, with a Boolean flag that defaults to false.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.cashflow

import java.io.Serializable

/** 小号 */
class ChildUsersBean : Serializable {
    var childUserId: Int = 0
    var childUserName: String? = null
    var flag: Boolean = false
}
