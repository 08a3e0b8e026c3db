package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

import java.io.Serializable

/** 游戏礼包列表 */
class GameGiftEntity : Serializable {
    var giftBagRedDot: Int = 0
    var giftBagVoList: MutableList<GiftBagVoListEntity>? = null
    var appExclusiveChildUsers: MutableList<com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean>? = null
}
