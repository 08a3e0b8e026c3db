package com.torvenix.bamenshenqi.basecommons.eventbus.transaction

/**
 * Posted (sticky) when a recharge that a game asked for (recharge mode 1) was paid.
 */
class RechargeSuccessBus
