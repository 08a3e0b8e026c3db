package com.torvenix.bamenshenqi.welfarecenter.bean

/**
 * The earn-beans center: the user's points, the sign-in task and the other tasks with their
 * rewards.
 */
class EarnBeansCenterInfo {
    var point: Int = 0
    var taskSign: TaskSignInfo? = null
    var taskList: List<TaskItem>? = null

    class TaskItem {
        var id: Int = 0
        var name: String? = null
        var describe: String? = null
        var point: Int = 0
        /** 0 to do, 1 done and waiting to be claimed, 2 claimed. */
        var taskStatus: Int = 0
        var jumpUrl: String? = null
    }
}
