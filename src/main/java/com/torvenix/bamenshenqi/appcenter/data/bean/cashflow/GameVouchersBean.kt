/*
 * Pairs a game's exclusive vouchers with the trumpets they can go to; both lists start null.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.cashflow

import java.io.Serializable

/** 游戏代金券 */
class GameVouchersBean : Serializable {
    var appExclusives: MutableList<AppExclusivesBean>? = null
    var appExclusiveChildUsers: MutableList<ChildUsersBean>? = null
}
