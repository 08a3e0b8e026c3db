/*
 * Holds the daily task list plus an unclaimed status value. Each nested TaskBean describes one
 * task: its texts, points, status, jump URL and claim counters.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean

/**
 * 每日任务列表
 */
class DailyTaskBean {

    var task: List<TaskBean>? = null
    var unclaimedStatus = 0

    class TaskBean {
        var name : String? = null//任务名称
        var introduction : String? = null//任务简介
        var description : String? = null//描述
        var number : Int = 0
        var taskId : Int = 0//任务id
        var point : Int = 0//任务积分
        var taskStatus : Int = 0//任务状态
        var jumpUrl : String? = null//任务跳转URL
        /**
         * These are strings, not numbers, so any multiplier has to be parsed by whoever reads
         * them.
         */
        var vipLevelStr : String? = null//VIP等级领取多倍积分
        var doubleTypeStr : String? = null//多倍类型
        var totalPoint : Int = 0
        var unclaimedTimes : Int = 0
        var completeTimes : Int = 0
        var unit : String? = null
    }
}
