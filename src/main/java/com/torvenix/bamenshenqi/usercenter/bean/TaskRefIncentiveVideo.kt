package com.torvenix.bamenshenqi.usercenter.bean

/**
 * The incentive video that a task's reward refers to: watching it adds ruleCardinalNumber points
 * ("add") or multiplies the reward by it ("multiply").
 */
class TaskRefIncentiveVideo {
    var videoRewardRule: String? = null
    var ruleCardinalNumber: Double = 0.0
}
