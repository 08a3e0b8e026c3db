package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * A channel switch: its code ("bmb_recharge", ...) and whether it is open (AppConfig.SWITCH_OPEN).
 */
class ChannelBean {
    var code: String? = null
    var name: String? = null
    var switchFlag: String? = null
}
