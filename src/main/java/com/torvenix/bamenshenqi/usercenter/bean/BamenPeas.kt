package com.torvenix.bamenshenqi.usercenter.bean

/**
 * The user's platform coin balance, as the text the screens show, and points.
 */
class BamenPeas {
    var bmbAmountStr: String? = null
    var points: Int = 0
}
