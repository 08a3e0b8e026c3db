package com.torvenix.bamenshenqi.basecommons.eventbus.usercenter

/**
 * The push service's client id, posted so it is sent to the user server.
 */
class PushInfo(var pushClientId: String? = null)
