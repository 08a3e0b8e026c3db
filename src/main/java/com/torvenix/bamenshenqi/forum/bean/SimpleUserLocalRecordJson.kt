/*
 * Serializable account entry, the kind AccountListBean holds in a list, with landingTime stored as
 * a Long millisecond value instead of a string and no channel or statistical fields.
 */
package com.torvenix.bamenshenqi.forum.bean

import java.io.Serializable

class SimpleUserLocalRecordJson : Serializable {
    var loginStatus: String? = null
    var username: String? = null
    /**
     * 密码
     */
    var password: String? = null
    /**
     * 登录令牌
     */
    var token: String? = null

    /**
     * 首次登录时间,毫秒值
     */
    var landingTime: Long? = 0

    /**
     * 令牌过期时间
     */
    var expires: String? = null

    /**
     * Stores each argument as given; loginStatus stays null.
     */
    constructor(
        username: String?,
        password: String?,
        token: String?,
        landingTime: Long?,
        expires: String?
    ) {
        this.username = username
        this.password = password
        this.token = token
        this.landingTime = landingTime
        this.expires = expires
    }

    /**
     * With this constructor landingTime keeps its default of 0 rather than null.
     */
    constructor() {}

    /**
     * Uses the label SimpleUserLocalRecord and shows landingTime as firsttime.
     */
    override fun toString(): String {
        return "SimpleUserLocalRecord{" +
                "username='" + username + '\''.toString() +
                ", password='" + password + '\''.toString() +
                ", token='" + token + '\''.toString() +
                ", firsttime='" + landingTime + '\''.toString() +
                ", expires='" + expires + '\''.toString() +
                '}'.toString()
    }
}
