package com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails

/** The answer to a share or update of a shared app: which package, whether it went through, the message, the app id. */
class AppShareResult {
    var packageName: String? = null
    var requestSuccess = false
    var msg: String? = null
    var appId = 0
}
