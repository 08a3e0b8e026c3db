package com.torvenix.bamenshenqi.basecommons.network

class ApiResponse<T> {
    private var content: T? = null
    var status: Int = 0
    private var msg: String = ""

    /** The content as callers read it as a property: the same checks as data(). */
    val data: T? get() = data()

    fun data(): T? {
        when (status) {
            // Only this status returns content, and the content may be null. Every other status
            // throws ApiException.
            1 -> return content
            -1 -> throw ApiException(msg, status)
            -1001 -> throw ApiException(msg, status)
            40100 -> {
                // Status 40100 also raises the throttled login prompt before throwing.
                tokenFail()  //签名失效
                throw ApiException(msg, status)
            }
            else -> throw ApiException(msg, status)

        }
    }
}
