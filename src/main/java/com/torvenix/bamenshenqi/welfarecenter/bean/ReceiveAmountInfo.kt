package com.torvenix.bamenshenqi.welfarecenter.bean

/** The points that claiming a task's reward added. */
class ReceiveAmountInfo {
    var amount: Int = 0
}
