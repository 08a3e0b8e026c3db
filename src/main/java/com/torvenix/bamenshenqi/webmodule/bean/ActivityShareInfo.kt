package com.torvenix.bamenshenqi.webmodule.bean

/**
 * What a web activity page shares: title, text, link and icon.
 */
class ActivityShareInfo {
    var title: String? = null
    var content: String? = null
    var linkUrl: String? = null
    var icon: String? = null
}
