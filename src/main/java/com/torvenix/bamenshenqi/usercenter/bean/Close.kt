/*
 * Holds a close flag together with a username and password pair.
 */
package com.torvenix.bamenshenqi.usercenter.bean

class Close(var close: Boolean, var username: String, var password: String)
