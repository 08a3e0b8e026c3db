/*
 * Wraps a message, a numeric status and a nullable content object that holds order numbers, an
 * amount and a signature; both classes are Serializable.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

class SdkPayOrderBean : Serializable {
    var msg: String? = null
    var status = 0
    var content: ContentBean? = null

    class ContentBean : Serializable {
        var attach = ""
        var orderNo: String? = null
        var appId: String? = null
        var accountOrderNo = ""
        var notifyUrl: String? = null
        var bmbOrderNo: String? = null
        var amount = 0
        var signature: String? = null
    }
}
