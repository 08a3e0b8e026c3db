/*
 * Uploads a shared APK, its screenshots and its icon to an OSS bucket, and keeps one AppShareInfo
 * row per package and current user in the local database in step with each upload. Changes are
 * announced over EventBus. uploadApk writes or refreshes the row with status 1 and starts a
 * resumable upload. Progress is posted as UploadMessage, and the task is kept in uploadTasks by
 * package name so cancelUpload and removeUpload can find it. Images go one at a time: uploadFiles
 * compresses, uploadNextFile puts, and ImageUploadCallback records the key and calls uploadFiles
 * for the next index. getInstance must run first, because it fills appShareInfoDao, which every
 * lookup and write here goes through.
 */
package app.share.upload

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.common.HashUtil
import app.config.AppConfig
import app.download.task.ListUtils
import app.download.util.SystemUserCache
import app.settings.AppSettings
import appcenter.vip.text.ImageEncoder
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.bamenshenqi.greendaolib.bean.AppShareInfo
import com.bamenshenqi.greendaolib.db.AppShareInfoDao
import com.bamenshenqi.greendaolib.db.AppShareInfoDao.Properties
import com.bamenshenqi.greendaolib.db.BamenDBManager
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.FileUpload
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.bamenshenqi.appcenter.data.event.AppIconUpdateEvent
import com.torvenix.bamenshenqi.appcenter.data.event.UploadFailEvent
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.UUID

/**
 * 完成共享包上传动作
 */
class ShareUploader() {


    /**
     * Holds the shared instance and the DAO. The DAO sits here so that the nested callback
     * classes, which have no outer instance, can reach it directly.
     */
    companion object {
        private var instance: ShareUploader? = null

        /**
         * Creates the single uploader lazily on first call and binds appShareInfoDao from the
         * database session in the same step. The return type is nullable, but the method returns a
         * non-null instance once the block has run.
         */
        fun getInstance(): ShareUploader? {
            if (null == instance) {
                appShareInfoDao = BamenDBManager.getInstance().daoSession.appShareInfoDao
                instance = ShareUploader()
            }
            return instance
        }

        /**
         * Set only by getInstance. Until then it is null, and every ?. query, insert, update and
         * delete in this class is skipped without error.
         */
        var appShareInfoDao: AppShareInfoDao? = null

        /**
         * 监听上传到oss的进度
         *
         * @param currentSize 已经上传的字节数
         * @param totalSize   总字节数
         */
        fun onImageProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            val progress = 100 * currentSize / totalSize
        }

