package com.torvenix.bamenshenqi.basecommons.bean

/**
 * One server setting read by key; value is URL-encoded text (often JSON).
 */
class CommonSingleConfig {
    var key: String? = null
    var value: String? = null
}
