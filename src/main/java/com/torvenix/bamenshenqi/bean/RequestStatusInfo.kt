package com.torvenix.bamenshenqi.bean

/**
 * Base of the response beans that carry whether the request got a result (BmAppInfo).
 */
open class RequestStatusInfo {
    var reqResult: Boolean = false
}
