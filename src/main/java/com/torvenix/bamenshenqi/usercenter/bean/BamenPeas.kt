package com.torvenix.bamenshenqi.usercenter.bean

/**
 * The user's platform coin balance, as the text the screens show.
 */
class BamenPeas {
    var bmbAmountStr: String? = null
}
