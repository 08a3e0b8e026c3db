package com.torvenix.bamenshenqi.basecommons.eventbus.app

/**
 * Asks the main screen to show its trading tab.
 */
class IntentTransactionEvent
