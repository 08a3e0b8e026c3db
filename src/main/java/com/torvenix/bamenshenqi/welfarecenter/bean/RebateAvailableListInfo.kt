package com.torvenix.bamenshenqi.welfarecenter.bean

/** The rebate apply list: the games with activities, how many are ignored, how many to remind of. */
class RebateAvailableListInfo {
    var apps: MutableList<ApplicableActivitiesBean>? = null
    var ignoreActivityNum: Int = 0
    var remindTotal: Int = 0
}
