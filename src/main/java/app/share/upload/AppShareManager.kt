/*
 * Uploads a shared app's APK, icon and screenshots to OSS and keeps a database row (AppShareInfo)
 * for the package and current user in step with each upload. uploadApk creates or reuses the row
 * and starts a resumable upload. It stores the task in uploadTasks so pauseUpload and cancelUpload
 * can find it by package name. The callbacks set the row's status (1 while uploading, 2 when
 * paused, 3 when done) and post the row over EventBus. Screenshots are compressed with Luban and
 * uploaded one at a time, each ImageUploadCallback starting the next until the list ends.
 * shareInfoDao is only set in getInstance, so that call must come first; until then every
 * null-safe query here does nothing.
 */
package app.share.upload

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.bamenshenqi.greendaolib.bean.AppShareInfo
import com.bamenshenqi.greendaolib.db.AppShareInfoDao
import com.bamenshenqi.greendaolib.db.BamenDBManager
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.FileUpload
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.bamenshenqi.appcenter.data.event.AppIconUpdateEvent
import com.torvenix.bamenshenqi.appcenter.data.event.UploadFailEvent

import appcenter.vip.text.ImageEncoder
import app.common.HashUtil
import app.config.AppConfig
import app.download.task.ListUtils
import app.download.util.SystemUserCache
import app.settings.AppSettings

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

import java.io.File
import java.util.UUID

import org.greenrobot.eventbus.EventBus

import top.zibin.luban.Luban

/**
 * Only getInstance in the companion object calls this constructor.
 */
class AppShareManager private constructor() {
    /**
     * Keyed by package name, so a second uploadApk for the same package replaces the earlier task
     * in the map.
     */
    var uploadTasks: MutableMap<String, OSSAsyncTask<ResumableUploadResult>> = HashMap()


    /**
     * Empties the shared screenshot-key list. Call it before a new screenshot series, because
     * ImageUploadCallback stores this whole list on the row, so keys from an earlier series would
     * be saved with the next one.
     */
    fun clearUploadedKeys() {
        uploadedImgKeys.clear()
    }


