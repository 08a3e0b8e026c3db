package com.torvenix.bamenshenqi.basecommons.eventbus.transaction

/**
 * Asks the main screen to act: status 0 opens the detail page of appId, 1 opens phone binding.
 */
class IntentMainBus(var status: Int, var appId: String? = null)
