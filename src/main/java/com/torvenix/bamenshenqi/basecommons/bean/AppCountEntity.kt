/*
 * Per-game counters for downloads, heat, comments, subscriptions and H5 plays, each 0 until set.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 下载与热度统计 */
class AppCountEntity : Serializable {
    var appId: Int = 0
    var downloadNum: Int = 0
    var heatNumber: Int = 0
    var commentNum: Int = 0
    var subscriptionNum: Int = 0
    var h5PlayNum: Int = 0
}
