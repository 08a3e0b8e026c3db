/*
 * Serializable result of a task or sign-in request. It records whether the request succeeded, the
 * points awarded, the user's current points, and counters for task times and limits.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean

import java.io.Serializable

/**
 * isRequestSuccess is the only constructor value; every other field starts at 0, null or an empty
 * string.
 */
class DoTask(var isRequestSuccess: Boolean) : Serializable {
    var id = 0

    /**
     * APP ID
     */
    var appId: Long = 0


    /**
     * 金币
     */
    var points: String? = null

    /**
     * 用户的当前的积分
     */
    var userPoints: String? = null

    /**
     * 签到返回的记录
     */
    var notReceivedRecordNum = 0

    var continuedSign: String? = null
    var msg: String? = null
    /**
     * Declared as a non-null String that starts empty, so it is never null, unlike the other text
     * fields.
     */
    var taskCode = ""//任务编号
    var experienceTime: String? = null//获取VIP时间
    var userTaskTimes = 0//实际已任务次数
    var upLimit = 0//上限次数
    var position = 0//分享帖子的位置

    /**
     * Builds a one-line summary of every field; a null string appears as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "DoTask{" +
                "id=" + id +
                ", appId=" + appId +
                ", points='" + points + '\'' +
                ", userPoints='" + userPoints + '\'' +
                ", continuedSign='" + continuedSign + '\'' +
                ", msg='" + msg + '\'' +
                ", taskCode='" + taskCode + '\'' +
                ", experienceTime='" + experienceTime + '\'' +
                ", userTaskTimes=" + userTaskTimes +
                ", upLimit=" + upLimit +
                ", notReceivedRecordNum=" + notReceivedRecordNum +
                ", position=" + position +
                ", requestSuccess=" + isRequestSuccess +
                '}'
    }
}
