/*
 * A Serializable holder for a VIP gift listing: the user's VIP level, an int receive value and two
 * nullable mutable lists.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

import java.io.Serializable

/** VIP 礼包列表 */
class AppVipGiftEntity : Serializable {
    var userVipLevel: Int = 0
    var receive: Int = 0
    var vipGiftBagVoList: MutableList<com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity>? = null
    var appExclusiveChildUsers: MutableList<com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean>? = null
}
