package com.torvenix.bamenshenqi.webmodule.bean

/**
 * The address of an H5 page for the user; isRequestSuccess is false until a response set it.
 */
class H5UrlInfo {
    var isRequestSuccess: Boolean = false
    var url: String? = null
}
