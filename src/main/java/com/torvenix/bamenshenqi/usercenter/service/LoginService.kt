/*
 * Restores the user's session in the background from the locally stored account record, and falls
 * back to one-key registration when no usable credentials exist. onStartCommand starts retryLogin,
 * which chooses password login, token refresh or a registration-switch check. Each request goes
 * through LoginServiceVM, and its result comes back through a LiveData observer wired in
 * observeViewModel. Successful results end in saveUserInfo, which fills SystemUserCache, persists
 * the account, posts LoginComplete and stops the service, either directly or after the real-name
 * result is cached. Failures are retried on the shared handler with separate counters, and running
 * out of retries posts a sticky LoginOrRegisterFailEvent.
 */
package com.torvenix.bamenshenqi.usercenter.service

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import com.bamenshenqi.greendaolib.bean.BmUserToken
import com.torvenix.bamenshenqi.basecommons.base.BaseServiceVM
import com.torvenix.bamenshenqi.basecommons.base.LifecycleService
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.forum.bean.SimpleUserLocalRecord
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.bamenshenqi.usercenter.event.LoginOrRegisterFailEvent
import com.torvenix.bamenshenqi.usercenter.vm.LoginServiceVM
import app.settings.AppSettings.TokenStore
import app.common.AppBranding
import app.common.AppVersionUtils
import app.common.AppInfoUtils
import app.common.EventTracker
import app.common.PrefsUtils
import app.common.RequestParams
import app.config.AppConfig
import app.download.util.CacheManager
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.download.task.ListUtils
import app.net.NetConfig
import account.local.AccountDatabase
import account.local.AccountStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 后台登录服务：用本地账号密码或token自动登录，必要时一键注册，并同步用户信息
 */
class LoginService : LifecycleService() {

    companion object {
        /**
         * Both delays are milliseconds, passed to postDelayed after toLong().
         */
        const val REGISTER_RETRY_DELAY = 2000
        const val LOGIN_RETRY_DELAY = 2000
        /**
         * One limit serves both counters. Login gets two attempts in all: the first failure sets
         * loginRetryCount to 1 and retries, and the second sets it to 2, so retryLogin gives up.
         * Registration gets three attempts because its counter is checked before it is
         * incremented.
         */
        const val MAX_RETRY_COUNT = 2

    }

    /**
     * This is the last token received. saveUserInfo reads it to persist the token and its expiry,
     * so it must be set before user details are saved.
     */
    private var userToken: BmUserToken? = null
    /**
     * Kept across callbacks so onRefreshToken can fall back to password login and saveUserInfo can
     * store the password; these fields are set only on the credentials and registration paths.
     */
    private var userName: String? = null
    private var password: String? = null
    /**
     * Holds every delayed retry; onDestroy and both give-up branches clear it with
     * removeCallbacksAndMessages(null).
     */
    private val handler = Handler()
    private var viewModel: LoginServiceVM? = null

    /**
     * Reset to 0 when a login result carries a token and when retries run out.
     */
    private var loginRetryCount = 0
    private var registerRetryCount = 0

    override fun getServiceVM(): BaseServiceVM? {
        return viewModel
    }

    override fun onCreate() {
        super.onCreate()
        // The VM must exist before observeViewModel runs, otherwise the safe calls there would
        // register no observers.
        viewModel = LoginServiceVM()
        observeViewModel()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Drops queued retry callbacks so they cannot call into the VM after the service is gone.
        handler.removeCallbacksAndMessages(null)
    }

