package com.torvenix.bamenshenqi.appcenter.data.bean.appdetails

import java.io.Serializable

/** 礼包页签的数量: the ordinary, top-up and VIP gifts of a game. */
class GiftTabEntity : Serializable {
    var common: TabCount? = null
    var recharge: TabCount? = null
    var vip: TabCount? = null

    class TabCount : Serializable {
        var count: Int = 0
    }
}
