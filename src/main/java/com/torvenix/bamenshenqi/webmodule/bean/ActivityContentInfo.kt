package com.torvenix.bamenshenqi.webmodule.bean

/**
 * A web activity: the page the web view loads.
 */
class ActivityContentInfo {
    var linkUrl: String? = null
}
