package com.torvenix.bamenshenqi.welfarecenter.bean

/**
 * One rebate activity of a game: type 1 opens the activity's apply page, type 2 the self-rebate
 * page; batchApply marks the activities that a batch application takes.
 */
class GameActivityBean {
    var gameActivityId: Int = 0
    var activityName: String? = null
    var type: Int = 0
    var batchApply: Boolean = false
}