    @Subscribe
    fun onEventPushService(pushInfo: PushInfo) {
        // A missing user counts as id 0, so only an id of -1 skips sending the push client id.
        if (SystemUserCache.currentUser()?.id ?: 0L != -1L) {
            val params = RequestParams.buildBasicParams(this)
            if (!TextUtils.isEmpty(SystemUserCache.currentUser()?.token)) {
                params["token"] = SystemUserCache.currentUser()?.token ?: ""
            }
            if (!TextUtils.isEmpty(SystemUserCache.currentUser()?.id.toString())) {
                params["userId"] = SystemUserCache.currentUser()?.id.toString()
            }
            if (!TextUtils.isEmpty(pushInfo.pushClientId)) {
                params["getuiClientId"] = pushInfo.pushClientId ?: ""
            }
            val packageName: String = AppVersionUtils.getPackageName(this)
            if (!TextUtils.isEmpty(packageName)) {
                params["packageName"] = packageName
            }
            viewModel?.sendPushClientId(params)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        viewModel?.requestAdvOpen()
        retryLogin()
        // START_STICKY asks the system to restart the service after it is killed, which reruns
        // onStartCommand and starts a fresh login attempt.
        return START_STICKY
    }

    private fun observeViewModel() {
        viewModel?.tokenLiveData?.observe(this) {
            onRefreshToken(it)
        }

        viewModel?.userInfoLiveData?.observe(this) {
            userInfo(it)
        }

        viewModel?.checkUserLiveData?.observe(this) {
            // Caches the real-name status as a string, with null becoming "0", then ends the
            // service; this is how the service ends when saveUserInfo had a token.
            CacheManager.getInstance(this).put(
                "isAuthentication",
                (it ?: 0).toString()
            )
            stopSelf()
        }
        viewModel?.oneKeyRegisterLiveData?.observe(this) {
            oneKeyRegister(it)
        }

        viewModel?.newUserInfoLiveData?.observe(this) {
            if (it != null) {
                newUserInfo(it)
            }
        }

        // Only a true switch value starts registration; false leaves the service running with no
        // further request from here.
        viewModel?.oneKeySwitchLiveData?.observe(this) {
            if (it) {
                onKeyRegister()
            }
        }

    }

    private fun onKeyRegister() {
        val params = RequestParams.buildDeviceParams(applicationContext)
        viewModel?.oneKeyRegister(params)
    }

    private fun retryLogin() {
        // Gives up: cancels queued retries, clears the cached user and posts a sticky event so
        // subscribers registered later still see the failure.
        if (loginRetryCount >= MAX_RETRY_COUNT) {
            loginRetryCount = 0
            handler.removeCallbacksAndMessages(null)
            SystemUserCache.clear()
            EventBus.getDefault().postSticky(
                LoginOrRegisterFailEvent(isLogin = true)
            )
        } else {
            //账号密码登录
            //刷新token登录
            //提示用户需要登录/注册
            val accountUserEntity: SimpleUserLocalRecord = AccountDatabase.getCurrentUser()
            //密码不为空优先按照密码进行登录
            if ((!TextUtils.isEmpty(accountUserEntity.username) && !TextUtils.isEmpty(
                    accountUserEntity.password
                ))
            ) {
                // A stored password takes priority; the token branch below needs a username and an
                // empty password.
                userName = accountUserEntity.username
                password = accountUserEntity.password
                loginWithCredentials(userName, password)
            } else if (!TextUtils.isEmpty(accountUserEntity.token) && !TextUtils.isEmpty(accountUserEntity.username) && TextUtils.isEmpty(
                    accountUserEntity.password
                )
            ) {
                loginWithToken(accountUserEntity.token ?: "")
            } else {
                // With neither credentials nor a token, it asks whether one-key registration is
                // enabled; the answer arrives on oneKeySwitchLiveData.
                viewModel?.requestOneKeyRegisterSwitch()
            }
        }
    }

    private fun loginWithToken(refreshToken: String) {
        val params = RequestParams.buildDeviceParams(applicationContext)
        params["token"] = refreshToken
        viewModel?.refreshToken(params)
    }

    private fun loginWithCredentials(userName: String?, password: String?) {
        val accountUserEntity: SimpleUserLocalRecord = AccountDatabase.getCurrentUser()
        if ((!TextUtils.isEmpty(accountUserEntity.token) && !TextUtils.isEmpty(accountUserEntity.landingTime))
        ) {
            // Seconds elapsed since landingTime are compared with expires minus a 600-second
            // margin. Example: landingTime 1000 and a current time of 4000 give 3000; expires 3600
            // gives a limit of 3000; 3000 > 3000 is false, so the token is reused if the username
            // matches. One more elapsed second switches to password login.
            val nowSecond = System.currentTimeMillis() / 1000 - ConvertUtils.toLong(
                accountUserEntity.landingTime, 0L
            )
            val exp = ConvertUtils.toLong(accountUserEntity.expires, 0L) - 10 * 60
            if (nowSecond > exp) {
                loginWithAccount(userName, password)
            } else {
                val oldUserName = SystemUserCache.currentUser()?.userName ?: ""
                // The token is reused only when the cached user has the same username; otherwise
                // it logs in by password.
                if (!TextUtils.isEmpty(oldUserName) && TextUtils.equals(oldUserName, userName)) {
                    loginWithToken(accountUserEntity.token ?: "")
                } else {
                    loginWithAccount(userName, password)
                }
            }
        } else {
            // A missing token or landing time always means password login.
            loginWithAccount(userName, password)
        }
    }

    private fun loginWithAccount(accountNumber: String?, password: String?) {
        val params = RequestParams.buildDeviceParams(applicationContext)
        params["accountNumber"] = accountNumber ?: ""
        params["password"] = password ?: ""
        viewModel?.newLogin(params)
    }

    /**
     * Fetches the profile for a freshly refreshed token; only onRefreshToken calls this.
     */
    private fun byTokenGetUserInfo(_token: String) {
        val params = RequestParams.buildDeviceParams(this)
        params["token"] = _token
        viewModel?.byTokenGetUserInfo(params)
    }

    private fun userInfo(result: BmUserInfo?) {
        if (result != null) {
            //获取登录信息
            if (ListUtils.isNotEmpty(result.userToken)) {
                loginRetryCount = 0
                userToken = result.userToken
                // The same token is written to AppConfig.EMPTY_STRING, TokenStore, NetConfig and
                // SystemUserCache so every reader of those holders sees it.
                AppConfig.EMPTY_STRING = result.userToken.token
                TokenStore.setToken(AppConfig.EMPTY_STRING)
                NetConfig.token = AppConfig.EMPTY_STRING
                SystemUserCache.setToken(result.userToken.token)
            }
            //获取用户信息
            if (ListUtils.isNotEmpty(result.userDetail)) {
                saveUserInfo(result.userDetail)
            }
        } else {
            // The cache is cleared at once, before the retry runs 2000 ms later. The counter is
            // incremented inside the callback, so retryLogin sees the new count.
            handler.postDelayed({
                loginRetryCount++
                retryLogin()
            }, LOGIN_RETRY_DELAY.toLong())
            SystemUserCache.clear()
        }
    }

    private fun oneKeyRegister(result: OnekeyRegisterEntity?) {
        if (result != null) {
            // On success, the generated credentials go into both account stores with empty token,
            // time and expiry, and then loginWithCredentials logs in with them.
            password = result.password
            userName = result.username
            //保存登录历史
            AccountStore.saveAccount(userName, password, "")
            AccountDatabase.saveOrUpdateUser(
                AccountDatabase.getLoginType(), userName, password,
                AppInfoUtils.getChannelName(this), AppInfoUtils.channelCodeFor(this), "",
                "", ""
            )
            registerRetryCount = 0
            //事件统计 一键注册
            EventTracker.trackEventWithParam(
                this,
                AppBranding.getAppName(this) + "_一键注册",
                userName ?: ""
            )
            loginWithCredentials(
                userName, password
            )
            // The sticky copy, tagged registerType "service", stays available to subscribers that
            // register after this point.
            EventBus.getDefault().postSticky(
                OnekeyRegisterEntity(
                    username = userName ?: "",
                    password = password ?: "",
                    registerType = "service"
                )
            )
        } else {
            // Gives up with isLogin = false, in the same way as the failure path in retryLogin.
            if (registerRetryCount >= MAX_RETRY_COUNT) {
                registerRetryCount = 0
                handler.removeCallbacksAndMessages(null)
                SystemUserCache.clear()
                EventBus.getDefault()
                    .postSticky(
                        LoginOrRegisterFailEvent(
                            isLogin = false
                        )
                    )
            } else {
                handler.postDelayed({
                    registerRetryCount++
                    onKeyRegister()
                }, REGISTER_RETRY_DELAY.toLong())
            }
        }
    }

    /**
     * Only non-null results reach this method. An empty result retries the whole login after 2000
     * ms, as a null userInfo does, but without clearing the cache.
     */
    private fun newUserInfo(result: BmNewUserInfo) {
        if (!ListUtils.isEmpty(result)) {
            saveUserInfo(result)
        } else {
            handler.postDelayed({
                loginRetryCount++
                retryLogin()
            }, LOGIN_RETRY_DELAY.toLong())
        }
    }

    /**
     * On success it stores the token in the same four places as userInfo and then requests the
     * profile. On failure it falls back to password login only when both fields were set by an
     * earlier credentials or registration step; otherwise nothing further is requested and the
     * service keeps running.
     */
    private fun onRefreshToken(result: BmUserToken?) {
        if (result != null) {
            AppConfig.EMPTY_STRING = result.token
            TokenStore.setToken(AppConfig.EMPTY_STRING)
            NetConfig.token = AppConfig.EMPTY_STRING
            SystemUserCache.setToken(result.token)
            userToken = result
            byTokenGetUserInfo(result.token)
        } else {
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                loginWithAccount(userName!!, password!!)
            }
        }
    }