    /**
     * Does nothing unless a task is recorded for the package and a row exists for the current
     * user. Because uploadApk turns off deletion on cancel, the uploaded parts are kept and a
     * later uploadApk with the same record directory can resume.
     */
    fun pauseUpload(packageName: String?) {
        val uploadTask = uploadTasks[packageName]
        uploadTask?.let {
            // Rows are found by package name plus user id, falling back to AppConfig.PRIORITY_P
            // when no user is cached. greenDAO's unique() returns null when nothing matches.
            val firstShareInfo = shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getCurrentUser()?.id ?: AppConfig.PRIORITY_P.toLong()))?.unique()
            firstShareInfo?. let {
                firstShareInfo.setStatus(2)
                shareInfoDao?.update(firstShareInfo)
                uploadTask.cancel()
                // The row itself is posted, so subscribers read the new status 2 from it.
                EventBus.getDefault().post(firstShareInfo)
            }
        }
    }

    /**
     * Private, but the nested callback classes reach it through their manager reference.
     */
    private val uploadedImgKeys: MutableList<String> = ArrayList()


    /**
     * Writes or refreshes the row before starting the transfer, so status is already 1 when the
     * first progress event arrives.
     */
    fun uploadApk(bucket:String?,
                  objectKey: String?,
                  oss: OSS,
                  apkInfo: ApkListBean,
                  appId: Long,
                  features: String?,
                  introduction: String?,
                  imagePathList: MutableList<String>?) {
        /** OSS会使用这个目录记录上传进度 */
        val ossUploadRecordPath =  "${AppSettings.accessor.getDefaultType()}/bmupload/oss_record/"
        // The resumable upload keeps its progress records in this directory, so it must exist
        // before the request is built.
        val recordDir = File(ossUploadRecordPath)
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }
        // Same package and user lookup as in the other methods.
        val firstShareInfo = shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName()),
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getCurrentUser()?.id ?: AppConfig.PRIORITY_P.toLong()))?.unique()
        // Only a first upload fills in all fields, including the icon bytes and identification.
        if (firstShareInfo == null) {
            val shareInfo = AppShareInfo()
            shareInfo.appId = appId
            shareInfo.apkObjectKey= objectKey
            shareInfo.signature= apkInfo.getMd5()
            shareInfo.status= 1
            shareInfo.name= apkInfo.getName()
            shareInfo.packageName=  apkInfo.getPackageName()
            shareInfo.userId = SystemUserCache.getCurrentUser()?.id ?: AppConfig.PRIORITY_P.toLong()
            shareInfo.updatePackageVersion= apkInfo.getAppVersion()
            shareInfo.updatePackageVersionCode= apkInfo.getAppVersionCode().toString()
            shareInfo.icon=    ImageEncoder.drawableToBytes(apkInfo.getIcon())
            shareInfo.identification= HashUtil.hash(apkInfo.getPackageName()+  apkInfo.getAppVersionCode()+  apkInfo.getAppSize()+ SystemUserCache.getCurrentUser()?.id)
            shareInfo.updatePackageSize=   apkInfo.getAppSize()
            shareInfo.features= features
            shareInfo.introduction= introduction
            shareInfo.localImgPaths=    imagePathList
            shareInfoDao?.insert(shareInfo)
        } else {
            // An existing row only gets its status reset to 1. Its object key, features,
            // introduction and image paths stay as they were first saved.
            firstShareInfo.status= 1
            shareInfoDao?.update(firstShareInfo)
        }
        // These are kept per upload so that only the first progress message of this upload is
        // flagged with setOnce(true).
        var firstReport = true
        // Stored in whole seconds, so updates are throttled by clock second and not by an exact
        // one-second interval.
        var lastReportTime = 0L
        val apkRequest = ResumableUploadRequest(bucket,
                objectKey, apkInfo.getPath(), ossUploadRecordPath)
        apkRequest.setProgressCallback(OSSProgressCallback<ResumableUploadRequest> { _, currentSize, totalSize ->
            if (System.currentTimeMillis() / 1000 - lastReportTime >= 1) {
                lastReportTime = System.currentTimeMillis() / 1000
                // The multiplication is done in Long before dividing. For example 2,500,000 of
                // 10,000,000 bytes gives 25.
                val progress = (100 * currentSize / totalSize).toInt()
                val uploadMessage = UploadMessage()
                uploadMessage.setLocalFile(apkInfo.getPath())
                uploadMessage.setProgress(progress)
                uploadMessage.setOnce(firstReport)
                firstReport = false
                uploadMessage.setObjectKey(objectKey)
                uploadMessage.setCurrentSize(currentSize)
                uploadMessage.setIdentification(HashUtil.hash(apkInfo.getPackageName()+  apkInfo.getAppVersionCode()+  apkInfo.getAppSize()+ SystemUserCache.getCurrentUser()?.id))
                EventBus.getDefault().post(uploadMessage)
            }
        })
        // Keeps the uploaded parts when cancelled, which pauseUpload relies on to resume later.
        apkRequest.setDeleteUploadOnCancelling(false)
        val completedCallback = ApkUploadCallback(apkInfo, this)
        val apkTask = oss.asyncResumableUpload(apkRequest, completedCallback)
        // Stored only after the task starts, so pause or cancel before this point finds no task.
        uploadTasks[apkInfo.getPackageName()] = apkTask
    }

    /**
     * Unlike pauseUpload, this deletes the row and posts no event, so subscribers are not told of
     * the change.
     */
    fun cancelUpload(packageName: String?) {
        val uploadTask = uploadTasks[packageName]
        uploadTask?.let {
            val firstShareInfo = shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getCurrentUser()?.id ?: AppConfig.PRIORITY_P.toLong()))?.unique()
            firstShareInfo?. let {
                shareInfoDao?.delete(firstShareInfo)
                uploadTask.cancel()
            }
        }
    }
    /**
     * Uploads the drawable's encoded bytes under fileDir/<random uuid>.jpg. IconUploadCallback
     * then records the key on the row.
     */
    fun uploadIcon(bucket: String?, fileDir: String?, oss: OSS, drawable: Drawable?, packageName: String?) {
        val randomFileName = UUID.randomUUID().toString() + ".jpg"
        val icon = PutObjectRequest(bucket,  "$fileDir/$randomFileName",
                ImageEncoder.drawableToBytes(drawable))

        icon.setProgressCallback { _, currentSize, totalSize ->
            val progress = 100 * currentSize / totalSize
        }
        val completedCallback = IconUploadCallback(packageName)
        oss.asyncPutObject(icon, completedCallback)
    }

    /**
     * Compresses the file with Luban on an io thread, then starts the upload from the main thread.
     * On success the key is written to the row and an AppIconUpdateEvent is posted instead of the
     * row.
     */
    @SuppressLint("CheckResult")
    fun compressAndUploadIcon(bucket: String?, fileDir: String?, oss: OSS, iconPath: String?, packageName: String?,context: Context?) {
        Flowable.just(File(iconPath))
                .observeOn(Schedulers.io())
                .map { Luban.with(context).load(it).get() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val randomFileName = UUID.randomUUID().toString() + ".jpg"
                    val icon = PutObjectRequest(bucket,  "$fileDir/$randomFileName", it.path)

                    icon.setProgressCallback { _, currentSize, totalSize ->
                        val progress = (100 * currentSize / totalSize)
                    }
                    // The key is saved on the row only if a row exists for this package and the
                    // current user.
                    oss.asyncPutObject(icon, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                            val firstShareInfo = shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getCurrentUser()?.id ?: AppConfig.PRIORITY_P.toLong()))?.unique()
                            if (!ListUtils.isNull(firstShareInfo)) {
                                firstShareInfo?.uploadImgIcon = request?.objectKey
                                shareInfoDao?.update(firstShareInfo)
                                EventBus.getDefault().post(request?.objectKey?.let { it1 -> AppIconUpdateEvent(it1) })
                            }
                        }

                        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?,
                                       serviceException: ServiceException?) {
                            clientException?.printStackTrace()
                            serviceException?.printStackTrace()
                        }
                    })
                }, { it.printStackTrace() })
    }

    /**
     * Uploads pathList[position] only. It records position in fileUpload so ImageUploadCallback
     * can work out the next index and continue the chain.
     */
    @SuppressLint("CheckResult")
    fun uploadImages(context: Context, bucket: String?, fileDir: String?, oss: OSS,
                     pathList: MutableList<String>, imagePath: String?,
                     uploadedImgKeys: MutableList<String>?, position: Int, fileUpload: FileUpload, packageName: String) {
        fileUpload.setIndex(position)
        Flowable.just(File(imagePath))
                .observeOn(Schedulers.io())
                .map { Luban.with(context).load(it).get() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val compressedPath = it.path
                    val randomFileName = UUID.randomUUID().toString() + ".jpg"
                    // Starts with "/" because uploadSingleImage appends it directly to fileDir,
                    // giving fileDir/<uuid>.jpg.
                    val objectKey =  "/$randomFileName"
                    uploadSingleImage(context, bucket, fileDir, objectKey, compressedPath, oss,
                            fileUpload,
                            pathList, uploadedImgKeys, packageName)
                }, {
                    // A failed compression posts UploadFailEvent, and no later images in the list
                    // are tried.
                    EventBus.getDefault().post(UploadFailEvent())
                    it.printStackTrace()
                })
    }


    /**
     * 上传单个图片
     */
    private fun uploadSingleImage(context: Context, bucket: String?, fileDir: String?, objectKey: String?, compressedPath: String, ossAsyncTask: OSS,
                                  fileUpload: FileUpload,
                                  imagePathList: MutableList<String>, uploadedImgKeys: MutableList<String>?, packageName: String) {
        val image = PutObjectRequest(  bucket,
                "$fileDir$objectKey", compressedPath)
        image.setProgressCallback { _, currentSize, totalSize ->
            val progress = 100 * currentSize / totalSize
        }
        // The callback carries every argument the next uploadImages call needs.
        val complet = ImageUploadCallback(fileUpload, imagePathList, this, context, bucket, fileDir, ossAsyncTask, uploadedImgKeys, packageName)
        ossAsyncTask.asyncPutObject(image, complet)
    }

    /**
     * Success sets status 3. Failure goes through pauseUpload, so a failed APK ends up with status
     * 2 and its task cancelled.
     */
    class ApkUploadCallback(private val apkInfo: ApkListBean, private val manager: AppShareManager) : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
        override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) {
            val firstShareInfo = shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName()),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getCurrentUser()?.id ?: AppConfig.PRIORITY_P.toLong()))?.unique()
            firstShareInfo?.let {
                firstShareInfo.status= 3
                shareInfoDao?.update(firstShareInfo)
                EventBus.getDefault().post(firstShareInfo)
            }
        }

        override fun onFailure(request: ResumableUploadRequest?, clientException: ClientException?,
                       serviceException: ServiceException?) {
            /**
             * 上传失败时暂停
             */
            manager.pauseUpload(apkInfo.getPackageName())
        }
    }

    /**
     * Saves the icon key in every case but posts the row only when status is already 3, that is
     * when the APK finished first.
     */
    class IconUploadCallback(private val packageName: String?) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            val firstShareInfo = shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getCurrentUser()?.id ?: AppConfig.PRIORITY_P.toLong()))?.unique()
            firstShareInfo?.uploadImgIcon = request?.objectKey
            firstShareInfo?.let { shareInfoDao?.update(it) }
            if (firstShareInfo != null && firstShareInfo.status== 3) {
                EventBus.getDefault().post(firstShareInfo)
            }
        }

        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?,
                       serviceException: ServiceException?) {
            clientException?.printStackTrace()
            serviceException?.printStackTrace()
        }
    }

    /**
     * Drives the screenshot chain. Each success either starts the next image or, after the last
     * one, finishes the row.
     */
    class ImageUploadCallback(private val fileUpload: FileUpload, private val imagePathList: MutableList<String>,
                              private val manager: AppShareManager, private val context: Context,
                              private val bucket: String?, private val fileDir: String?, private val ossAsyncTask: OSS,
                              private val uploadedImgKeys: MutableList<String>?, private val packageName: String) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            // For a list of 3, finishing index 0 gives position 1, and 3 > 1 starts pathList[1].
            // Finishing index 2 gives 3, which ends the chain.
            val position = fileUpload.getIndex() + 1
            val objectKey = request?.objectKey
            objectKey?.let {
                // Each key goes into the manager's shared list, not the list passed in.
                manager.uploadedImgKeys.add(it)
            }
            if (imagePathList.size > position) {
                /**递归上传下一张图片，直到没有下一张*/
                manager.uploadImages(context, bucket, fileDir, ossAsyncTask, imagePathList, imagePathList[position], uploadedImgKeys, position, fileUpload,
                        packageName)
            } else {
                val firstShareInfo = shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getCurrentUser()?.id ?: AppConfig.PRIORITY_P.toLong()))?.unique()
                firstShareInfo?.let {
                    // Keys passed in by the caller are added after the ones collected in this
                    // series.
                    uploadedImgKeys?.takeIf { it.isNotEmpty() }?.let {
                        manager.uploadedImgKeys.addAll(it)
                    }
                    // The row is given the manager's own list object, the same one
                    // clearUploadedKeys empties.
                    firstShareInfo.uploadImgKeys = manager.uploadedImgKeys
                    firstShareInfo.imgBucket=     bucket
                    firstShareInfo.imgUploadOver = true
                    // Finishing the images also sets status 3 and imgUploadOver on the row.
                    firstShareInfo.status =  3
                    shareInfoDao?.update(firstShareInfo)
                    EventBus.getDefault().post(firstShareInfo)
                }
            }
        }

        /**
         * A failed image ends the chain, so later images are not uploaded and the row is left
         * unchanged.
         */
        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?,
                       serviceException: ServiceException?) {
            EventBus.getDefault().post(UploadFailEvent())
            clientException?.printStackTrace()
            serviceException?.printStackTrace()
        }
    }

    /**
     * The first getInstance call creates the manager and loads the DAO from BamenDBManager. The
     * nested callbacks read shareInfoDao from here.
     */
    companion object {
        private var instance: AppShareManager? = null
        var shareInfoDao: AppShareInfoDao? = null
        fun getInstance(): AppShareManager? {
            if (instance == null) {
                instance = AppShareManager()
                shareInfoDao = BamenDBManager.getInstance().getDaoSession().appShareInfoDao
            }
            return instance
        }
    }

}
