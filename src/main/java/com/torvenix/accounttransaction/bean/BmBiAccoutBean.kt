/*
 * Holds a single Int balance, which reads zero until it is set.
 */
package com.torvenix.accounttransaction.bean

/**
 * 用户平台币账户（分）
 */
class BmBiAccoutBean {
    var bmbAmount: Int = 0
}
