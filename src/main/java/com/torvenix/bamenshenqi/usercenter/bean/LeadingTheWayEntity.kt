package com.torvenix.bamenshenqi.usercenter.bean

/**
 * The achievement center's task list: the user's VIP level, the month, the limited-time window
 * (both times empty when none runs), and the monthly and accumulated tasks.
 */
class LeadingTheWayEntity {
    var vipLevel: Int = 0
    var monthStr: String? = null
    var multipleStartTime: String? = null
    var multipleEndTime: String? = null
    var monthlyAchievement: List<MonthlyAchievementEntity>? = null
    var accumulatedAchievement: List<AccumulatedAchievementEntity>? = null
}
