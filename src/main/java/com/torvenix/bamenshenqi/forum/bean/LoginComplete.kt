package com.torvenix.bamenshenqi.forum.bean

/**
 * Posted (sticky) when a login has ended: complete is true when the user is logged in.
 */
class LoginComplete(val complete: Boolean)
