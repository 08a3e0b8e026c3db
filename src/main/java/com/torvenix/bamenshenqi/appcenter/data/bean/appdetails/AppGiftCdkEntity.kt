/*
 * A Serializable holder pairing a gift code string and an integer type with an optional app
 * record.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

import java.io.Serializable

/** 领取到的礼包码 */
class AppGiftCdkEntity : Serializable {
    var cdk: String? = null
    var giftType: Int = 0
    var appInfo: com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity? = null
}
