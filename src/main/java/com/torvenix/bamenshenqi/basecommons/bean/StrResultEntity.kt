package com.torvenix.bamenshenqi.basecommons.bean

/**
 * A response read as it is: its status, its message and a text as content (an avatar's address).
 */
class StrResultEntity {
    var status = 0
    var msg: String? = null
    var content: String? = null
}
