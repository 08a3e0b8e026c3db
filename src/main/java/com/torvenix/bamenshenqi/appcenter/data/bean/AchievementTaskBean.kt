/*
 * Holds a list of achievement tasks plus an unclaimed status value, with each nested TaskBean
 * describing one task.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean

class AchievementTaskBean {//成就任务

    /**
     * Null until assigned, so readers must handle a missing list.
     */
    var task: List<TaskBean>? = null
    var unclaimedStatus = 0


    class TaskBean {
        var name: String? = null//任务名称
        var introduction: String? = null
        var achievementName: String? = null//赞助成就名称
        var point = 0
        var taskStatus = 0//任务状态
        var taskId = 0//任务id
        var jumpUrl: String? = null//跳转url
        var completeValue = 0
        var condition: String? = null//条件
    }
}
