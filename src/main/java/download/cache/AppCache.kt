/*
 * Keeps a process-wide map from appid to AppInfo, loaded lazily from the download task manager's
 * list on first access, and wraps task removal, resumption and download setup around it. delete
 * and resetTask both remove the task record, set state -1 through updateState, delete the files at
 * apksavedpath and post a sticky AppDeletedEvent. delete also drops the entry from the map and
 * from AppCacheManager. prepare records package-to-appid pairs in a CacheManager store under
 * savePath and swaps some states. setContext should run before first access, because the manager
 * is fetched with the stored context.
 */
package download.cache

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.common.Logger
import app.download.callback.DownloadTaskListener
import app.download.util.CacheManager
import app.download.install.DownloadFileUtils
import app.core.base.event.bus.AppDeletedEvent
import app.settings.AppSettings
import app.download.task2.DownloadTaskCallback
import app.download.task2.DownloadTaskManager
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.lidroid.xutils.exception.DbException
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.concurrent.ConcurrentHashMap

@SuppressLint(value = ["StaticFieldLeak"])
object AppCache {
    /**
     * Stays null until getAppInfoMap fills it, so every read goes through that method.
     */
    private var appInfoMap: ConcurrentHashMap<Long, AppInfo>? = null
    /**
     * Fetched lazily with context by any method that needs it and then reused.
     */
    private var downloadManager: DownloadTaskManager? = null
    private var context: Context? = null

    @JvmStatic
    operator fun contains(id: Long): Boolean {
        // Also triggers the first load of the map.
        return getAppInfoMap()?.containsKey(id) ?: false
    }

    @JvmStatic
    operator fun get(key: Long): AppInfo? {
        return getAppInfoMap()?.get(key)
    }

    @JvmStatic
    fun put(value: AppInfo?): AppInfo? {
        if (value == null) return null
        // Returns the earlier AppInfo stored under the same appid, or null.
        return getAppInfoMap()?.put(value.appid, value)
    }

    @JvmStatic
    fun resetTask(value: AppInfo?) {
        if (value == null) return
        // Only cached apps are reset. A DbException during removal returns before state or files
        // change. Unlike delete, the entry stays in the map with state -1.
        if (contains(value.appid)) {
            try {
                if (downloadManager == null) {
                    downloadManager = BMDownloadService.getDownloadManager(context)
                }
                downloadManager?.removeDownload(value)
            } catch (e: DbException) {
                e.printStackTrace()
                return
            }
            value.progress = 0
            value.fakeDownload = 0
            updateState(value.appid, -1)
            DownloadFileUtils.deleteDownloadFiles(value.apksavedpath)
            EventBus.getDefault().postSticky(AppDeletedEvent(value))
        }
    }

    /**
     * Both writes go through get, so an unknown id changes nothing.
     */
    fun updateState(id: Long, state: Int) {
        get(id)?.state = state
        get(id)?.appstatus = 0
    }

