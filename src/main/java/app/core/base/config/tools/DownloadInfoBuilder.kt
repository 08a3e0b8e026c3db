package app.core.base.config.tools

import app.download.task.DownloadInfo
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity

/**
 * DownloadInfo under the game fields' own names, as DownloadInstaller.buildDetailAppInfo reads
 * them: the package, the name, master name, suffix and icon, the start mode, the category, the
 * edition ("1" the speed edition) and the age rating.
 */
class DownloadInfoBuilder : DownloadInfo() {
    var androidPackage: AppPackageEntity?
        get() = packageEntity
        set(value) { packageEntity = value }
    var name: String?
        get() = filePath
        set(value) { filePath = value }
    var masterName: String?
        get() = fileName
        set(value) { fileName = value }
    var nameSuffix: String?
        get() = savePath
        set(value) { savePath = value }
    var icon: String?
        get() = versionName
        set(value) { versionName = value }
    var startMode: Int
        get() = errorCode
        set(value) { errorCode = value }
    var categoryId: Int
        get() = status
        set(value) { status = value }
    var priority: String?
        get() = title
        set(value) { title = value }
    var ageRating: Int
        get() = type
        set(value) { type = value }
}
