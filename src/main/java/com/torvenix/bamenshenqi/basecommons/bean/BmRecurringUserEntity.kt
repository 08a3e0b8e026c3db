package com.torvenix.bamenshenqi.basecommons.bean

/**
 * The rewards waiting for a returning user.
 */
class BmRecurringUserEntity {
    var reward: MutableList<RewardEntity>? = null
}
