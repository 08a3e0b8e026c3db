package com.torvenix.bamenshenqi.basecommons.bean

/**
 * Whether selling an account asks for a phone code: recycleSwitch 1 is on, anything else off.
 * Also posted on the EventBus when the user changes the setting.
 */
class AccountTransactionVerifyBean {
    var recycleSwitch: Int = 0
}
