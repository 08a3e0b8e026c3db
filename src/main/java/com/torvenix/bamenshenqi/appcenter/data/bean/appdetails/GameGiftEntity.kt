package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

import java.io.Serializable

/** 游戏礼包列表 */
class GameGiftEntity : Serializable {
    var giftBagRedDot: GiftBagRedDot? = null
    var giftBagVoList: MutableList<GiftBagVoListEntity>? = null
    var appExclusiveChildUsers: MutableList<com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean>? = null

    /** The "my gifts" dot: shown while state is 0, for the function code given. */
    class GiftBagRedDot : Serializable {
        var state: Int = 0
        var code: String? = null
    }
}
