package com.torvenix.bamenshenqi.appcenter.data.bean.task

import java.io.Serializable

/** 限时任务 */
class LimitTaskInfo : Serializable {
    var id: Int = 0
    var name: String? = null
    var description: String? = null
    var classification: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var rechargeAmount: String? = null
    var taskReward: TaskReward? = null
    var taskRefAppList: MutableList<com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity>? = null

    /** 任务奖励: type point (amount points), voucher (voucherName) or card (amount in cents of platform coin) */
    class TaskReward : Serializable {
        var type: String? = null
        var amount: Long? = null
        var voucherName: String? = null
    }
}
