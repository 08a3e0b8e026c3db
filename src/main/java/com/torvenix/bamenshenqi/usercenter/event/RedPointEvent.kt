package com.torvenix.bamenshenqi.usercenter.event

/**
 * Tells the main screen to refresh the red point of the Mine tab; a negative msgNum keeps the
 * unread count it has.
 */
class RedPointEvent(var isShow: Boolean, var msgNum: Int)
