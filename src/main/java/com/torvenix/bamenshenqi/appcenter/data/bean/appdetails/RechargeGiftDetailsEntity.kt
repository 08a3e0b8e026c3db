/*
 * Holds the result of receiving a top-up gift: the code, a numeric gift type and the game's info,
 * all unset until filled.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

import java.io.Serializable

/** 充值礼包领取结果 */
class RechargeGiftDetailsEntity : Serializable {
    var cdk: String? = null
    var giftType: Int = 0
    var appInfo: com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity? = null
}
