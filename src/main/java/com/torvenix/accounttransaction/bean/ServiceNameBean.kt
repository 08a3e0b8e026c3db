/*
 * Holds one nullable server name, which is null until set.
 */
package com.torvenix.accounttransaction.bean

/**
 * 小号所在区服名称
 */
class ServiceNameBean {
    var serviceName: String? = null
}
