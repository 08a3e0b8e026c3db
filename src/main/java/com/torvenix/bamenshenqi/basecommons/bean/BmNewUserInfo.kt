package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * The user's details as the user server keeps them: names, contact, bound accounts (0 unbound,
 * 1 bound), real-name state, and the nickname and avatar waiting for review.
 */
class BmNewUserInfo : Serializable {
    var userId = 0
    var username: String? = null
    var usernameStatus = 0
    var nickname: String? = null
    var avatar: String? = null
    var sex = 0
    var birthday: String? = null
    var phone: String? = null
    var contact: String? = null
    var wechatStatus = 0
    var qqStatus = 0
    var weiboStatus = 0
    var realNameAuthentication = 0
    var discountPlan = 0
    var nicknameAuditState: Int? = null
    var auditingNickname: String? = null
    var avatarAuditState: Int? = null
    var auditingAvatar: String? = null
    var limitDays = 0
    var passwordStatus = 0
}
