package com.torvenix.bamenshenqi.basecommons.bean

/**
 * 自动下载APP实体
 */

data class AutomaticDownloadEntity(
        var appId: Int?,
        var appName: String?,
        var downloadUrl: String?,
        var icon: String?,
        var packageName: String?,
        var versionCode: Int?
)
