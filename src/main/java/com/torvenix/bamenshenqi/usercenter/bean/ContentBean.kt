package com.torvenix.bamenshenqi.usercenter.bean

/**
 * A group of the Mine tab's menu as the server lists it, with its entries.
 */
class ContentBean {
    var name: String? = null
    var childs: List<ChildsBean>? = null

    class ChildsBean {
        var icon: String? = null
        var name: String? = null
        var jumpUrl: String? = null
        var code: String? = null
    }
}
