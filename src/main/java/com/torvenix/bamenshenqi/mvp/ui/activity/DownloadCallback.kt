/*
 * Listens to a DownloadManager transfer of an update package. When forceUpdateState is "1",
 * progress goes to the activity's handler; otherwise it updates a notification at `position`. On
 * success, the file goes to MainVM's apkFile LiveData if isWifiUpdateReady is set. If not, the
 * update dialog is dismissed, the file is made readable, the package installer is opened and the
 * activity finishes. On error, the notification is cancelled and a retry dialog is shown. The
 * companion's restartDownload uses that same retry dialog when there is no network.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.bootstrap.MainHandler
import app.common.EventTracker
import app.download.util.DownloadManager
import app.notify.NotificationHelper
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion.VersionInfo
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.vm.MainVM
import java.io.File
import java.io.IOException

internal class DownloadCallback(
    private val info: VersionInfo?,
    private val activity: MainActivity,
    private val notificationBuilder: Notification.Builder,
    private val helper: NotificationHelper,
    private val position: Int,
    private val context: Context,
    private val downloadUrl: String?
) : DownloadManager.Listener {

    override fun onProgress(currentSize: Long, totalSize: Long, progress: Int) {
        // If info is null, toString() yields "null", so only an explicit "1" takes the handler
        // path.
        if (TextUtils.equals("1", info?.forceUpdateState.toString())) {
            val message: Message = Message.obtain()
            message.what = MainHandler.getMsgResult()
            message.obj = progress
            activity.getHandler()?.sendMessage(message)
        } else {
            // Uses byte counts for the bar, with totalSize as the maximum and currentSize as the
            // current value.
            notificationBuilder.setProgress(totalSize.toInt(), currentSize.toInt(), false)
            helper.showNotification(position, notificationBuilder)
        }
    }

    override fun onSuccess(file: File?) {
        EventTracker.trackEventWithLabel(activity, "点击强更", "下载成功")
        // Removes the progress notification that onProgress kept updating under the same id.
        helper.cancelNotification(position)
        if (activity.isWifiUpdateReady) {
            val mainVM: MainVM? = activity.mainVM
            if (mainVM != null) {
                val apkFile: MutableLiveData<File>? = mainVM.apkFile
                // postValue lets this run off the main thread. The posted file may be null.
                apkFile?.postValue(file)
            }
        } else {
            val updateDialog: DialogFragment? = activity.getUpdateDialog()
            updateDialog?.dismissAllowingStateLoss()

            //修改权限，否则无法安装
            val commands: Array<String?> =
                arrayOf<String?>("chmod", "644", file?.getAbsolutePath())
            try {
                // Sets mode 644 so the installer process can read the APK. The process is not
                // awaited, and a launch failure is only printed.
                ProcessBuilder(*commands).start()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val intent: Intent = Intent()
            intent.setAction("android.intent.action.VIEW")
            intent.addCategory("android.intent.category.DEFAULT")
            // Lets the app that receives the intent open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                .or(Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
            val apkUri: Uri?
            //判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 通过FileProvider创建一个content类型的Uri
                apkUri = if (file != null) {
                    FileProvider.getUriForFile(
                        context,
                        activity.getPackageName() + ".FileProvider", file
                    )
                } else {
                    null
                }
            } else {
                apkUri = Uri.fromFile(file)
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            activity.startActivity(intent)
            // The activity is closed once the installer has been started.
            activity.finish()
        }
    }

    override fun onError(error: String?) {
        EventTracker.trackEventWithLabel(activity, "点击强更", "下载失败：" + error)
        helper.cancelNotification(position)
        // Shows the dialog on the UI thread. The fourth argument is true unless forceUpdateState
        // is "1".
        activity.runOnUiThread(Runnable {
            activity.showRetryDialog(
                context,
                activity.getString(R.string.down_fail_hint),
                info,
                !TextUtils.equals("1", info?.forceUpdateState.toString()),
                downloadUrl
            )
        })
    }

    companion object {
        /**
         * Retries a failed update download, or shows the retry dialog again when the network is
         * unavailable.
         */
        fun restartDownload(
            activity: MainActivity,
            context: Context,
            info: VersionInfo?,
            downloadUrl: String?
        ) {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                val instance: DownloadManager? = DownloadManager.getInstance()
                // Recreates the APK target file before starting the new download.
                instance?.createApkFile()
                activity.downloadApkFromDialog(context, info, downloadUrl)
            } else {
                val hint: String = activity.getString(R.string.down_fail_hint)
                activity.showRetryDialog(
                    context,
                    hint,
                    info,
                    !TextUtils.equals("1", info?.forceUpdateState.toString()),
                    downloadUrl
                )
            }
        }
    }
}
