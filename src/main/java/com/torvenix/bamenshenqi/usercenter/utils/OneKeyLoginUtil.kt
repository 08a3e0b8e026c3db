/*
 * Runs phone-number one-key login plus WeChat, QQ and Weibo login from one shared singleton, then
 * stores the returned account. startLogin must run first: it records the activity and lifecycle
 * owner, registers on EventBus and opens the SDK authorization page, whose buttons call back into
 * the OneKeyLoginCallback overrides. The phone, WeChat, QQ and Weibo paths each end in a LoginVM
 * request whose LiveData is observed on the stored owner. A non-null BmUserInfo stores its token
 * in userToken and UserInfoCache, then saveUserInfo caches the profile, writes a login record,
 * posts sticky login events and generates a password when passwordStatus is 0. The loading dialog,
 * activity, owner, loginType and last WeChat code are mutable fields shared by all these paths.
 */
package com.torvenix.bamenshenqi.usercenter.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bamenshenqi.greendaolib.bean.BmUserToken
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.forum.utils.BmLogUtils
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.vm.LoginVM
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import shared.app.base.account.BundleKeys
import shared.app.base.account.store.AccountStore
import shared.app.base.account.store.LoginRecordUtils
import shared.app.base.common.event.LoginStatusEvent
import app.common.event.LoginSuccessEvent
import shared.app.base.common.event.WxLoginEvent
import shared.app.base.common.utils.AppUtils
import account.local.DeviceUtils
import shared.app.base.common.utils.PreferenceUtils
import shared.app.base.common.utils.PublicParamsUtils
import shared.app.base.common.utils.RouterUtils
import app.common.ToastUtils
import shared.app.base.common.utils.TrackUtils
import shared.app.base.common.view.dialog.AccountPasswordDialog
import shared.app.base.common.view.dialog.BmDialogUtils
import shared.app.base.data.GlobalConstants
import shared.app.base.data.check.ObjectUtils
import shared.app.base.data.user.PasswordUtils
import shared.app.base.data.user.UserInfoCache
import shared.app.base.login.onekey.OneKeyLoginCallback
import shared.app.base.login.onekey.OneKeyLoginConfig
import shared.basic.common.android.core.time.util.DateUtil
import shared.kit.account.UserListManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 一键登录及微信、QQ、微博登录，登录成功后保存用户信息
 */
class OneKeyLoginUtil : OneKeyLoginCallback {
    /**
     * The one loading dialog shared by every login path. showProgressDialog reuses it while it is
     * non-null, and dismissDialog or a user cancel clears it, so the next call builds a fresh one.
     */
    private var dialog: Dialog? = null
    /**
     * Set in startLogin and cleared only by clearReferences, so the singleton keeps this activity
     * between those two calls.
     */
    private var activity: Activity? = null
    /**
     * Token from the latest successful login response, read by saveUserInfo and showPasswordDialog
     * to save the account and login record; nothing here resets it to null.
     */
    private var userToken: BmUserToken? = null
    /**
     * Login type passed to LoginRecordUtils in saveUserInfo; set to phone, wechat, qq or weibo
     * just before each login request.
     */
    private var loginType: String? = null
    /**
     * Last WeChat authorization code handled, kept so a repeated WxLoginEvent with the same code
     * can be dropped.
     */
    private var wxCode: String? = null
    /**
     * Every LoginVM LiveData is observed on this owner; while it is null each request method skips
     * its work entirely.
     */
    private var owner: LifecycleOwner? = null
    /**
     * Constructed directly, so it lives exactly as long as this singleton.
     */
    private val loginVM: LoginVM = LoginVM()

    /**
     * Nulls the field after dismissing so that showProgressDialog creates a new dialog next time
     * instead of reusing a dismissed one.
     */
    private fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    /**
     * After this, request methods skip their work and no dialogs are shown until startLogin runs
     * again; EventBus registration is left as it is.
     */
    fun clearReferences() {
        activity = null
        owner = null
    }

