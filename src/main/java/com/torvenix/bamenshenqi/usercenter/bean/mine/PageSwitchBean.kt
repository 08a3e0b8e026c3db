package com.torvenix.bamenshenqi.usercenter.bean.mine

/**
 * Switches of the wallet pages: bmbCard "1" shows the coin cards.
 */
class PageSwitchBean {
    var bmbCard: String? = null
}
