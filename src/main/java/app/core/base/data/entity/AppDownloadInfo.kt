package app.core.base.data.entity

import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity

/** What a version-history row downloads: the record's package, the game's name and icon, and the record's id. */
class AppDownloadInfo {
    var androidPackage: AppPackageEntity? = null
    var appName: String? = null
    var icon: String? = null
    var startMode: Int = 0
    var appId: Long = 0
}
