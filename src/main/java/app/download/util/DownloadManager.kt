/*
 * Hands out one shared download manager that builds OkHttp requests for three kinds of download
 * and passes each response to a callback class that writes it to disk. Whole-file downloads, into
 * a fixed APK file or into a named file in external storage, go through newly built OkHttp
 * clients. The resumable download uses the manager's own client and sends a Range header that
 * starts at the current file length. The client passed to getOrCreate takes effect only on the
 * call that creates the instance, and task downloads are handed to DownloadTask with an entity
 * filled from AppInfo.
 */
package app.download.util

import android.util.Log
import app.download.listener.DownloadListener
import app.download.task.DownloadTask
import app.download.task.TaskEntity
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.downframework.data.entity.AppInfo
import java.io.File
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request

class DownloadManager internal constructor(okHttpClient: OkHttpClient?) {
    /**
     * Used for resumable downloads, tasks and tag cancellation; downloadApk and enqueueDownload
     * build their own clients instead.
     */
    private var client: OkHttpClient? = null
    private var executorFactory: ExecutorFactory
    /**
     * Holds only the latest resumable call, because each call to download overwrites it.
     */
    private var currentCall: Call? = null

    init {
        if (okHttpClient == null) {
            //初始化OkHtttp，设置超时/失败重试
            client = OkHttpClient.Builder()
                .retryOnConnectionFailure(true) // 启用连接失败后重试
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .protocols(listOf(Protocol.HTTP_1_1)) // 尝试仅使用HTTP/1.1
                .build()
        } else {
            client = okHttpClient
        }
        //初始化工作线程
        executorFactory = ExecutorFactory.getDefault()
    }

    fun getExecutor(): Executor? {
        // Returns a new executor on every call rather than a shared one.
        return executorFactory.newExecutor()
    }

    /**
     * 启动下载任务
     */
    fun startTask(
        appInfo: AppInfo,
        filePath: String?,
        fileMd5: String?,
        listener: DownloadListener<*>?
    ): DownloadTask {
        // Reuses the entity already attached to appInfo so task state carries over, and writes it
        // back before the task starts; fileName is filled from the fileMd5 argument and groupName
        // from appInfo.fileMd5.
        val taskEntity: TaskEntity = appInfo.taskEntity ?: TaskEntity()
        taskEntity.url = appInfo.downloadUrl
        taskEntity.filePath = filePath
        taskEntity.fileName = fileMd5
        taskEntity.taskStatus = appInfo.state
        taskEntity.groupName = appInfo.fileMd5
        appInfo.taskEntity = taskEntity
        val task = DownloadTask(client, taskEntity, listener)
        task.start()
        return task
    }

    /**
     * 取消任务
     */
    fun cancelByTag(tag: Any) {
        client?.apply {
            // Queued and running calls are both scanned because a call still waiting in the
            // dispatcher is not yet in the running list; only calls made through this manager's
            // client can be found.
            for (call in dispatcher.queuedCalls()) {
                if (tag == call.request().tag()) {
                    call.cancel()

                }

            }

            for (call in dispatcher.runningCalls()) {
                if (tag == call.request().tag()) {
                    call.cancel()
                }
            }
        }
    }

    /**
     * 下载apk
     */
    fun downloadApk(downloadUrl: String?, listener: Listener?) {
        try {
            // A null URL builds no request, so nothing is enqueued and the listener is never
            // called. A malformed URL makes url() throw IllegalArgumentException, which is
            // reported through onError.
            val request: Request? = downloadUrl?.let {
                Request.Builder()
                    .url(it)
                    .build()
            }
            if (request != null) {
                OkHttpClient().newCall(request).enqueue(ApkDownloadCallback(listener, this))
            }
        } catch (e: IllegalArgumentException) {
            listener?.onError(e.message)
        }
    }

    /**
     * 下载文件到应用外部存储目录
     */
    fun enqueueDownload(
        fileName: String,
        downloadUrl: String?,
        callback: Listener
    ): Call? {
        return try {
            // A null URL is replaced before building. When url() rejects the URL with
            // IllegalArgumentException, null is returned and the callback is never invoked.
            val request = Request.Builder()
                .url(downloadUrl ?: "")
                .build()
            // The returned call lets the caller cancel the download; the callback writes into a
            // freshly recreated file with the given name.
            OkHttpClient().newCall(request).apply {
                enqueue(FileDownloadCallback(callback, this@DownloadManager, fileName))
            }
        } catch (ex: IllegalArgumentException) {
            null
        }
    }

