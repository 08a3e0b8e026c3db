/*
 * Keeps one shared controller for a separate sandbox app, the package in VIRTUAL_APP_PACKAGE. It
 * launches the sandbox's one-pixel activity through explicit intents and binds to its Hermes
 * service. It then forwards mod install, uninstall, start and icon requests through the
 * ModScriptBinderServiceUtils proxy held in binderService. Connecting runs
 * launchSandboxAndConnect, then connectDelayed (1 s on the main looper), then bindHermesService,
 * whose listener stores the proxy, invokes the callback and refills installedPackages. Each IPC
 * method checks binderService first; when it is null, the method relaunches the sandbox through
 * the saved context and returns without doing the work, so callers must retry after connecting.
 */
package com.torvenix.downframework.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.bamenshenqi.basecommons.bean.ModUpdateVersion
import com.modifier.ipc.InstallResult
import com.modifier.ipc.ModAppInfo
import com.modifier.ipc.ModMessage
import com.modifier.ipc.service.ModScriptBinderServiceUtils

import app.common.AppInfoUtils
import app.common.GlideImageLoader
import app.download.util.CacheManager
import app.download.util.ConvertUtils
import app.download.install.PackageUtils

import joke.library.hermes.Hermes
import joke.library.hermes.HermesListener
import joke.library.hermes.HermesService

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Plug32Utils {

    companion object {
        /**
         * The SYNCHRONIZED lazy means concurrent first calls to getInstance build a single shared
         * instance; later calls return that same object.
         */
        private val instance: Lazy<Plug32Utils> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Plug32Utils() }

        const val VIRTUAL_APP_PACKAGE = "com.virtual.aibox"

        fun getInstance(): Plug32Utils {
            return instance.value
        }

    }

    private var binderService: ModScriptBinderServiceUtils? = null
    /**
     * Holds package names of mods known to be in the sandbox. It is cleared and refilled on each
     * successful connect, grows in addModApp and shrinks in uninstallModApp; appends do not check
     * for duplicates.
     */
    var installedPackages: MutableList<String> = mutableListOf()

    /**
     * The application context saved by the launch methods; it is null until one of them runs, and
     * while it is null the relaunch fallbacks and disconnectHermes do nothing.
     */
    private var context: Context? = null

    /**
     * 检查服务是否绑定
     */
    fun isServiceBound(): Boolean {
        // Returns true only when Hermes reports the service connected and a proxy can be obtained;
        // a connected service with an empty field fills binderService here as a side effect.
        if (Hermes.isConnected(HermesService.HermesService1::class.java)) {
            if (this.binderService == null) {
                this.binderService = Hermes.getInstanceInService(HermesService.HermesService1::class.java, ModScriptBinderServiceUtils::class.java)
            }
            if (this.binderService != null) {
                return true
            }
        }
        return false
    }


    /**
     * 打开沙盒，并附带 permissions 参数
     */
    fun launchOnePixelWithPermissions(context: Context?) {
        if (null == context) {
            return
        }
        // Only the application context is kept, so the long-lived singleton never holds on to a
        // caller's Activity.
        this.context = context.applicationContext
        try {
            val launchIntent = Intent()
            launchIntent.component = ComponentName(VIRTUAL_APP_PACKAGE, "com.haowan.assistant.sandbox.OnePixelActivity")
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This extra is the only difference from launchOnePixel; any launch failure, such as
            // the sandbox not being installed, is swallowed silently.
            launchIntent.putExtra("permissions", "permissions")
            launchIntent.action = "OnePixelActivity"
            context.startActivity(launchIntent)
        } catch (e: Exception) {
        }

    }

    /**
     * 检查沙盒是否确认获取写入权限
     */
    fun hasWritePermissions(): Boolean {
        // When unbound, this starts a launch and connect and reports false even if the sandbox
        // would grant permission, so callers must ask again after connecting; with no saved
        // context it returns false without launching.
        if (null == this.binderService) {
            val cx = this.context ?: return false
            launchSandboxAndConnect(cx, null)
            return false
        }
        return this.binderService?.hasWRPermissions() == true
    }

    /**
     * 打开沙盒
     */
    fun launchOnePixel(context: Context?) {
        if (null == context) {
            return
        }
        this.context = context.applicationContext
        try {
            val launchIntent = Intent()
            launchIntent.component = ComponentName(VIRTUAL_APP_PACKAGE, "com.haowan.assistant.sandbox.OnePixelActivity")
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launchIntent.action = "OnePixelActivity"
            context.startActivity(launchIntent)
        } catch (_: Exception) {
        }
    }

    /**
     * 打开沙盒并连接Hermes服务
     */
    fun launchSandboxAndConnect(context: Context?, callback: ((Boolean) -> Unit)?) {
        if (null == context) {
            return
        }
        this.context = context.applicationContext
        try {
            val launchIntent = Intent()
            launchIntent.component = ComponentName(VIRTUAL_APP_PACKAGE, "com.haowan.assistant.sandbox.OnePixelActivity")
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launchIntent.action = "OnePixelActivity"
            context.startActivity(launchIntent)

            // 延迟一秒后连接服务
            connectDelayed(this.context, callback)
        } catch (_: Exception) {
        }
    }

    /**
     * 延迟连接Hermes服务
     */
    private fun connectDelayed(context: Context?, callback: ((Boolean) -> Unit)?) {
        // The Handler posts to the main Looper, so any thread may call this. The 1000 ms delay
        // lets the sandbox start before binding.
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main thread after the delay, whichever thread launched the sandbox.
            bindHermesService(context, callback)
        }, 1000) // 延迟1秒连接
    }

    /**
     * 检查宿主 App 是否已安装虚拟 App
     */
    fun isVirtualAppInstalled(context: Context): Boolean {
        // A destroyed context reports false without querying the package manager.
        val destory = GlideImageLoader.isContextDestroyed(context)
        if (destory) return false
        var packageInfo: PackageInfo? = null
        try {
            // A missing package throws NameNotFoundException, which leaves packageInfo null, so
            // the result is false.
            packageInfo = context.packageManager.getPackageInfo(VIRTUAL_APP_PACKAGE, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null

    }


    /**
     * 获取远程版本的 versionCode
     */
    fun getRemoteVersionCode(context: Context): Int {
        val version: ModUpdateVersion? = getDownloadInfo(context)
        var remoteVersionCode = 0
        try {
            // Missing info makes the !! throw, and non-numeric text fails parsing; both are
            // caught, so "abc" or no cached info yields 0.
            remoteVersionCode = Integer.parseInt(version?.packageVersionCode!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return remoteVersionCode
    }

    /**
     * 将Base64编码的图标解码为Drawable
     */
    @Synchronized
    private fun decodeIconDrawable(iconBase64: String?): Drawable? {
        val drawableBytes = iconBase64?.toByteArray(Charsets.UTF_8)
        val iconBytes: ByteArray? = Base64.decode(drawableBytes, Base64.DEFAULT)
        return if (iconBytes != null) {
            // Base64 text becomes raw bytes, then a bitmap; BitmapFactory yields null for bytes it
            // cannot decode, and the drawable is built from whatever it returns.
            val iconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.size)
            BitmapDrawable(iconBitmap)
        } else {
            null
        }
    }


    /**
     * 打开游戏
     */
    fun startGameLoading(context: Context, appId: Int, packageName: String?, gameName: String?, userId: Int, platformId: Int,
                     productId: Int, token: String?, versionCode: String?) {
         // There is no try/catch here, unlike the one-pixel launchers, so a missing sandbox
         // activity makes startActivity throw to the caller.
         val launchIntent = Intent()
        launchIntent.component = ComponentName(VIRTUAL_APP_PACKAGE, "com.yijianwan.main.GameStartLoadingActivity")
         launchIntent.putExtra("packageName", packageName)
         launchIntent.putExtra("gameName", gameName)
         launchIntent.putExtra("appId", appId)
         // The channel value is prefixed with "hg"; for example, channel name "abc" is sent as
         // "hgabc".
         launchIntent.putExtra("channel", "hg" + AppInfoUtils.getChannelName(context))
         launchIntent.putExtra("userId", userId)
         launchIntent.putExtra("platformId", platformId)
         launchIntent.putExtra("productId", productId)
         launchIntent.putExtra("statisticsNo", AppInfoUtils.getChannelCode(context))
         launchIntent.putExtra("token", token)
         launchIntent.putExtra("versionCode", versionCode)
         launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
         context.startActivity(launchIntent)
     }

    /**
     * 读取缓存的下载信息，没有下载地址时返回null
     */
    fun getDownloadInfo(context: Context): ModUpdateVersion? {
        // Reads the object cached under "mod_32_download_info"; an entry with an empty packageUrl
        // is treated the same as no entry.
        val version: ModUpdateVersion? = CacheManager.getInstance(context).getAsObject("mod_32_download_info") as ModUpdateVersion?
        return if (version == null || TextUtils.isEmpty(version.packageUrl)) {
            null
        } else {
            version
        }
    }

    /**
     * 安装本地apk文件
     */
    fun installApkLocal(apkFilePath: String?) {
        // When unbound, the APK is not installed, only a connect is started; a null path while
        // bound just opens the one-pixel activity.
        if (null == this.binderService) {
            this.context?.let { launchSandboxAndConnect(it, null) } ?: return
            return
        }
        launchOnePixel(this.context)
        apkFilePath?.let { binderService?.modBaseApkInstallLocal(it) }
    }

    /**
     * 检查是否有更新
     */
    fun isUpdateAvailable(context: Context): Boolean {
        try {
            val version: ModUpdateVersion? = getDownloadInfo(context)
            // 比较版本号判断是否有更新
            val remoteVersionCode: Int = ConvertUtils.toInt(version?.packageVersionCode, 0)
            val pak: PackageInfo? = PackageUtils.getPackageInfo(context, VIRTUAL_APP_PACKAGE)
            val localVersionCode:String? = pak?.applicationInfo?.sourceDir
            // A missing sandbox compares against 0. For example, remote 120 against installed 118
            // gives true, and remote 120 with no sandbox also gives true.
            if (remoteVersionCode > (pak?.versionCode ?: 0)) {
                return true
            }
        } catch (e: NumberFormatException) {
        }
        return false
    }

    /**
     * 绑定服务
     */
    fun bindHermesService(context: Context?, callback: ((Boolean) -> Unit)?) {
        //如果Hermes并未连接上指定进程
        if (!Hermes.isConnected(HermesService.HermesService1::class.java)) {
            //先主动断开当前连接
            disconnectHermes()
            //开始连接 Hermes 进程
            Log.w("hermes", "正在连接服务")
            val intentService = Intent()
            intentService.setClassName(VIRTUAL_APP_PACKAGE, HermesService.HermesService1::class.java.name)
            // The intent names the sandbox's HermesService1 class explicitly, so the connection
            // targets the sandbox package rather than this app.
            Hermes.connectApp(intentService, context, HermesService.HermesService1::class.java)
            //连接上以后监听回调
            Hermes.setHermesListener(object : HermesListener {
                //当其他进程连接成功会回调，service为当前连接成功的服务
                override fun onHermesConnected(service: Class<out HermesService>) {
                    Log.w("hermes", "服务连接成功" + service.name + "::")
                    // The listener may report any connected service, so only HermesService1 stores
                    // the proxy.
                    if (service.name == HermesService.HermesService1::class.java.name) {
                        Log.w("hermes", "服务连接成功22" + service.name + "::")
                        binderService = Hermes.getInstanceInService(HermesService.HermesService1::class.java, ModScriptBinderServiceUtils::class.java)
                        binderService?.let {
                            callback?.invoke(true)
                            // Clearing before reloading keeps the list matching the sandbox after
                            // each reconnect instead of appending repeats.
                            installedPackages.clear()
                            loadInstallApps(false)
                        }
                    }
                }

            })
        } else {
            //连接上以后获取当前通信接口
            if (binderService == null) {
                binderService = Hermes.getInstanceInService(HermesService.HermesService1::class.java, ModScriptBinderServiceUtils::class.java)
            }
        }
    }


    /**
     * 通过IPC获取已安装的mod列表 并追加到集合
     */
    fun loadInstallApps(noCallbackSandboxHome: Boolean) {
        // Runs on the IO dispatcher; when unbound, the launch happens there and the bind is posted
        // to the main looper by connectDelayed.
        GlobalScope.launch(Dispatchers.IO) {
            if (null == binderService) {
                // let yields Unit, so the elvis return applies only when no context is saved; both
                // paths end the coroutine without querying.
                this@Plug32Utils.context?.let { launchSandboxAndConnect(it, null) } ?: return@launch
                return@launch
            }
            binderService?.getInstallAppList { json: String? ->

                if (TextUtils.isEmpty(json)) return@getInstallAppList
                val listType = object : TypeToken<List<ModAppInfo?>?>() {}.type
                // Gson parses the JSON into ModAppInfo items; malformed JSON throws inside the
                // callback, and an empty list adds nothing.
                val appInfoList: MutableList<ModAppInfo>? = Gson().fromJson(json, listType)
                if (appInfoList.isNullOrEmpty()) return@getInstallAppList

                // appendPackageNames does not read noCallbackSandboxHome, so both values append
                // the same way.
                appendPackageNames(appInfoList, noCallbackSandboxHome)

            }
        }
    }

    /**
     * 追加包名到集合
     */
    private fun appendPackageNames(appInfoList: MutableList<ModAppInfo>, noCallbackSandboxHome: Boolean) {
        for (element in appInfoList) {
            installedPackages.add(element.packageName)
        }
    }

    /**
     * 安装mod app
     */
    fun addModApp(
        packageName: String?,
        path: String?,
        notCopyApk: Boolean,
        isAddSuccess: (Boolean) -> Unit
    ) {
        // When unbound, isAddSuccess is never invoked, so a caller waiting on it gets no answer.
        if (null == binderService) {
            this@Plug32Utils.context?.let { launchSandboxAndConnect(it, null) } ?: return
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            binderService?.addModData(
                packageName,
                path,
                notCopyApk
            ) { installResult: ModAppInfo ->
                if (installResult.isSuccess) {
                    // Only a successful install records the package; a failure leaves
                    // installedPackages unchanged.
                    installedPackages.add(installResult.packageName)
                    isAddSuccess(true)
                } else {
                    isAddSuccess(false)
                }
            }
        }
    }

    /**
     * Asks the sandbox to clear a mod; when unbound it only starts a connect and unInstall is not
     * called.
     */
    fun uninstallModApp(packageName: String, unInstall: () -> Unit) {
        if (null == binderService) {
            this@Plug32Utils.context?.let { launchSandboxAndConnect(it, null) } ?: return
            return
        }
        binderService?.clearModApp(packageName) { installResult: InstallResult ->
            Log.w("hermes", "删除成功-----")
            // The package is removed on any callback regardless of the InstallResult contents, and
            // remove drops only the first matching entry.
            installedPackages.remove(packageName)
            unInstall()
        }
    }

    /**
     * Returns the sandbox's icon string for the package, or "" when unbound or when the proxy
     * returns null.
     */
    fun getModIcon(packageName: String?): String {
        if (null == binderService) {
            this@Plug32Utils.context?.let { launchSandboxAndConnect(it, null) } ?: return ""
            return ""
        }
        return binderService?.getModIcon(packageName) ?: ""
    }

    /**
     * Does nothing until a launch method has saved a context.
     */
    fun disconnectHermes() {
        //主动断开与沙盒服务的连接
        context?.let { Hermes.disconnect(it, HermesService.HermesService1::class.java) }
    }


    /**
     * Sends a start request with no result; when unbound it only starts a connect and the request
     * is dropped.
     */
    fun startModApp(standardModel: Boolean, packageName: String?, mMessage: ModMessage?) {
        if (null == binderService) {
            this@Plug32Utils.context?.let { launchSandboxAndConnect(it, null) } ?: return
            return
        }
        binderService?.startModApp(standardModel, packageName, mMessage)
    }
}
