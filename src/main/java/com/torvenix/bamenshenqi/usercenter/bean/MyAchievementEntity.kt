package com.torvenix.bamenshenqi.usercenter.bean

/**
 * The user's achievement summary: the achievement value gained in all.
 */
class MyAchievementEntity {
    var amount: Int = 0
}
