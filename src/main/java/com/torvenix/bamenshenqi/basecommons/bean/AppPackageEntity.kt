package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * 游戏安装包信息 (androidPackage of a game)
 */
class AppPackageEntity : Serializable {
    var appId = 0 //关联的应用ID
    var packageName: String? = null //包名
    var version: String? = null //版本名
    var versionCode: String? = null //版本号
    var size: Long = 0 //安装包大小(字节)
    var sizeStr: String? = null //安装包大小文字
    var downloadUrl: String? = null //下载地址
    var downloadUrlMd5: String? = null
    var speedUrl: String? = null //加速版下载地址
    var speedUrlMd5: String? = null
    var signature: String? = null //签名md5
}
