package com.torvenix.bamenshenqi.appcenter.data.bean.task

import java.io.Serializable

/** 限时任务 */
class LimitTaskInfo : Serializable {
    var id: Int = 0
    var name: String? = null
    var description: String? = null
    var classification: Int = 0
    var startTime: String? = null
    var endTime: String? = null
    var rechargeAmount: String? = null
    var taskReward: String? = null
    var taskRefAppList: MutableList<com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity>? = null
}
