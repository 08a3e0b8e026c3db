/*
 * Pairs a non-null name with a non-null code, both mutable after construction.
 */
package com.torvenix.bamenshenqi.usercenter.bean

class UserInfoBean(var name: String, var code: String)
