package com.torvenix.bamenshenqi.forum.bean

/**
 * Whether a module asks the user for real-name authentication: realNameSwitch "on" turns it on,
 * status 0 means not yet authenticated, type 1 WeChat or ID card, 2 ID card only.
 */
class ModuleUserAuthenBean {
    var realNameSwitch: String? = null
    var status: Int = 0
    var type: Int = 0
}
