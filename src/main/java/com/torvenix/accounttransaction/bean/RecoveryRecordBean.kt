/*
 * One recycle record; names and time are nullable text, and both amounts are Long and zero by
 * default.
 */
package com.torvenix.accounttransaction.bean

/**
 * 小号回收记录
 */
class RecoveryRecordBean {
    var gameName: String? = null
    var childName: String? = null
    var createTimeStr: String? = null
    var recycleCardAmount: Long = 0
    var recycleBmbAmount: Long = 0
}
