/*
 * Serializable short video: an id, a URL and a thumbnail.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 短视频 */
class ShortVideosEntity : Serializable {
    var id: Int = 0
    var url: String? = null
    var thumbnail: String? = null
}
