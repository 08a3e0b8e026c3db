/*
 * Pairs one game with its gift list; isShowExpand is a Boolean view flag that defaults to false.
 * AvailableGiftBagEntity holds a list of these.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.gift

import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity
import java.io.Serializable

/** 一个游戏的礼包 that the user can still receive. */
class AppGiftBagEntity : Serializable {
    var appInfo: AppEntity? = null
    var giftBagList: MutableList<GiftBagEntity>? = null
    var isShowExpand: Boolean = false
}
