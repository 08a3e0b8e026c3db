package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

import java.io.Serializable

/** 礼包及其领取码 */
class GiftBagVoListEntity : Serializable {
    var giftBag: com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity? = null
    var cdk: String? = null
    /** The row that shows the account (trumpet) state above the list. */
    var isShow: Boolean = false
}