    /**
     * 断点续传下载
     */
    fun download(url: String?, fileName: String, listener: Listener?) {
        try {
            // Resumes a partial file in the download directory, using the file's current length as
            // the start of the requested byte range.
            val downloadDir = getDownloadDir()
            val file = File(downloadDir, fileName)
            //校验文件有效性，不存在可以创建
            if (file.exists()) {
                //判断当前文件创建时长，
                /**
                 * 文件最后修改时间，作为创建时间
                 */
                val createTime = file.lastModified()
                //删除重新创建
                if (System.currentTimeMillis() - createTime > FILE_OUT_TIME) {
                    //删除操作
                    if (file.exists()) {
                        // A file last changed more than FILE_OUT_TIME ago (86,400,000 ms, one day)
                        // is replaced by an empty one, so the range below starts at 0.
                        file.delete()
                    }
                    file.createNewFile()
                }
            } else {
                val parentFile = file.parentFile
                // mkdirs returns false when the directory already exists, hence the exists check
                // first. If neither succeeds, no file is created and the request still asks from
                // byte 0.
                if (parentFile.exists() || parentFile.mkdirs()) {
                    file.createNewFile()
                }
            }
            // For example, a 1,000,000 byte partial file sends "bytes=1000000-". The server may
            // answer 206 with the rest, 200 with the whole file, or 416 if nothing remains, and
            // ResumeDownloadCallback tells these apart.
            val currentLength: Long = if (file.length() <= 0)  0 else file.length()
            val request = Request.Builder()
                .url(url ?: "")
                .header("Connection", "close") // 告知服务器不要保持连接
                .header("Accept-Encoding", "identity") // 防止使用压缩数据传输
                .header("RANGE", "bytes=$currentLength-")
                .build()
            currentCall = client?.newCall(request)
            // resumeFrom is passed so the callback can append after the bytes already on disk.
            currentCall?.enqueue(ResumeDownloadCallback(listener, downloadDir, fileName, currentLength))
        } catch (e: IllegalArgumentException) {
            listener?.onError(e.message)
        } catch (e: IOException) {
            listener?.onError(e.message)
        }
    }


    /**
     * 创建下载文件
     */
    fun createApkFile(): File? {
        // Always deletes and recreates the same fixed-name file, so each APK download replaces the
        // previous one; null means creation failed.
        val downloadDir = getDownloadDir()
        val file = File(downloadDir, "hg.apk")
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return file
    }

    /**
     * Follows the same delete-and-recreate rule, but in the root of the app's external files
     * directory rather than the download subdirectory; returns null on an IOException.
     */
    private fun getExternalFile(fileName: String): File? {
        val directory = BaseApplication.getBaseApplication()
            .getExternalFilesDir(null)
        val filepath = directory?.path
        val file = File(filepath, fileName)
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return file
    }

    interface Listener {
        fun onSuccess(file: File?)
        fun onError(msg: String?)
        fun onProgress(currentLength: Long, totalLength: Long, progress: Int)
    }

    companion object {
        /**
         * One day in milliseconds: 60 * 60 * 24 * 1000 = 86,400,000.
         */
        private const val FILE_OUT_TIME = 60 * 60 * 24 * 1000.toLong()
        private const val TIMEOUT_MILLIS: Long = 10 * 1000

        //单例
        @Volatile
        private var instance: DownloadManager? = null

        public fun getCachedInstance(): DownloadManager? {
            return instance
        }

        private fun setInstance(manager: DownloadManager?) {
            instance = manager
        }

        @JvmStatic
        fun getInstance(): DownloadManager? {
            return getOrCreate(null)
        }

        /**
         * Gives code outside the instance access to the private getExternalFile.
         */
        fun resolveFile(manager: DownloadManager, fileName: String): File? {
            return manager.getExternalFile(fileName)
        }


        /**
         * Double-checked locking on the class object with a volatile field. The unlocked check
         * skips the lock once an instance exists, and the locked check keeps two threads from both
         * creating one.
         */
        fun getOrCreate(client: OkHttpClient?): DownloadManager? {
            if (getCachedInstance() == null) {
                synchronized(DownloadManager::class.java) {
                    if (getCachedInstance() == null) {
                        setInstance(DownloadManager(client))
                    }
                }
            }
            return getCachedInstance()
        }

        /**
         * Creates the directory if it is missing and returns its path with a trailing slash; a
         * failed mkdirs is not reported, and only a success is logged.
         */
        fun getDownloadDir(): String {
            val path: String =
                BaseApplication.getBaseApplication().getExternalFilesDir(null)?.absolutePath + "/okhttp/download/"
            val file = File(path)
            if (!file.exists()) {
                if (file.mkdirs()) {
                    Log.d("DownloadTask", "create file dir success")
                }
            }
            return path
        }
    }
}
