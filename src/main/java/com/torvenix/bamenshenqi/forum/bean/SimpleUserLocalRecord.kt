/*
 * Serializable record of one stored login, with all values, timestamps included, kept as nullable
 * strings. Callers either fill the seven main fields through the full constructor or start empty
 * and set fields one by one.
 */
package com.torvenix.bamenshenqi.forum.bean

import java.io.Serializable

class SimpleUserLocalRecord : Serializable {
    var loginStatus: String? = null
    var loginType: String? = null
    var username: String? = null
    var productId: String? = null
    /**
     * 密码
     */
    var password: String? = null
    /**
     * 注册应用渠道id
     */
    var channel: String? = null
    /**
     * 注册应用推广码
     */
    var statistical: String? = null
    /**
     * 登录令牌
     */
    var token: String? = null

    /**
     * 首次登录时间
     */
    var landingTime: String? = null

    /**
     * 令牌过期时间
     */
    var expires: String? = null

    /**
     * Stores each argument as given, nulls included; loginStatus, loginType and productId stay
     * null.
     */
    constructor(
        username: String?,
        password: String?,
        channel: String?,
        statistical: String?,
        token: String?,
        landingTime: String?,
        expires: String?
    ) {
        this.username = username
        this.password = password
        this.channel = channel
        this.statistical = statistical
        this.token = token
        this.landingTime = landingTime
        this.expires = expires
    }

    /**
     * Leaves every field null, for callers that assign fields after creating the record.
     */
    constructor() {}

    /**
     * Prints seven fields but leaves out loginStatus, loginType and productId; landingTime appears
     * under the label firsttime.
     */
    override fun toString(): String {
        return "SimpleUserLocalRecord{" +
                "username='" + username + '\''.toString() +
                ", password='" + password + '\''.toString() +
                ", channel='" + channel + '\''.toString() +
                ", statistical='" + statistical + '\''.toString() +
                ", token='" + token + '\''.toString() +
                ", firsttime='" + landingTime + '\''.toString() +
                ", expires='" + expires + '\''.toString() +
                '}'.toString()
    }
}
