/*
 * Carries a receive type constant and a received flag that starts as false.
 */
package com.torvenix.bamenshenqi.appcenter.data.event

class ReceiveGiftEvent constructor(var type: Int) {

    var isReceived = false

    companion object {
        const val TYPE_RECEIVE = 0x01
        const val TYPE_RECHARGE_RECEIVE = 0x02
    }
}
