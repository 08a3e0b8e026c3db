package com.torvenix.bamenshenqi.usercenter.bean

/**
 * The user's platform coin balance, as the text the screens show, points, and (the Mine tab's
 * header) the number of usable cards and vouchers.
 */
class BamenPeas {
    var bmbAmountStr: String? = null
    var points: Int = 0
    var cardCount: String? = null
}