    /**
     * Closes the SDK authorization page and removes its listeners; each alternative login entry
     * and every one-key result calls it, so a later login must go through startLogin again to set
     * new listeners.
     */
    private fun resetAuthSdk() {
        OneKeyLoginManager.getInstance().finishAuthActivity()
        OneKeyLoginManager.getInstance().removeAllListener()
    }

    /**
     * Adds the current user to the saved user list unless its id string already appears there.
     * With no current user, userId becomes the string "null" and is compared like any other id.
     */
    private fun ensureUserListed() {
        val userId = UserInfoCache.getCurrentUser()?.userId.toString()
        val idList = PreferenceUtils.getList("UserList", "ListSize", "userId")
        var userListed = false
        for (i in idList.indices) {
            if (TextUtils.equals(userId, idList[i])) {
                userListed = true
                break
            }
        }

        if (!userListed) {
            UserListManager.getInstance().addCurrentUser(BaseApplication.getInstance())
        }
    }

    /**
     * 生成密码
     */
    private fun showPasswordDialog() {
        // Does nothing without a lifecycle owner. Otherwise it generates a fresh password and asks
        // the server to set it, sending the current token or an empty string if none is known.
        owner?.let {
            val password = PasswordUtils.generatePassword()

            val map = PublicParamsUtils.getObjectParams(BaseApplication.getInstance()).apply {
                put("token", userToken?.token ?: "")
                put("password", password)
            }

            // Only the exact string "success" counts as success; any other value, including null,
            // shows the failure toast.
            loginVM.setAutoPassword(map)?.observe(it, Observer<Any> { o ->
                if (TextUtils.equals(o as String?, "success")) {

                    // With a token known, saves the username with the new password and writes a
                    // login record whose timestamp is in seconds, e.g. 12345678 ms becomes
                    // "12345"; expiresIn is empty whenever the token string is empty.
                    if (ObjectUtils.isNotEmpty(userToken)) {
                        val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
                        AccountStore.saveAccount(UserInfoCache.getCurrentUser()?.username, password, token)
                        val timestamp = (System.currentTimeMillis() / 1000).toString()
                        val expiresIn = if (TextUtils.isEmpty(userToken?.token))
                            "" else userToken?.expiresIn.toString()
                        // Unlike saveUserInfo, this record takes its login type from
                        // LoginRecordUtils rather than the loginType field.
                        LoginRecordUtils.saveLoginRecord(
                            LoginRecordUtils.getLoginType(),
                            UserInfoCache.getCurrentUser()?.username,
                            password,
                            DeviceUtils.getDeviceId(BaseApplication.getInstance()),
                            DeviceUtils.getDeviceModel(BaseApplication.getInstance()), token, timestamp, expiresIn
                        )
                    }

                    // The account dialog is shown only while the activity is not finishing, and on
                    // that activity's UI thread.
                    activity?.run {
                        if (!isFinishing) {
                            runOnUiThread {
                                BmDialogUtils.createAccountPasswordDialog(this, UserInfoCache.getCurrentUser()?.username ?: "",
                                    password,
                                    object : AccountPasswordDialog.OnCallbackListener {
                                        override fun onViewClick(dialog: AccountPasswordDialog?, which: Int) {

                                            // Button value 3 opens the set-password screen
                                            // prefilled with the username and generated password;
                                            // value 1 only closes the dialog; any other value does
                                            // nothing.
                                            if (which == 3) {
                                                val bundle = Bundle()
                                                bundle.putString(
                                                    BundleKeys.USERNAME,
                                                    UserInfoCache.getCurrentUser()?.username
                                                )
                                                bundle.putString(BundleKeys.PASSWORD, password)
                                                RouterUtils.navigateWithBundle(bundle, "/userCenter/SetAccountPwActivity")
                                            } else if (which == 1) {
                                                if (dialog != null) {
                                                    dialog.dismissDialog()
                                                }
                                            }
                                        }
                                    }).show()
                            }
                        }
                    }
                } else {
                    ToastUtils.show(BaseApplication.getInstance(), "密码生成失败，请重试")
                }
            })
        }
    }


