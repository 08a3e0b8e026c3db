package com.torvenix.bamenshenqi.basecommons.bean

/**
 * The VIP privileges page: the user's VIP value, the levels and what each level unlocks.
 */
class VipPricilegeBean {
    var userExtend: UserExtendEntity? = null
    var userVipLevels: List<UserVipLevelsEntity>? = null
    var userVipPrivilegeVos: List<UserVipPrivilegeVoEntity>? = null

    class UserExtendEntity {
        /** in cents of the recharge amount */
        var vipValue: Long = 0
    }

    class UserVipLevelsEntity {
        var level: Int = 0
        /** what a user must have recharged (in cents) to reach this level */
        var neededAmount: Int = 0
    }

    class UserVipPrivilegeVoEntity {
        var code: String? = null
        var jumpUrl: String? = null
        /** the level that unlocks the privilege, and the user's current level */
        var level: Int = 0
        var currentLevel: Int = 0
        var functionFlag: Int = 0
    }
}