        /**
         * 监听上传到oss的进度
         *
         * @param currentSize 已经上传的字节数
         * @param totalSize   总字节数
         */
        fun onFileProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            val progress = 100 * currentSize / totalSize

        }

        /**
         * 监听上传到oss的进度
         *
         * @param currentSize 已经上传的字节数
         * @param totalSize   总字节数
         */
        fun onIconProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            val progress = 100 * currentSize / totalSize
        }


    }

    /**
     * Running APK uploads, keyed by package name. A second upload of the same package replaces the
     * earlier entry. Entries stay in the map after the task finishes or is cancelled.
     */
    private var uploadTasks: MutableMap<String, OSSAsyncTask<ResumableUploadResult>> = HashMap()


    /**
     * Object keys of uploaded images, appended by ImageUploadCallback in upload order. When a
     * batch ends, the whole list is written to the record.
     */
    private val uploadedImageKeys = ArrayList<String>()


    fun getUploadTasks(): MutableMap<String, OSSAsyncTask<ResumableUploadResult>> {
        return uploadTasks
    }

    /**
     * After a replacement, cancelUpload and removeUpload look tasks up only in the new map.
     */
    fun setUploadTasks(uploadTasks: MutableMap<String, OSSAsyncTask<ResumableUploadResult>>) {
        this.uploadTasks = uploadTasks
    }

    /**
     * Keys from an earlier batch stay in the list until this runs, so the next finished batch
     * would store them together with its own keys.
     */
    fun clearUploadedImageKeys() {
        uploadedImageKeys.clear()
    }

    /**
     * Records the APK in the database first and then starts a resumable upload of apkInfo.path to
     * bucketName/objectKey. The record is therefore present before any progress or completion
     * callback looks it up.
     */
    @SuppressLint("SimpleDateFormat")
    fun uploadApk(context: Context?, bucketName: String?, objectKey: String?, oss: OSS, apkInfo: ApkListBean, intro: String?, tags: String?, addedTags: List<String>?) {
        // Passed as the record directory of ResumableUploadRequest, where the SDK keeps the
        // checkpoint it needs to resume a part-finished upload of the same file and key.
        val parentPath = AppSettings.accessor.defaultType + "/bmupload/oss_record/"
        val parent = File(parentPath)
        if (!parent.exists()) {
            parent.mkdirs()
        }

        // The lookup matches package name plus the current user id, falling back to
        // AppConfig.PRIORITY_P when no user is signed in. unique() yields null when no row
        // matches.
        var shareInfo: AppShareInfo? = null
        if (null != appShareInfoDao?.queryBuilder()) {
            shareInfo = appShareInfoDao?.run {
                queryBuilder().where(
                        Properties.PackageName.eq(apkInfo.packageName), Properties.UserId.eq(SystemUserCache.currentUser?.id ?: AppConfig.PRIORITY_P.toLong())).unique()
            }
        }
        // First upload of this package for this user: a full row with status 1 is built and
        // inserted. The upload time is stored twice, as "MM-dd HH:mm" text and as Unix seconds.
        if (null == shareInfo) {
            val formatter = SimpleDateFormat("MM-dd HH:mm")
            shareInfo = AppShareInfo()
            shareInfo.uploadTime = formatter.format(Date())
            shareInfo.uploadTimeLong = System.currentTimeMillis() / 1000
            shareInfo.apkLocalFile = apkInfo.path
            shareInfo.apkObjectKey = objectKey
            shareInfo.apkBucket = bucketName
            shareInfo.packageName = apkInfo.packageName
            shareInfo.signature = apkInfo.md5
            shareInfo.status = 1
            shareInfo.name = apkInfo.name
            shareInfo.version = apkInfo.appVersion
            shareInfo.versionCode = apkInfo.appVersionCode.toString()
            shareInfo.icon = ImageEncoder.encode(apkInfo.icon)
            shareInfo.introduction = intro
            // The hash input is the plain string concatenation of the four values. For example,
            // "com.x" + 12 + 3456 + 7 gives "com.x1234567". With no user signed in, the id part
            // becomes the text "null", whereas userId falls back to PRIORITY_P.
            shareInfo.identification = HashUtil.hash(apkInfo.packageName + apkInfo.appVersionCode+apkInfo.appSize+ SystemUserCache.currentUser?.id)
            shareInfo.size = apkInfo.appSize
            shareInfo.features = tags
            shareInfo.userId = (SystemUserCache.currentUser?.id ?: AppConfig.PRIORITY_P.toLong())
            shareInfo.addedTagList = addedTags
            shareInfo.setSixtyFourSign(0)
            appShareInfoDao?.insert(shareInfo)
        } else {
            // Existing row: only status, upload target, version and size are refreshed. Name,
            // icon, introduction, tags and signature keep their earlier values.
            shareInfo.status = 1
            shareInfo.apkLocalFile = apkInfo.path
            shareInfo.apkObjectKey = objectKey
            shareInfo.apkBucket = bucketName
            shareInfo.version = apkInfo.appVersion
            shareInfo.versionCode = apkInfo.appVersionCode.toString()
            shareInfo.identification = HashUtil.hash(apkInfo.packageName + apkInfo.appVersionCode+apkInfo.appSize+ SystemUserCache.currentUser?.id)
            shareInfo.size = apkInfo.appSize
            appShareInfoDao?.update(shareInfo)
        }

        // Both vars are captured by the progress lambda below. firstReport makes only the first
        // posted UploadMessage carry isOnce = true.
        var firstReport = true
        var lastReportTime = 0L
        val request = ResumableUploadRequest(bucketName, objectKey, apkInfo.path, parentPath)
        request.setProgressCallback(OSSProgressCallback<ResumableUploadRequest> { _, currentSize, totalSize ->
            run {
                val current = System.currentTimeMillis() / 1000
                // Progress is throttled to at most one event per whole second, compared in
                // seconds. Callbacks at 1000.2 s and 1000.9 s both fall in second 1000, so the
                // second is dropped. lastReportTime belongs to this upload, so uploads running at
                // the same time do not throttle each other.
                if (current - lastReportTime < 1)
                    return@run
                lastReportTime = System.currentTimeMillis() / 1000

                // Integer division gives whole percents. For example, 1,500 of 4,000 bytes gives
                // 150000 / 4000 = 37.
                val progress = (100 * currentSize / totalSize).toInt()
                val bean = UploadMessage()
                bean.localFile = apkInfo.path
                bean.progress = progress
                bean.isOnce = firstReport
                firstReport = false
                bean.objectKey = objectKey
                bean.currentSize = currentSize
                // This is the same hash stored on the row, so subscribers can match the message to
                // its record.
                bean.identification = HashUtil.hash(apkInfo.packageName + apkInfo.appVersionCode+apkInfo.appSize+ SystemUserCache.currentUser?.id)
                EventBus.getDefault().post(bean)
            }
        })
        // Parts already uploaded stay on the server when the task is cancelled, so a later request
        // with the same checkpoint directory can continue from them.
        request.setDeleteUploadOnCancelling(false)
        // On success ApkUploadCallback marks the row finished; on failure it routes to
        // cancelUpload.
        val task = oss.asyncResumableUpload(request, ApkUploadCallback(apkInfo, this)
        )
        // cancelUpload and removeUpload find the task again by this package-name key.
        uploadTasks[apkInfo.packageName] = task
    }

    /**
     * Puts one compressed image at objectKey + fileName, where fileName already carries its
     * leading slash. Every argument is handed to ImageUploadCallback so that it can start the next
     * image.
     */
    private fun uploadNextFile(context: Context, bucketName: String?, objectKey: String?, fileName: String,
                               localImageFilePath: String, oss: OSS, fileUpload: FileUpload, pathList: List<String>, packageName: String?, finalTag: String?) {

        // For example, objectKey "shots" and fileName "/abc.jpg" give the object key
        // "shots/abc.jpg".
        val request = PutObjectRequest(bucketName, "$objectKey$fileName", localImageFilePath)
        request.setProgressCallback { request, currentSize, totalSize -> onImageProgress(request, currentSize, totalSize) }
        oss.asyncPutObject(request, ImageUploadCallback(fileUpload, pathList, this, context, bucketName, objectKey, oss, packageName, finalTag))
    }

    /**
     * 批量上传图片
     *
     * @param context      上下文
     * @param bucketName   空间名
     * @param objectKey    key
     * @param oss          oss对象
     * @param pathList     文件路径的list集合
     * @param localPathApk 当前压缩的文件路径
     * @param currentIndex 当前第几个
     * @param fileUpload   对象
     * @param packageName  包名
     */
    @SuppressLint("CheckResult")
    fun uploadFiles(context: Context, bucketName: String?, objectKey: String?, oss: OSS, pathList: List<String>, localPathApk: String?,
                    currentIndex: Int, fileUpload: FileUpload, packageName: String?, finalTag: String?) {
        // The index is stored on the shared FileUpload before the async work starts.
        // ImageUploadCallback reads it back to choose the next path.
        fileUpload.index = currentIndex
        // localPathApk is the image at currentIndex. Compression runs on an io thread, and the put
        // is started from the main thread.
        Flowable.just(File(localPathApk))
                .observeOn(Schedulers.io())
                .map {
                    compressImage(context, it)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val filePaths = pathList
                    val localImageFilePath = it.path
                    // Each image gets a random UUID name, so images in the same folder do not
                    // overwrite each other.
                    val fileName = UUID.randomUUID().toString() + ".jpg"
                    uploadNextFile(context, bucketName, objectKey, "/$fileName", localImageFilePath, oss, fileUpload, filePaths, packageName, finalTag)
                }, {
                    // A compression error posts UploadFailEvent and ends the chain; images after
                    // this index are not uploaded.
                    EventBus.getDefault().post(UploadFailEvent())
                })
    }

    /**
     * 上传应用图标
     *
     * @param icon      应用图标
     * @param packageName 包名
     */
    fun uploadIcon(bucketName: String?, objectKey: String?, oss: OSS, icon: Drawable?, packageName: String?) {
        // The value from ImageEncoder.encode(icon) is given to the request as its upload source.
        // IconUploadCallback then writes the resulting key into both icon fields of the row.
        val fileName = UUID.randomUUID().toString() + ".jpg"
        val request = PutObjectRequest(bucketName, "$objectKey/$fileName", ImageEncoder.encode(icon))
        request.setProgressCallback { request, currentSize, totalSize -> onIconProgress(request, currentSize, totalSize) }
        oss.asyncPutObject(request, IconUploadCallback(packageName))
    }


    /**
     * 压缩并上传应用图标文件
     */
    @SuppressLint("CheckResult")
    fun uploadIconFile(bucketName: String?, objectKey: String?, oss: OSS, apkIcon: String, packageName: String?, context: Context?) {

        // Unlike uploadIcon, this path reads the icon from a file and compresses it first. The key
        // is later stored only in uploadImgIcon. Compression errors are printed and nothing is
        // posted.
        Flowable.just(File(apkIcon))
                .observeOn(Schedulers.io())
                .map {
                    compressIcon(context, it)

                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val localImageFilePath = it.path
                    // Runs on the main thread after compression and starts the put with a fresh
                    // UUID name.
                    uploadImageFile(bucketName, objectKey, oss, packageName, localImageFilePath)
                }, { it.printStackTrace() })
    }

    /**
     * 上传软件图标图片
     *
     * @param objectKey    oss后端的key
     * @param oss          oss客户端
     * @param packageName  包名
     * @param localImageFilePath  图片路径
     * @param bucketName  bucket 桶
     */
    private fun uploadImageFile(bucketName: String?, objectKey: String?, oss: OSS,  packageName: String?,
                                localImageFilePath: String) {
        val fileName = UUID.randomUUID().toString() + ".jpg"
        val request = PutObjectRequest(bucketName, "$objectKey/$fileName", localImageFilePath)
        request.setProgressCallback { request, currentSize, totalSize -> onFileProgress(request, currentSize, totalSize) }

        oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                var data: AppShareInfo? = null
                if (null != appShareInfoDao?.queryBuilder()) {
                    data = appShareInfoDao?.run {
                        queryBuilder().where(
                                Properties.PackageName.eq(packageName), Properties.UserId.eq(SystemUserCache.currentUser?.id ?: AppConfig.PRIORITY_P.toLong())).unique()
                    }
                }
                if (!ListUtils.isNull(data)) {
                    data?.uploadImgIcon = request?.objectKey
                    appShareInfoDao?.update(data)
                    // Status 3 is set by ApkUploadCallback on success, so this post happens only
                    // when the APK upload finished before the icon.
                    if (data?.status == 3) {
                        EventBus.getDefault().post(data)
                    }
                } else {
                    // With no stored record for the package, the value of request.objectKey is sent as
                    // an AppIconUpdateEvent instead.
                    EventBus.getDefault().post(
                            request?.objectKey?.run { AppIconUpdateEvent(this) }
                    )
                }
            }

            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                clientExcepion?.printStackTrace()
                serviceException?.printStackTrace()
            }
        })

    }

    /**
     * Does nothing unless uploadTasks holds a task for the package and a row exists for the
     * current user. It is also the failure path of ApkUploadCallback.
     */
    fun cancelUpload(packageName: String?) {
        val task = uploadTasks[packageName]
        if (task != null) {
            var data: AppShareInfo? = null
            if (null != appShareInfoDao?.queryBuilder()) {
                data = appShareInfoDao?.run {
                    queryBuilder().where(
                            Properties.PackageName.eq(packageName), Properties.UserId.eq(SystemUserCache.currentUser?.id ?: AppConfig.PRIORITY_P.toLong())).unique()
                }
            }
            if (data != null) {
                // Status 2 is written before task.cancel() is called and before the event is posted.
                data.status = 2
                appShareInfoDao?.update(data)
                task.cancel()
                EventBus.getDefault().post(data)
            }
        }
    }

    /**
     * Uses the same lookups as cancelUpload, but leaves the status unchanged and posts no event.
     * The task entry stays in uploadTasks.
     */
    fun removeUpload(packageName: String?, bucketName: String?) {
        val task = uploadTasks[packageName]
        if (task != null) {
            var data: AppShareInfo? = null
            if (null != appShareInfoDao?.queryBuilder()) {
                data = appShareInfoDao?.run {
                    queryBuilder().where(
                            Properties.PackageName.eq(packageName), Properties.UserId.eq(SystemUserCache.currentUser?.id ?: AppConfig.PRIORITY_P.toLong())).unique()
                }
            }
            if (data != null) {
                // The record is deleted only when bucketName is non-empty. task.cancel() is called in
                // either case.
                if (!TextUtils.isEmpty(bucketName)) appShareInfoDao?.delete(data)
                task.cancel()
            }
        }
    }

    /**
     * Luban's get() compresses synchronously, so this is called only inside the io-thread map step
     * of uploadIconFile. compressImage below does the same for uploadFiles.
     */
    private fun compressIcon(context: Context?, file: File): File {
        var file = file
        file = Luban.with(context)
                .load(file)
                .get()
        return file
    }

    private fun compressImage(context: Context, file: File): File {
        var file = file
        file = Luban.with(context)
                .load(file)
                .get()
        return file
    }


   /**
    * Completion handler for the resumable APK upload. It re-reads the row on the callback, because
    * the row may have changed or been deleted since the upload started.
    */
   inner class ApkUploadCallback(private val data: ApkListBean, private val uploader: ShareUploader) : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {

        override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) {
            var shareInfo: AppShareInfo? = null
            if (null != appShareInfoDao?.queryBuilder()) {
                shareInfo = appShareInfoDao?.run {
                    queryBuilder().where(
                            Properties.PackageName.eq(data.packageName), Properties.UserId.eq(SystemUserCache.currentUser?.id ?: AppConfig.PRIORITY_P.toLong())).unique()
                }
            }
            // On success the row becomes status 3 with progress 100 and is posted. If removeUpload
            // deleted the row meanwhile, nothing is written or posted.
            if (shareInfo != null) {
                shareInfo.isApkUploadOver = true
                shareInfo.progress = (100)
                shareInfo.status = (3)
                appShareInfoDao?.update(shareInfo)
                EventBus.getDefault().post(shareInfo)
            }
        }

        override fun onFailure(request: ResumableUploadRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
            uploader.cancelUpload(data.packageName)
        }
    }

     /**
      * Chains the image batch. Each success records the key and, while the next index is in range,
      * starts uploadFiles for it; after the last image it finishes the batch.
      */
     class ImageUploadCallback(private val fileUpload: FileUpload, private val pathList: List<String>,private val uploader: ShareUploader ,
                                       private val context: Context, private val bucketName: String?, private val objectKey: String?
                                       , private val oss: OSS, private val packageName: String?, private val finalTag: String?) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {

            // For example, with three paths, finishing index 2 gives nextIndex 3. Since 3 > 3 is
            // false, the batch finishes instead of continuing.
            val nextIndex = fileUpload.index + 1
            request?.objectKey?.run {
                uploader.uploadedImageKeys.add(this)
            }
            if (pathList.size > nextIndex) {
                uploader.uploadFiles(context, bucketName, objectKey, oss, pathList, pathList[nextIndex], nextIndex, fileUpload, packageName, finalTag)
            } else if (!TextUtils.isEmpty(finalTag)) {
                val data = AppShareInfo()

                data.uploadImgKeys = uploader.uploadedImageKeys
                data.imgBucket = bucketName
                data.isImgUploadOver = true
                data.isApkUploadOver = true
                data.status = 3
                if (data.status == 3) {
                    EventBus.getDefault().post(data)
                }
            } else {
                // Without finalTag, the stored row receives the keys and is marked image-complete.
                // It is posted only if the APK upload has already set status 3.
                var data: AppShareInfo? = null
                if (null != appShareInfoDao?.queryBuilder()) {
                    data = appShareInfoDao?.run {
                        queryBuilder().where(
                                Properties.PackageName.eq(packageName), Properties.UserId.eq(SystemUserCache.currentUser?.id ?: AppConfig.PRIORITY_P.toLong())).unique()
                    }
                }
                if (data != null) {
                    data.uploadImgKeys = uploader.uploadedImageKeys
                    data.imgBucket = bucketName
                    data.isImgUploadOver = true
                    appShareInfoDao?.update(data)
                    if (data.status == 3) {
                        EventBus.getDefault().post(data)
                    }
                }
            }
        }

        /**
         * Any single image failure posts UploadFailEvent and stops the chain at this index.
         */
        override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
            EventBus.getDefault().post(UploadFailEvent())
            clientExcepion?.printStackTrace()
            serviceException?.printStackTrace()
        }
    }
    /**
     * Completion handler for uploadIcon. It only needs the package name, because it reads the key
     * from the finished request.
     */
    class IconUploadCallback(private val packageName: String?) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            var data: AppShareInfo? = null
            if (null != appShareInfoDao?.queryBuilder()) {
                data = appShareInfoDao?.run {
                    queryBuilder().where(
                            Properties.PackageName.eq(packageName), Properties.UserId.eq(SystemUserCache.currentUser?.id ?: AppConfig.PRIORITY_P.toLong())).unique()
                }
            }
            // Both icon fields receive the same value from request.objectKey.
            data?.httpAppIcon = request?.objectKey
            data?.uploadImgIcon = request?.objectKey
            if (data != null) appShareInfoDao?.update(
                data
            )
            // The row is posted only when the APK upload has already reached status 3.
            if (data?.status == 3) {
                EventBus.getDefault().post(data)
            }
        }

        /**
         * Failures are only printed, and the row keeps its earlier icon fields.
         */
        override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
            clientExcepion?.printStackTrace()
            serviceException?.printStackTrace()
        }
    }
}