    /**
     * Leaves the authorization page for the code-login screen with type 1 in the bundle; unlike
     * onAccountLogin it stays registered on EventBus.
     */
    override fun onVerificationCodeLogin() {
        resetAuthSdk()
        val bundle = Bundle()
        bundle.putInt("type", 1)
        RouterUtils.navigateWithBundle(bundle, "/userCenter/VerificationCodeLoginActivity")
    }

    /**
     * Only when the WeChat client is installed does it fetch login configuration; the
     * authorization result itself is handled later by wxLogin.
     */
    override fun onWechatLogin() {
        TrackUtils.onEvent(
            BaseApplication.getInstance(),
            BaseApplication.getInstance().getString(R.string.login_page),
            BaseApplication.getInstance().getString(R.string.wx_login)
        )
        resetAuthSdk()
        if (UMShareAPI.get(BaseApplication.getInstance()).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            val baseMap = PublicParamsUtils.getBasicParams(BaseApplication.getInstance()).apply {
                put("packageName", AppUtils.getPackageName(BaseApplication.getInstance()))
            }
            requestWxConfig("wechat", baseMap)
        } else {
            Toast.makeText(
                BaseApplication.getInstance(),
                BaseApplication.getInstance().getString(R.string.please_install_wx),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Runs on the main thread for each WxLoginEvent while this object is registered. A null
     * response is ignored, and a code equal to the last one handled is dropped, so a duplicate
     * event cannot send a second login request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLogin(baseResp: WxLoginEvent) {
        if (baseResp.resp != null) {
            if (!TextUtils.isEmpty(wxCode) && TextUtils.equals(wxCode, baseResp.resp.code)) {
                return
            }
            // Recorded before the request is sent, so a repeat with this code is dropped even if
            // this login later fails.
            wxCode = baseResp.resp.code
            Toast.makeText(BaseApplication.getInstance(), baseResp.message, Toast.LENGTH_SHORT).show()
            loginType = "wechat"
            showProgressDialog(activity)
            // Forwards code, state, lang and country from the response together with packageName
            // and the auto-generate-username flag.
            val map = PublicParamsUtils.getStringParams(BaseApplication.getInstance()).apply {
                put("packageName", AppUtils.getPackageName(BaseApplication.getInstance()))
                put("autogenerationUsername", true.toString())
                put("code", baseResp.resp.code)
                put("state", baseResp.resp.state)
                put("lang", baseResp.resp.lang)
                put("country", baseResp.resp.country)
            }
            // loginType was just set to "wechat", so the fallback never applies here.
            loginWithPlatform(loginType ?: "wechat", map)

        }
    }

    /**
     * Shows the loading dialog before fetching platform info; authListener.onStart then dismisses
     * it as authorization begins.
     */
    override fun onQqLogin() {
        TrackUtils.onEvent(
            BaseApplication.getInstance(),
            BaseApplication.getInstance().getString(R.string.login_page),
            BaseApplication.getInstance().getString(R.string.qq_login)
        )
        resetAuthSdk()
        showProgressDialog(activity)
        fetchPlatformInfo(SHARE_MEDIA.QQ, authListener)
    }

    /**
     * Same flow as onQqLogin, but for Weibo through the SINA platform.
     */
    override fun onWeiboLogin() {
        TrackUtils.onEvent(
            BaseApplication.getInstance(),
            BaseApplication.getInstance().getString(R.string.login_page),
            BaseApplication.getInstance().getString(R.string.weibo_login)
        )
        resetAuthSdk()
        showProgressDialog(activity)
        fetchPlatformInfo(SHARE_MEDIA.SINA, authListener)
    }

    /**
     * Unregisters from EventBus before leaving, so WxLoginEvent posts are ignored until startLogin
     * registers again.
     */
    override fun onAccountLogin() {
        resetAuthSdk()
        EventBus.getDefault().unregister(this)
        RouterUtils.navigate("/userCenter/LoginActivity")
    }

    /**
     * Shared by the QQ and Weibo paths; it is a public var, so replacing it changes what onQqLogin
     * and onWeiboLogin pass to the SDK.
     */
    var authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            dismissDialog()
        }

        // Maps the platform's profile map to request parameters; missing keys become empty
        // strings. Platforms other than QQ and SINA only get the toast and the authorization
        // cleanup.
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            dismissDialog()
            Toast.makeText(
                BaseApplication.getInstance(),
                BaseApplication.getInstance().getString(R.string.authorize_success),
                Toast.LENGTH_SHORT
            ).show()
            when (platform) {
                SHARE_MEDIA.QQ, SHARE_MEDIA.SINA -> {
                    val map = PublicParamsUtils.getStringParams(BaseApplication.getInstance()).apply {
                        put("autogenerationUsername", true.toString())
                        put("openId", data["uid"] ?: "")
                        put("unionId", data["unionid"] ?: "")
                        put("accessToken", data["accessToken"] ?: "")
                        // Thirty days from now: 1000 is converted to Long first, so 30*24*60*60 =
                        // 2,592,000 times 1000L gives 2,592,000,000 ms as a Long, which is beyond
                        // the Int range.
                        val expirationTime =
                            DateUtil.getDateFormatter(System.currentTimeMillis() + 30 * 24 * 60 * 60 * 1000.toLong())
                        put("expirationTime", expirationTime)
                        put("nickname", data["name"] ?: "")
                        put("avatar", data["iconurl"] ?: "")

                        // "男" maps to sex 1, "女" to 0, and anything else, including a missing
                        // gender, to -1.
                        when {
                            "男" == data["gender"] -> put("sex", 1.toString())

                            "女" == data["gender"] -> put("sex", 0.toString())
                            else -> put("sex", (-1).toString())
                        }
                    }
                    showProgressDialog(activity)
                    // Only QQ and SINA reach here, so loginType is qq or weibo and the "wechat"
                    // fallback below is never used.
                    loginType = if (platform == SHARE_MEDIA.QQ) "qq" else "weibo"
                    loginWithPlatform(
                        loginType ?: "wechat",
                        map
                    )
                }
            }
            // Clears the stored authorization for this platform after every completed callback, so
            // the next login asks the user to authorize again.
            UMShareAPI.get(BaseApplication.getInstance()).deleteOauth(activity, platform, null)

        }

        // Cancel and error only dismiss the dialog, toast and log; no login request is sent and
        // loginType is left unchanged.
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            dismissDialog()
            Toast.makeText(BaseApplication.getInstance(), "关闭授权", Toast.LENGTH_SHORT).show()
            Log.e("data", "关闭授权")
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            dismissDialog()
            Toast.makeText(BaseApplication.getInstance(), "授权失败", Toast.LENGTH_SHORT).show()
            Log.e("data", "" + t.toString())
        }

    }

    /**
     * Sends the third-party login and handles the result the same way as loginByThirdPartyToken.
     * Any result dismisses the dialog, while a null result does nothing more.
     */
    private fun loginWithPlatform(type: String, map: Map<String, String>) {
        owner?.let {
            loginVM.thirdPartyLogin(type, map)?.observe(it, Observer<Any> { o ->
                val info = o as BmUserInfo?
                if (info != null) {
                    dismissDialog()
                    // The token is stored before saveUserInfo runs because saveUserInfo reads
                    // userToken to save the account and the login record.
                    if (!ObjectUtils.isEmpty(info.userToken)) {
                        userToken = info.userToken
                        UserInfoCache.setToken(info.userToken.token)
                        GlobalConstants.userToken = info.userToken.token
                    }
                    if (!ObjectUtils.isEmpty(info.userDetail)) {
                        saveUserInfo(info.userDetail)
                    }
                } else {
                    dismissDialog()
                }
            })
        }
    }

    /**
     * Passes the activity as it is, possibly null; results arrive through the given listener.
     */
    private fun fetchPlatformInfo(platform: SHARE_MEDIA, authListener: UMAuthListener) {
        UMShareAPI.get(BaseApplication.getInstance()).getPlatformInfo(
            activity,
            platform,
            authListener
        )
    }

    /**
     * A null configuration result is ignored, so no authorization request is sent and the user
     * gets no message.
     */
    private fun requestWxConfig(type: String, map: Map<String, String>) {
        owner?.let {
            loginVM.getLoginConfig(type, map)?.observe(it, Observer<Any> { o ->
                val info = o as ConfigurationInformationInfo?
                info?.let { infos ->
                    sendWxAuth(infos)
                }
            })
        }
    }


    /**
     * Registers the app id from resources, then sends an auth request with the scope and state
     * supplied by the server; wxLogin expects the outcome as a WxLoginEvent.
     */
    private fun sendWxAuth(info: ConfigurationInformationInfo) {
        if (!ObjectUtils.isEmpty(info)) {
            val wxapi = WXAPIFactory.createWXAPI(
                BaseApplication.getInstance(),
                BaseApplication.getInstance().getString(R.string.wx_share_appid),
                true
            )
            wxapi.registerApp(BaseApplication.getInstance().getString(R.string.wx_share_appid))
            val req = SendAuth.Req()
            req.scope = info.scope
            req.state = info.state
            wxapi.sendReq(req)
        }
    }

    /**
     * Entry point that must run before any callback path: it stores the owner, registers on
     * EventBus only once, shows loading with the passed activity before storing it, and opens the
     * authorization page.
     */
    fun startLogin(activity: Activity?, owner: LifecycleOwner) {
        this.owner = owner
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        showProgressDialog(activity)
        this.activity = activity
        // With a null activity the theme config passed to the SDK is null.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(activity?.let { OneKeyLoginConfig.getUiConfig(it, this) })
        OneKeyLoginManager.getInstance().openLoginAuth(false, object : OpenLoginAuthListener {
            override fun getOpenLoginAuthStatus(code: Int, result: String?) {
                dismissDialog()
                // Any open status other than 1000 unregisters from EventBus and falls back to the
                // account login screen.
                if (code != 1000) {
                    EventBus.getDefault().unregister(this@OneKeyLoginUtil)
                    RouterUtils.navigate("/userCenter/LoginActivity")
                }
            }
        },
            object : OneKeyLoginListener {
                override fun getOneKeyLoginStatus(code: Int, result: String) {
                    when (code) {
                        // Only code 1000 extracts a token; optString gives an empty string when
                        // the key is missing, and that value is still sent. A JSON parse failure
                        // only prints the stack trace.
                        1000 -> {
                            try {
                                val token = JSONObject(result).optString("token")
                                loginType = "phone"
                                loginByThirdPartyToken(token)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        else -> {
                            // Code 1011 and every other failure code both dismiss the dialog and
                            // log; they differ only in the logged message.
                            if (code != 1011) {
                                /**
                                 * 用户点击登录获取token失败
                                 */
                                dismissDialog()
                                BmLogUtils.print(
                                    "VVV",
                                    "用户点击登录获取token失败： _code==" + code +
                                            "   _result==" + result
                                )
                            } else {
                                /**
                                 * 用户点击授权页返回
                                 */
                                dismissDialog()
                                BmLogUtils.print(
                                    "VVV",
                                    "用户点击授权页返回： _code==" + code +
                                            "   _result==" + result
                                )
                            }
                        }
                    }
                    // Runs for every result, success or not, closing the authorization page and
                    // dropping listeners; the phone login request continues independently on its
                    // LiveData.
                    resetAuthSdk()
                }
            })
    }

    /**
     * Skipped without an owner. Sends the SDK token with packageName and the
     * auto-generate-username flag; success stores the token before saveUserInfo, just as
     * loginWithPlatform does.
     */
    private fun loginByThirdPartyToken(token: String) {
        owner?.let {
            val map = PublicParamsUtils.getStringParams(BaseApplication.getInstance()).apply {
                put("packageName", AppUtils.getPackageName(BaseApplication.getInstance()))
                put("thirdPartyToken", token)
                put("autogenerationUsername", true.toString())
            }
            loginVM.oneKeyLogin(map)?.observe(it, Observer<Any> { o ->
                val info = o as BmUserInfo?
                if (info != null) {
                    dismissDialog()
                    if (!ObjectUtils.isEmpty(info.userToken)) {
                        userToken = info.userToken
                        UserInfoCache.setToken(info.userToken.token)
                        GlobalConstants.userToken = info.userToken.token
                    }
                    if (!ObjectUtils.isEmpty(info.userDetail)) {
                        saveUserInfo(info.userDetail)
                    }
                } else {
                    dismissDialog()
                }
            })
        }
    }

    /**
     * Public so other screens can reuse it; copies every profile field into UserInfoCache, stores
     * an empty password and marks the user logged in before recording the account.
     */
    fun saveUserInfo(userInfo: BmNewUserInfo) {
        UserInfoCache.setUserId(userInfo.userId.toLong())
        UserInfoCache.setUsername(userInfo.username)
        UserInfoCache.setUsernameStatus(userInfo.usernameStatus)
        UserInfoCache.setPassword("")
        UserInfoCache.setBirthday(userInfo.birthday)
        UserInfoCache.setNickname(userInfo.nickname)
        UserInfoCache.setSex(userInfo.sex.toString())
        UserInfoCache.setPhone(userInfo.phone)
        UserInfoCache.setLoggedIn(true)
        UserInfoCache.setAvatar(userInfo.avatar)
        UserInfoCache.setRealNameAuthentication(userInfo.realNameAuthentication)
        UserInfoCache.setWechatStatus(userInfo.wechatStatus)
        UserInfoCache.setQqStatus(userInfo.qqStatus)
        UserInfoCache.setWeiboStatus(userInfo.weiboStatus)
        UserInfoCache.setDiscountPlan(userInfo.discountPlan)
        UserInfoCache.setContact(userInfo.contact)
        UserInfoCache.setNicknameAuditState(userInfo.nicknameAuditState)
        UserInfoCache.setAuditingNickname(userInfo.auditingNickname)
        UserInfoCache.setAvatarAuditState(userInfo.avatarAuditState)
        UserInfoCache.setAuditingAvatar(userInfo.auditingAvatar)
        UserInfoCache.setLimitDays(userInfo.limitDays)

        // Skipped while no token has ever been received; the account is saved with an empty
        // password, and expiresIn is empty whenever the token string is empty.
        if (ObjectUtils.isNotEmpty(userToken)) {
            val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
            AccountStore.saveAccount(userInfo.username, "", token)
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val expiresIn =
                if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn.toString()
            LoginRecordUtils.saveLoginRecord(
                loginType, userInfo.username, "",
                DeviceUtils.getDeviceId(BaseApplication.getInstance()),
                DeviceUtils.getDeviceModel(BaseApplication.getInstance()), token, timestamp, expiresIn
            )
        }
        //广播通知登录成功
        EventBus.getDefault().postSticky(LoginComplete(true))
        // Posted as sticky events, so subscribers that register later still receive the latest
        // login state.
        EventBus.getDefault().postSticky(LoginSuccessEvent())
        EventBus.getDefault().postSticky(LoginStatusEvent(true))
        //若用户列表没有当前账号则加入
        ensureUserListed()
        // A passwordStatus of 0 leads to showPasswordDialog, which generates and sets a password;
        // any other value just shows the success toast.
        if (userInfo.passwordStatus != 0) { //密码生成过或者设置过密码
            ToastUtils.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.login_success))
        } else {
            //需要生成密码
            showPasswordDialog()
        }
    }

    /**
     * Does nothing for a null or finishing activity. It creates a dialog only when the field is
     * null, and the cancel listener clears the field only if the cancelled dialog is still the
     * current one.
     */
    private fun showProgressDialog(activity: Activity?) {
        activity?.let {
            if (!it.isFinishing) {
                if (dialog == null) {
                    dialog = BmDialogUtils.createLoadingDialog(it, it.getString(R.string.please_wait)).create()
                    dialog?.setOnCancelListener { d -> if (dialog === d) dialog = null }
                }
                dialog?.setCancelable(true)
                dialog?.setCanceledOnTouchOutside(true)
                dialog?.show()
            }
        }
    }

    /**
     * Lazy singleton: the first getInstance call creates the object and every later call returns
     * that same instance, so its state persists across logins.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: OneKeyLoginUtil? = null

        fun getInstance(): OneKeyLoginUtil? {
            if (null == instance) {
                instance = OneKeyLoginUtil()
            }
            return instance
        }
    }
}
