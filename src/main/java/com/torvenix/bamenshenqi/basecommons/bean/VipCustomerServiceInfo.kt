/*
 * Every property has a private setter, so outside code can only read them; they start as null or
 * 0.
 */
package com.torvenix.bamenshenqi.basecommons.bean

class VipCustomerServiceInfo {
    var wechatUrl: String? = null
        private set
    var qqUrl: String? = null
        private set
    var wechat: String? = null
        private set
    var qq: String? = null
        private set
    var qqType = 0
        private set
    var wechatType = 0
        private set

}
