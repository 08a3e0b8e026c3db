/*
 * Holds the username, password and registerType given to the constructor, all reassignable;
 * toString prints username and password but leaves out registerType.
 */
package com.torvenix.bamenshenqi.usercenter.bean.useinfo

class OnekeyRegisterEntity(
    var username: String,
    var password: String,
    var registerType: String) {

    override fun toString(): String {
        return "OnekeyRegisterEntity{" +
                "username='" + username + '\''.toString() +
                ", password='" + password + '\''.toString() +
                '}'.toString()
    }
}
