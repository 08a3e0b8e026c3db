package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * A layout page of ads (the splash "yy-peacock" page, the exit dialog page): its templates, each
 * with a code ("adv" for ads) and its entries.
 */
class AdvContentData : Serializable {
    var templates: List<AdvTemplate>? = null

    class AdvTemplate : Serializable {
        var code: String? = null
        var data: List<BmHomePeacockData>? = null
    }
}
