/*
 * Wraps a version reply. The isRequestSuccess flag must be given at construction and is kept apart
 * from status, while msg, status and content start unset.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

class UpdateVersion(var isRequestSuccess: Boolean) : Serializable {
    var msg: String? = null
    var status = 0
    var content: VersionInfo? = null

    class VersionInfo : Serializable {
        /**
         * All string fields, including md5 and size, are nullable and start unset.
         */
        var updateLog: String? = null
        var size: String? = null
        var downloadUrl: String? = null
        var md5: String? = null
        var versionName: String? = null
        var packageName: String? = null
        var versionNo: String? = null
        var forceUpdateState = 0
        var releaseState = 0
        var dialogFrequency = 0
        var disable = 0
        var statisticsNo = 0

    }
}
