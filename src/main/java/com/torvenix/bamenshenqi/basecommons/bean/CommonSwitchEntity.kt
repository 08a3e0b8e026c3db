package com.torvenix.bamenshenqi.basecommons.bean

/**
 * One configuration read by key: its value is URL-encoded JSON.
 */
class CommonSwitchEntity {
    var key: String? = null
    var value: String? = null
}
