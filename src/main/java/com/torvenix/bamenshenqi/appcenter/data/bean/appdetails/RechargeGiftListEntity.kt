/*
 * Holds one top-up gift of a game, with a state telling whether the user can apply and the list of
 * past applications.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

import com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity
import java.io.Serializable

/** 充值礼包 of a game, with the records of its applications. */
class RechargeGiftListEntity : Serializable {
    var giftBag: GiftBagEntity? = null
    var applicationAvailableState: Int = 0
    var applicationRecordList: MutableList<ApplicationRecordListEntity>? = null

    /**
     * This is a flat record: prompt text, type and code sit on the record itself, not in a nested
     * prompting list as in GiftDetailsEntity.
     */
    class ApplicationRecordListEntity : Serializable {
        var id: Int = 0
        var childUserName: String? = null
        var state: Int = 0
        var createTime: String? = null
        var childUserNick: String? = null
        var promptingStr: String? = null
        var type: Int = 0
        var cdk: String? = null
    }
}
