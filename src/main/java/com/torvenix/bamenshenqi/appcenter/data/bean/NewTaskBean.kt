/*
 * Holds the newcomer task list and an unclaimed status value; each nested TaskBean keeps one
 * task's texts, id, points, status and jump URL.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean

/**
 * Description:新手任务列表
 */
class NewTaskBean {
    var task: List<TaskBean>? = null
    var unclaimedStatus = 0

    class TaskBean {
        var name: String? = null//任务名称
        var introduction: String? = null//任务简介
        var description: String? = null//任务描述
        var taskId = 0//任务id
        var point = 0//新手任务积分
        var taskStatus = 0//任务状态
        var jumpUrl: String? = null
    }
}