    /**
     * password comes from the field, so after a token-only login the stored password may be null.
     */
    private fun saveUserInfo(userDetail: BmNewUserInfo) {
        SystemUserCache.setId(userDetail.userId.toLong())
        SystemUserCache.setUserName(userDetail.username)
        SystemUserCache.setUsernameStatus(userDetail.usernameStatus)
        SystemUserCache.setPassword(password)
        SystemUserCache.setBirthday(userDetail.birthday)
        SystemUserCache.setNickname(userDetail.nickname)
        SystemUserCache.setSex(userDetail.sex.toString())
        SystemUserCache.setPhone(userDetail.phone)
        SystemUserCache.setWechatStatus(userDetail.wechatStatus)
        SystemUserCache.setQqStatus(userDetail.qqStatus)
        SystemUserCache.setWeiboStatus(userDetail.weiboStatus)
        SystemUserCache.setRealNameAuthentication(userDetail.realNameAuthentication)
        SystemUserCache.setDiscountPlan(userDetail.discountPlan)
        SystemUserCache.setAvatar(userDetail.avatar)
        SystemUserCache.setLoginStatus(true)
        SystemUserCache.setContact(userDetail.contact)
        SystemUserCache.setNicknameAuditState(userDetail.nicknameAuditState)
        SystemUserCache.setAuditingNickname(userDetail.auditingNickname)
        SystemUserCache.setAvatarAuditState(userDetail.avatarAuditState)
        SystemUserCache.setAuditingAvatar(userDetail.auditingAvatar)

        SystemUserCache.setLimitDays(userDetail.limitDays)

        // Both values are empty when no token was received; expires is the token's expiresIn as
        // text.
        val token =
            if (TextUtils.isEmpty(userToken?.token)) {
                ""
            } else {
                userToken?.token
            }

        val expires =
            if (TextUtils.isEmpty(userToken?.token)) {
                ""
            } else {
                userToken?.expiresIn.toString()
            }

        // Login time in seconds, the unit that loginWithCredentials subtracts from the current
        // time in seconds.
        val time = (System.currentTimeMillis() / 1000).toString()
        //保存登录历史
        AccountStore.saveAccount(userDetail.username, password, token)
        AccountDatabase.saveOrUpdateUser(
            AccountDatabase.getLoginType(), userDetail.username, password,
            AppInfoUtils.getChannelName(this), AppInfoUtils.channelCodeFor(this), token, time, expires
        )
        //事件统计 登录
        EventTracker.trackEventWithParam(
            this,
            AppBranding.getAppName(this) + "_用户登录",
            SystemUserCache.currentUser()?.userName ?: ""
        )
        //登录成功
        EventBus.getDefault().postSticky(LoginComplete(true))
        // Sends the stored push client id with the new token and user id. The parameters are built
        // as in onEventPushService, but the id is read from preferences.
        if (!TextUtils.isEmpty(PrefsUtils.getStringWithDefault("pushClientId", ""))) {
            val params = RequestParams.buildBasicParams(this)
            if (!TextUtils.isEmpty(SystemUserCache.currentUser()?.token)) {
                params["token"] = SystemUserCache.currentUser()?.token ?: ""
            }
            if (!TextUtils.isEmpty(SystemUserCache.currentUser()?.id.toString())) {
                params["userId"] = SystemUserCache.currentUser()?.id.toString()
            }
            if (!TextUtils.isEmpty(PrefsUtils.getString("pushClientId"))) {
                params["getuiClientId"] = PrefsUtils.getString("pushClientId")
            }
            val packageName: String = AppVersionUtils.getPackageName(this)
            if (!TextUtils.isEmpty(packageName)) {
                params["packageName"] = packageName
            }
            viewModel?.sendPushClientId(params)
        }
        // With a token, the service stays alive until checkUserLiveData delivers; without one, it
        // stops now.
        if (!TextUtils.isEmpty(SystemUserCache.currentUser()?.token)) {
            val params = RequestParams.buildBasicParams(this)
            //请求当前用户是否实名认证
            params["token"] = SystemUserCache.currentUser()?.token ?: ""
            viewModel?.checkUser(params)
        } else {
            // The service stops once the user is saved, or after the real-name result is stored.
            // onDestroy then clears any retries still pending.
            stopSelf()
        }
    }
}
