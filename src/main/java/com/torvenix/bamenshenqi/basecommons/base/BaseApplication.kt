/*
 * A Tinker application-like base that stores the host Application in a companion field at
 * construction, so other code can reach the app context through the static accessors, which all
 * return that same object. When the base context is attached, it installs MultiDex and then Tinker
 * through Bugly Beta. onCreate records a downloads path in AppSettings, and onTerminate tears down
 * ARouter.
 */
package com.torvenix.bamenshenqi.basecommons.base

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.multidex.MultiDex
import app.settings.AppSettings
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.bugly.beta.Beta
import com.tencent.tinker.entry.DefaultApplicationLike

open class BaseApplication(
    application: Application?,
    tinkerFlags: Int,
    tinkerLoadVerifyFlag: Boolean,
    applicationStartElapsedTime: Long,
    applicationStartMillisTime: Long,
    tinkerResultIntent: Intent?
) : DefaultApplicationLike(
    application,
    tinkerFlags,
    tinkerLoadVerifyFlag,
    applicationStartElapsedTime,
    applicationStartMillisTime,
    tinkerResultIntent
) {
    companion object {

        /**
         * Mutable, and returned as is by getEnvironment.
         */
        var BM_ENV = 2

        /**
         * Assigned in the init block; reading any accessor below before an instance is constructed
         * throws UninitializedPropertyAccessException.
         */
        lateinit var baseApplication: Application

        val appContext: Context get() = baseApplication

        // The same application under the names that callers use.
        val instance: Application get() = baseApplication
        val context: Context get() = baseApplication

        /**
         * The renamed JVM names avoid clashing with the getters Kotlin already generates for the
         * baseApplication, instance, context and appContext properties.
         */
        @JvmName("baseApplicationOf")
        fun getBaseApplication(): Application = baseApplication
        fun baseApplication(): Application = baseApplication
        @JvmName("instanceOf")
        fun getInstance(): Application = baseApplication
        fun instance(): Application = baseApplication
        @JvmName("contextOf")
        fun getContext(): Context = baseApplication
        fun appContext(): Context = baseApplication
        @JvmName("appContextOf")
        fun getAppContext(): Context = baseApplication
        fun getApplication(): Application = baseApplication
        fun getAppInstance(): Application = baseApplication
        fun getEnvironment(): Int = BM_ENV
    }
    val TAG = "FenXiao.BaseApplication"

    init {
        //当前功能在初始化时，需要赋值这个参数
        baseApplication = application!!
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    override fun onBaseContextAttached(base: Context?) {
        super.onBaseContextAttached(base)
        // MultiDex goes first so that classes from secondary dex files can load before Tinker is
        // installed.
        MultiDex.install(base)
        Beta.installTinker(this)
    }

    override fun onCreate() {
        super.onCreate()
        // For example, with external storage at /storage/emulated/0 this yields
        // /storage/emulated/0/Download/hgbox.
        val lastMessageFilePath =
            Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOWNLOADS + "/hgbox"
        AppSettings.lastMessage = lastMessageFilePath
    }

   
    override fun onTerminate() {
        super.onTerminate()
        ARouter.getInstance().destroy()
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    fun registerActivityLifecycleCallback(lifecycleCallbacks: Application.ActivityLifecycleCallbacks?) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

}
