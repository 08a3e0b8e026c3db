/*
 * Serializable update reply; the version code arrives as text, and updateType defaults to 0, which
 * is not the forced value.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * 32位插件(沙盒)的最新版本信息 (checkForUpdates)
 */
class ModUpdateVersion : Serializable {
    var packageUrl: String? = null //插件下载地址
    var packageVersionCode: String? = null //插件版本号
    var updateType = 0 //1 = 强制更新
}
