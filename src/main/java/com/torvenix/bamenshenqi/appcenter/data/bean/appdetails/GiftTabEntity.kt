package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

import java.io.Serializable

/** 礼包页签的数量 */
class GiftTabEntity : Serializable {
    var giftBagCount: Int = 0
    var vipGiftBagCount: Int = 0
    var rechargeGiftBagCount: Int = 0
}
