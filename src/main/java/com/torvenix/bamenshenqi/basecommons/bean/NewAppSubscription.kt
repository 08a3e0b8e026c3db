/*
 * Serializable subscription record for one app: two user counts, a state code and three time
 * strings kept as nullable text.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

class NewAppSubscription : Serializable {
    /**
     * appId
     */
    var appId:Int = 0
    var actualSubscriptionUsers:Int = 0
    var subscriptionUsers:Int = 0
    /**
     * 预约相关状态值，0 潜在用户/预约流失用户，1 预约成功，2 在APP下载期间，3 下载完成
     */
    var state:Int = 0
    /**
     * 下载预约时间，用户点击预约时间
     */
    var subscriptionDownloadTime :String? = null
    /**
     * 预约截止时间，
     */
    var subscriptionEndTime :String? = null
    var endTime: String? = null

}
