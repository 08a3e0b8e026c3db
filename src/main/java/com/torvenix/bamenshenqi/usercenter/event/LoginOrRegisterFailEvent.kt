package com.torvenix.bamenshenqi.usercenter.event

/**
 * Posted when the background login gives up: isFlag is true when the login failed, false when
 * the one-key registration did.
 */
class LoginOrRegisterFailEvent(isLogin: Boolean) {
    val isFlag: Boolean = isLogin
}
