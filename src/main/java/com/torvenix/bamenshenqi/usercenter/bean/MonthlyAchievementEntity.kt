package com.torvenix.bamenshenqi.usercenter.bean

/**
 * A monthly achievement task: its reward in achievement value and its state (0 not done, 1 ready
 * to draw, 2 drawn). The draw answers the task as it is afterwards.
 */
class MonthlyAchievementEntity {
    var id: Int = 0
    var name: String? = null
    var amount: Int = 0
    var status: Int = 0
}