    /**
     * 下载之前修改一下实体的状态 并且保存到缓存中去
     */
    @JvmStatic
    fun prepare(appInfo: AppInfo?): AppInfo? {
        if (appInfo == null) {
            AppInfo()
        }
        // The store is opened once, and the directory is created if needed. If opening throws a
        // RuntimeException, it is printed and the store stays null, so the next call tries again.
        // A non-empty package name is saved with the appid as a string.
        if (cacheStore == null) {
            val dir = File(savePath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            try {
                cacheStore = CacheManager.open(dir)
                if (!TextUtils.isEmpty(appInfo?.apppackagename) && appInfo != null) {
                    appInfo.apppackagename?.let { cacheStore?.put(it, appInfo.appid.toString()) }
                }
            } catch (re: RuntimeException) {
                re.printStackTrace()
            }
        } else {
            if (!TextUtils.isEmpty(appInfo?.apppackagename) && appInfo != null) {
                appInfo.apppackagename?.let { cacheStore?.put(it, appInfo.appid.toString()) }
            }
        }
        // appstatus 2 returns the caller's object unchanged, without caching it or swapping its
        // state.
        if (appInfo != null && appInfo.appstatus == 2) {
            return appInfo
        }
        if (appInfo != null && !contains(appInfo.appid)) {
            put(appInfo)
        }
        // The cached instance is returned, which may differ from the argument when the appid was
        // already cached.
        val currentApp = if (appInfo != null) AppCache[appInfo.appid] else null
        val returnApp = currentApp ?: AppInfo()
        // For example, state 3 becomes 2, state 2 becomes 4, and any other state is kept.
        when (returnApp.state) {
            2 -> returnApp.state = 4
            4 -> returnApp.state = 2
            3 -> returnApp.state = 2
        }
        return returnApp
    }

    @JvmStatic
    fun saveToDb(info: AppInfo?) {
        // A DbException is only printed, so a failed save is not reported to the caller.
        val db = DownloadTaskManager.dbManager
        try {
            db.saveOrUpdate(info)
        } catch (e: DbException) {
            e.printStackTrace()
        }
    }

    fun updateAppInfo(info: AppInfo): AppInfo {
        try {
            if (downloadManager == null) {
                downloadManager = BMDownloadService.getDownloadManager(context)
            }
            // Resumes with a NoopCallback, so no progress reaches this object. The same info is
            // returned.
            downloadManager?.resumeDownload(info, DownloadTaskCallback(NoopCallback(), info))
        } catch (e: DbException) {
            e.printStackTrace()
        }
        return info
    }

    @JvmStatic
    fun delete(value: AppInfo?) {
        if (value == null) return
        // The record is removed first. If the database throws, the method returns with the map and
        // files untouched.
        if (contains(value.appid)) {
            val end = System.currentTimeMillis()
            try {
                if (downloadManager == null) {
                    downloadManager = BMDownloadService.getDownloadManager(context)
                }
                downloadManager?.removeDownload(value) // 清空下载记录
            } catch (e: DbException) {
                Logger.logError("tg", "数据库删除失败:$e")
                e.printStackTrace()
                return
            }
            AppCacheManager.getInstance().remove(value)
            // The state is set to -1 while the entry is still in the map, because updateState
            // looks it up by id.
            updateState(value.appid, -1)
            getAppInfoMap()?.remove(value.appid)
            DownloadFileUtils.deleteDownloadFiles(value.apksavedpath) // 删除apk文件等注册等文件
            EventBus.getDefault().postSticky(AppDeletedEvent(value))
            val redownloadEnd = System.currentTimeMillis()
        }
    }

    //**************************************关于数据库中读取数据中******************************************
    @JvmStatic
    @Synchronized
    fun getAppInfoMap(): MutableMap<Long, AppInfo>? {
        // Synchronized so that only one thread builds the map. It is built even when the manager's
        // list is null, and it is never rebuilt once set.
        if (appInfoMap == null) {
            appInfoMap = ConcurrentHashMap()
            if (downloadManager == null) {
                downloadManager = BMDownloadService.getDownloadManager(context)
            }
            val apps: List<AppInfo>? = downloadManager?.appInfoList

            if (apps != null) {
                for (app in apps) {
                    appInfoMap?.put(app.appid, app)
                }
            }
        }
        return appInfoMap
    }

    @JvmStatic
    fun initialize() {
    }

    //****************************************缓存相关********************************************
    private var cacheStore: CacheManager? = null

    @JvmField
    var packageFlags = ConcurrentHashMap<String, Boolean>()

    @JvmField
    var savePath = AppSettings.accessor.defaultType + "/saveapp"

    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * Ignores every callback. Used where a listener is required but no updates are wanted.
     */
    class NoopCallback : DownloadTaskListener {
        override fun onFinish() {}

        override fun onResponseCode(responseCode: Int) {}

        override fun onProgress(progress: Int) {}

        override fun onStart() {}
    }
}
