/*
 * Mutable holder of four integer fields, all starting at zero.
 */
package com.torvenix.bamenshenqi.basecommons.bean

class UserPointBean {
    var id: Int = 0
    var userId: Int = 0
    var amount: Int = 0
    var totalAmount: Int = 0
}
