package com.torvenix.bamenshenqi.basecommons.bean

/**
 * Asks the main screen to act: status 1 opens phone binding.
 */
class GameIntentMainBus(var stauts: Int)
