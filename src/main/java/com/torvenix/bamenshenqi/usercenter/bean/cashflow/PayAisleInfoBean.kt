package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * The pay channel switches, in the app's envelope.
 */
class PayAisleInfoBean {
    var status: Int = 0
    var msg: String? = null
    var content: ContentBean? = null

    class ContentBean {
        var channelSwitches: MutableList<ChannelSwitchesBean>? = null
    }

    class ChannelSwitchesBean {
        var code: String? = null
        var switchFlag: Int = 0
    }
}
