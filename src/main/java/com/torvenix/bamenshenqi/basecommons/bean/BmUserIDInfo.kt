package com.torvenix.bamenshenqi.basecommons.bean

/**
 * The real-name record of a user.
 */
class BmUserIDInfo {
    var realName: String? = null
    var idCardNumber: String? = null
}
