package com.torvenix.bamenshenqi.appcenter.data.bean.gift

import java.io.Serializable

/** 一个游戏的礼包 */
class AppGiftBagEntity : Serializable {
    var app: com.torvenix.bamenshenqi.basecommons.bean.AppEntity? = null
    var giftBags: MutableList<com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity>? = null
}
