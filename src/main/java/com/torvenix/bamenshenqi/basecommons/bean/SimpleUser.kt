package com.torvenix.bamenshenqi.basecommons.bean

/**
 * An account kept in the local user file (UserXmlStore): its name, password and when it was
 * last saved (timeSort, milliseconds as text).
 */
class SimpleUser {
    var username: String? = null
    var password: String? = null
    var timeSort: String? = null
}
