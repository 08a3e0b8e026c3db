package com.torvenix.bamenshenqi.forum.bean

/**
 * A response envelope read as it is (status, msg, content), without ApiResponse's status check.
 */
class DataObject<T> {
    var status = 0
    var msg: String? = null
    var content: T? = null

    /** Whether the server answered success (status 1). */
    val isReqResult: Boolean get() = status == 1
}
