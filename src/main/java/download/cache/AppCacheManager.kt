package download.cache

import app.download.task2.DownloadTaskManager
import com.lidroid.xutils.exception.DbException
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.ResetAppInfo

/**
 * The apps whose package link the server has replaced, kept as ResetAppInfo rows: filled from
 * listResetUrlLinkAppInfo, asked before a download starts, and dropped for an app once it is
 * downloaded again or deleted. An app is keyed as the server knows it: historyId when set, else appid.
 */
class AppCacheManager private constructor() {

    /** Replaces every stored entry with the server's list. */
    fun saveList(list: List<ResetAppInfo>) {
        try {
            clear()
            DownloadTaskManager.getDbManager().saveAll(list)
        } catch (e: DbException) {
            e.printStackTrace()
        }
    }

    fun clear() {
        try {
            DownloadTaskManager.getDbManager().dropTable(ResetAppInfo::class.java)
        } catch (e: DbException) {
            e.printStackTrace()
        }
    }

    fun isReplaced(info: AppInfo): Boolean = find(info) != null

    /** Forgets the entry and resets the app's download, so it can be fetched again from the new link. */
    fun resetTask(info: AppInfo) {
        remove(info)
        AppCache.resetTask(info)
    }

    fun remove(info: AppInfo) {
        try {
            find(info)?.let { DownloadTaskManager.getDbManager().delete(it) }
        } catch (e: DbException) {
            e.printStackTrace()
        }
    }

    private fun find(info: AppInfo): ResetAppInfo? {
        val appId = if (info.historyId > 0) info.historyId else info.appid
        return try {
            DownloadTaskManager.getDbManager().findAll(ResetAppInfo::class.java).firstOrNull { it.appId == appId }
        } catch (e: DbException) {
            null
        }
    }

    companion object {
        private val instance = AppCacheManager()

        @JvmStatic
        fun getInstance(): AppCacheManager = instance
    }
}
