/*
 * Backs an app detail screen. Each public method launches a coroutine in viewModelScope, collects
 * a flow from a lazily created AppRepo, and pushes the result to one of the LiveData fields with
 * postValue. Most failures are printed, and an ApiException with a non-empty errorMsg is also
 * shown as a toast. loadAppInfo runs two requests in parallel and merges them into one
 * GameInfoEntity before posting, while checkForUpdates writes to a cache entry instead of
 * LiveData. showDownload32Dialog drives a dialog that downloads a plugin apk after a storage
 * permission grant and then opens the package installer.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.permission.StoragePermission
import app.common.ToastUtils
import app.download.util.CacheManager
import app.download.util.DownloadManager
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.CommonActivityInfo
import com.torvenix.bamenshenqi.basecommons.bean.GameInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.ShareInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.basecommons.weight.DownloadPlugDialog
import com.torvenix.downframework.utils.Plug32Utils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

class AppDetailVM : BaseViewModel() {
    /**
     * Taken once at construction and used as the toast context in the error handlers.
     */
    val application: Application = BaseApplication.instance()
    val gameInfo = MutableLiveData<GameInfoEntity>()
    val shareInfo = MutableLiveData<ShareInfoEntity>()
    /**
     * Set to true after collect succeeds and to false after cancelCollect succeeds; a failure
     * posts nothing, so observers keep the last state.
     */
    val collectState = MutableLiveData<Boolean>()
    /**
     * Both requestNewGameAppointment and cancelNewGameAppointment post Unit here, so the value
     * alone does not say which call succeeded.
     */
    val newGameAppointmentState = MutableLiveData<Unit>()
    val activityInfo = MutableLiveData<CommonActivityInfo>()
    /**
     * Created on the first method call that touches it.
     */
    private val repo by lazy { AppRepo() }

    /**
     * 标记已读
     */
    fun setMsgReadIdState(map: MutableMap<String, Any>) {
        // Emitted values are discarded; errors go to showError from BaseViewModel.
        viewModelScope.launch {
            repo.setMsgReadIdState(map)
                .catch { showError(it) }
                .collect {}
        }
    }

    fun cancelNewGameAppointment(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getNewGameAppointmentCancel(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(application, it.errorMsg)
                    } else {
                        ToastUtils.showToast("系统繁忙，请稍后重试")
                    }
                }
                .collect { newGameAppointmentState.postValue(Unit) }
        }
    }

    fun checkForUpdates(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.getModUpdate(map).catch {
                it.printStackTrace()
                // On failure the cache key is overwritten with an empty string, so update info
                // stored by an earlier successful call does not remain.
                CacheManager.get(BaseApplication.instance()).put("mod_32_download_info", "")
            }.collect {
                CacheManager.get(BaseApplication.instance()).putObject("mod_32_download_info", it)
            }
        }
    }

    fun collect(map: Map<String, String>) {
        viewModelScope.launch {
            repo.collectApp(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(application, it.errorMsg)
                    }
                }
                .collect { collectState.postValue(true) }
        }
    }

    fun requestNewGameAppointment(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getNewGameAppointment(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(application, it.errorMsg)
                    } else {
                        ToastUtils.showToast("系统繁忙，请稍后重试")
                    }
                }
                .collect { newGameAppointmentState.postValue(Unit) }
        }
    }

    fun requestShareInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getShareInfo(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(application, it.errorMsg)
                    }
                    // Posting null on failure lets observers see that the request ended without
                    // data.
                    shareInfo.postValue(null)
                }
                .collect { shareInfo.postValue(it) }
        }
    }

    fun getNoticeUnreadList(map: Map<String, String>) {
        viewModelScope.launch {
            // Results of getVipCustomerInfo go to activityInfo; errors are only printed, so
            // observers get nothing on failure.
            repo.getVipCustomerInfo(map)
                .catch { it.printStackTrace() }
                .collect { activityInfo.postValue(it) }
        }
    }

    fun loadAppInfo(map: Map<String, String>, surroundMap: Map<String, String>) {
        viewModelScope.launch {
            // Shared by both async blocks, which set different fields, so the writes do not
            // overwrite each other.
            val data = GameInfoEntity()
            withContext(Dispatchers.IO) {
                val notPerimeter = async {
                    repo.getByIdAppDetailsInfo(map)
                        .catch { it.printStackTrace() }
                        .collect {
                            // With status 1 the payload from data() is stored; any other status is
                            // kept as text (3 becomes "3") and appInfo stays unset.
                            if (it.status == 1) {
                                data.appInfo = it.data()
                            } else {
                                data.status = it.status.toString()
                            }
                        }
                }
                val perimeter = async {
                    // toMutableMap passes a copy, so the caller's map is not the one handed to the
                    // repo.
                    repo.getSurroundInfo(surroundMap.toMutableMap())
                        .catch { it.printStackTrace() }
                        .collect { data.peripheralInfo = it }
                }
                // Both are awaited before withContext returns, so gameInfo is posted once, after
                // both requests finished or failed; a failed request just leaves its fields empty.
                notPerimeter.await()
                perimeter.await()
            }
            gameInfo.postValue(data)
        }
    }

    fun cancelCollect(map: Map<String, String>) {
        viewModelScope.launch {
            // Same handling as collect, posting false on success.
            repo.cancelCollect(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(application, it.errorMsg)
                    }
                }
                .collect { collectState.postValue(false) }
        }
    }

    /**
     * 显示32位插件下载框
     */
    fun showDownload32Dialog(activity: Activity, downloadUrl: String?, state: Int, version: String?, startPlug: () -> Unit) {
        // Captured by the listeners below to ignore repeated taps while a download runs; only
        // onSuccess clears it.
        var isDownloading32 = false
        val dialog = DownloadPlugDialog.FACTORY.create(activity, state, version).apply {
            // Cancel skips the download, closes the dialog and continues with startPlug.
            cancelListener = View.OnClickListener {
                dismiss()
                startPlug.invoke()
            }

            confirmListener = View.OnClickListener {
                // A null or empty URL stops here with a toast, before any permission request.
                if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtils.showToast(activity, "下载链接错误")
                    return@OnClickListener
                }
                StoragePermission.requestAllFilesAccess(activity, {
                    // 防止重复点击
                    if (isDownloading32) {
                        return@requestAllFilesAccess
                    }
                    isDownloading32 = true
                    // The file name comes from the remote version code, e.g. 5 gives "jb32_5.apk".
                    val versionCode = Plug32Utils.getInstance().getRemoteVersionCode(activity)
                    val name = "jb32_$versionCode.apk"
                    DownloadManager.getInstance()?.enqueueDownload(name, downloadUrl, object : DownloadManager.Listener {
                        override fun onError(message: String?) {
                            // The callbacks may arrive off the main thread, so dialog changes are
                            // posted with runOnUiThread.
                            activity.runOnUiThread {
                                this@apply.dismiss()
                            }
                        }
                        override fun onProgress(bytesRead: Long, contentLength: Long, progress: Int) {
                            activity.runOnUiThread {
                                // The progress value is passed to the dialog together with state
                                // 2.
                                this@apply.updateProgress(2, progress)
                            }
                        }

                        override fun onSuccess(file: File?) {
                            activity.runOnUiThread {
                                try {
                                    // chmod 644 leaves the file readable by other apps such as the
                                    // installer; an IOException is only printed and the install
                                    // still proceeds.
                                    ProcessBuilder("chmod", "644", file!!.absolutePath).start()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                                val intent = Intent().apply {
                                    action = Intent.ACTION_VIEW
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                }
                                // From API 24 on, file URIs cannot be shared with other apps, so a
                                // content URI from the FileProvider with authority packageName +
                                // ".FileProvider" is used; older versions use a plain file URI.
                                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    FileProvider.getUriForFile(activity, activity.packageName + ".FileProvider", file!!)
                                } else {
                                    Uri.fromFile(file)
                                }
                                // The APK MIME type makes the system package installer handle the
                                // intent.
                                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                                activity.startActivity(intent)
                                // This code already runs on the UI thread, so the nested
                                // runOnUiThread executes dismiss immediately.
                                activity.runOnUiThread {
                                    this@apply.dismiss()
                                }
                                isDownloading32 = false
                            }
                        }
                    })
                })
            }
        }
        // Avoids calling show on a dialog that is already displayed.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
