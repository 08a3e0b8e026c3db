/*
 * Serializable holder for one video: its id, owning app id, URL and thumbnail.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 游戏视频 */
class AppVideoEntity : Serializable {
    var id: Int = 0
    var appId: Int = 0
    var url: String? = null
    var thumbnail: String? = null
}
