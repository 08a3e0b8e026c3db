package com.torvenix.bamenshenqi

import android.app.Application
import account.local.LoadSirHelper
import android.content.Intent
import app.bootstrap.SdkInitializer
import app.common.PrefsUtils
import app.config.AppConfig
import app.core.lib.common.utils.TabFactoryHolder
import account.local.AccountDatabase
import com.alibaba.android.arouter.core.RouteTableRegister
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.backends.pipeline.Fresco
import com.torvenix.accounttransaction.ui.rvadapter.TransactionTabFactory
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication

/**
 * The application that SimpleApplication (the Tinker shell) loads: it sets up what every screen
 * needs before the first one starts: the servers of the environment, ARouter, the account
 * database, Fresco, MMKV and the trading module's factory for a game's trading tab. The
 * third-party SDKs start only once the user has agreed to the privacy policy: at start when the
 * consent is kept (LoadingActivity's flag isNotFirstStart), else from LoadingActivity when the
 * user agrees.
 */
class BmApplication(
    application: Application?,
    tinkerFlags: Int,
    tinkerLoadVerifyFlag: Boolean,
    applicationStartElapsedTime: Long,
    applicationStartMillisTime: Long,
    tinkerResultIntent: Intent?
) : BaseApplication(
    application,
    tinkerFlags,
    tinkerLoadVerifyFlag,
    applicationStartElapsedTime,
    applicationStartMillisTime,
    tinkerResultIntent
) {

    override fun onCreate() {
        super.onCreate()
        AppConfig.application = application
        AppConfig.setEnvironment(BM_ENV)
        AccountDatabase.setContext(application)
        RouteTableRegister.registerRouteTables()
        ARouter.init(application)
        Fresco.initialize(application)
        LoadSirHelper.instance.registerCallbacks()
        TabFactoryHolder.setTabFactory(TransactionTabFactory)
        SdkInitializer.initMmkv()
        if (PrefsUtils.getFlag("isNotFirstStart")) {
            initSdk()
        }
    }

    companion object {
        /** Starts the third-party SDKs; called only after the user agreed to the privacy policy. */
        @JvmStatic
        fun initSdk() {
            SdkInitializer.initBugly()
            SdkInitializer.initUmeng()
            SdkInitializer.initTalkingData()
            SdkInitializer.initPush()
            SdkInitializer.initOaid()
            SdkInitializer.initOneKeyLogin()
            SdkInitializer.initX5()
        }
    }
}
