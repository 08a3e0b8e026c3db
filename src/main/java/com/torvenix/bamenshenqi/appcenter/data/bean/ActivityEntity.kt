/*
 * A Serializable holder for one activity-center entry: numeric fields default to 0 and text fields
 * to null.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean

import java.io.Serializable

/** 活动中心的活动 */
class ActivityEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var title: String? = null
    var icon: String? = null
    var jumpUrl: String? = null
    var status: Int = 0
    var statusStr: String? = null
    var startTime: String? = null
    var endTime: String? = null
}
