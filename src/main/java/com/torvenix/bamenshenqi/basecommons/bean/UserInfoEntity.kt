/*
 * Serializable user summary: id, username, nickname and avatar.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/** 分享者信息 */
class UserInfoEntity : Serializable {
    var userId: Int = 0
    var username: String? = null
    var nickname: String? = null
    var avatar: String? = null
}
