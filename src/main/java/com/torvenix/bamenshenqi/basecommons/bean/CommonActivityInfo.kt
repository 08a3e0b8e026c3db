/*
 * Mutable holder whose properties all start null, except id at 0, so it can be built without
 * arguments.
 */
package com.torvenix.bamenshenqi.basecommons.bean

class CommonActivityInfo {
    var content: String? = null
    var goods: List<GoodInfo>? = null
    var id: Int = 0
    var imgUrl: String? = null
    var jumpRule: String? = null
    var openImgUrl: String? = null
    var vipCustomerService: VipCustomerServiceInfo? = null
}
