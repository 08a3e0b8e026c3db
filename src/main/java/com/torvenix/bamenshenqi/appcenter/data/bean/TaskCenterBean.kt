/*
 * Holds task center entries, each only a type and a description, plus an unclaimed status.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean

class TaskCenterBean {

    var task: List<TaskBean>? = null
    var unclaimedStatus = 0

    class TaskBean {
        var type: String? = null//任务类型
        var description: String? = null//任务描述(例如连续签到20天，积分X2)
    }
}
