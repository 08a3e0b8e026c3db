/*
 * Request result for home page layout data, with reqResult set at construction.
 */
package com.torvenix.bamenshenqi.bean

class BmAppInfo(reqResult: Boolean) : RequestStatusInfo() {
    var status = 0
    var msg: String? = null
    var content: BmHomeInfo? = null

    init {
        this.reqResult = reqResult
    }
}
