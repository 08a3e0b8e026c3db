/*
 * Groups one entry point per third-party SDK, and callers choose which ones run and in what order.
 * Most entry points configure and start their SDK with the application context taken from
 * BaseApplication. Two of them chain callbacks back into this object. The OAID lookup hands its
 * identifiers to storeAccountInfo, which writes them into SystemUserCache. The one-key login init
 * forwards to requestPhoneInfo, which asks for phone info and routes the answer to
 * onPhoneInfoResult. X5 setup reports its completion to X5InitCallback.
 */
package app.bootstrap

import android.app.Activity
import android.os.Build
import android.util.Log
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.igexin.sdk.PushManager
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.plugin.pay.JokePlugin
import com.brimeria.hongguo.R
import com.tencent.bugly.Bugly
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tauth.Tencent
import com.tendcloud.tenddata.TalkingDataSDK
import com.tendcloud.tenddata.TalkingDataSDKConfig
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import app.buildinfo.AppBuildConfig
import app.common.AppInfoUtils
import app.download.util.SystemUserCache
import account.local.X5Checker
import app.oaid.OaidHelper
import java.util.HashMap

/**
 * 第三方 SDK 初始化
 */
object SdkInitializer {

    fun initJokePlugin(activity: Activity) {
        JokePlugin.init(activity, BaseApplication.getApplication())
    }


    fun initPush() {
        PushManager.getInstance().initialize(BaseApplication.getContext())
    }

    fun initMmkv() {
        MMKV.initialize(BaseApplication.getContext())
    }

    fun initOaid() {
        // The OAID lookup only runs above API 28; on API 28 and below nothing is fetched or
        // stored.
        if (Build.VERSION.SDK_INT > 28) {
            OaidHelper { supported, oaid, vaid, aaid ->
                storeAccountInfo(supported, oaid, vaid, aaid)
            }.start(BaseApplication.getContext())
        }
    }

    fun initOneKeyLogin() {
        OneKeyLoginManager.getInstance().setDebug(false)
        // The init callback's code and result are not examined, so requestPhoneInfo is called for
        // every init outcome.
        OneKeyLoginManager.getInstance().init(
            BaseApplication.getContext(),
            BaseApplication.getContext().getString(R.string.one_key_login_appid),
        ) { code, result -> requestPhoneInfo(code, result) }
    }

    fun initTalkingData() {
        val config = TalkingDataSDKConfig()
        // IMEI/MEID, MAC, installed-app list and location collection are all switched off in the
        // config before it is applied.
        config.setIMEIAndMEIDEnabled(false)
            .setMACEnabled(false)
            .setAppListEnabled(false)
            .setLocationEnabled(false)
        TalkingDataSDK.setConfig(config)
        TalkingDataSDK.initSDK(
            BaseApplication.getContext(),
            AppInfoUtils.getTdAppId(BaseApplication.getContext()),
            AppInfoUtils.getChannelName(BaseApplication.getContext()),
            ""
        )
        TalkingDataSDK.startA(BaseApplication.getContext())
        TalkingDataSDK.setReportUncaughtExceptions(false)
    }

    fun initX5() {
        // The callback only logs its results, so X5 setup does not depend on them.
        val cb: QbSdk.PreInitCallback = X5InitCallback()
        // A SecurityException from the readiness check or any QbSdk call is caught and dropped
        // without logging, leaving X5 uninitialized.
        try {
            // X5 setup is skipped when X5Checker reports the core ready. Otherwise the speedy
            // class loader and dex loader service options are set, and downloading without Wi-Fi
            // is allowed, before initX5Environment starts.
            if (!X5Checker.getInstance().isCoreReady(BaseApplication.getContext(), null)) {
                val map: MutableMap<String, Any?> = HashMap()
                map["use_speedy_classloader"] = true
                map["use_dexloader_service"] = true
                QbSdk.setDownloadWithoutWifi(true)
                QbSdk.initTbsSettings(map)
                QbSdk.initX5Environment(BaseApplication.getContext(), cb)
            }
        } catch (e: SecurityException) {
        }
    }

    fun initUmeng() {
        // The channel comes from AppInfoUtils, the same source TalkingData uses, so both SDKs
        // report the same channel.
        UMConfigure.init(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.umeng_appkey), AppInfoUtils.getChannelName(BaseApplication.getContext()), UMConfigure.DEVICE_TYPE_PHONE, "")
        PlatformConfig.setWeixin(BaseApplication.getContext().getString(R.string.wx_share_appid), BaseApplication.getContext().getString(R.string.wx_share_appsecret))
        PlatformConfig.setWXFileProvider("com.tencent.sample2.fileprovider")
        PlatformConfig.setQQZone(BaseApplication.getContext().getString(R.string.qq_share_appid), BaseApplication.getContext().getString(R.string.qq_share_appsecret))
        PlatformConfig.setQQFileProvider("com.tencent.sample2.fileprovider")
        Tencent.setIsPermissionGranted(true)
        PlatformConfig.setSinaWeibo(BaseApplication.getContext().getString(R.string.wb_share_appid), BaseApplication.getContext().getString(R.string.wb_share_appsecret),
            BaseApplication.getContext().getString(R.string.sina_redirect_url))
        PlatformConfig.setSinaFileProvider("com.tencent.sample2.fileprovider")
        // The returned share instance is discarded.
        UMShareAPI.get(BaseApplication.getContext())
    }

    fun initBugly() {
        Bugly.init(BaseApplication.getContext(), "YOUR_BUGLY_APP_ID", AppBuildConfig.DEBUG)
        // Debug mode follows AppBuildConfig.DEBUG, while the device is always marked as not a
        // development device.
        Bugly.setIsDevelopmentDevice(BaseApplication.getContext(), false)
    }

    /**
     * The support flag is not stored; each identifier is written as received, including null.
     */
    fun storeAccountInfo(support: Boolean, oaid: String?, vaid: String?, aaid: String?) {
        SystemUserCache.setBamenOaid(oaid)
        SystemUserCache.setBamenVaid(vaid)
        SystemUserCache.setBamenAaid(aaid)
    }

    fun requestPhoneInfo(code: Int, result: String) {
        OneKeyLoginManager.getInstance().getPhoneInfo { c, r -> onPhoneInfoResult(c, r) }
    }

    fun onPhoneInfoResult(code: Int, result: String) {
    }

    fun logPushMessage(message: String) {
        Log.i("PUSH_LOG", message)
    }
}
