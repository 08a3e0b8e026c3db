/*
 * Drives a login flow that offers a one-key phone login page plus WeChat, QQ and Weibo
 * alternatives, turning each provider's credential into a server login and then caching the
 * returned account. startLogin registers with EventBus, opens the one-key page and passes this
 * object in as its PageStateListener, so the overrides below react to the page's buttons. Every
 * route ends in a LoginVM call whose LiveData is observed on the stored lifecycleOwner and feeds
 * onUserInfoLoaded, which stores the token and passes the profile to saveUserInfo. One shared
 * instance keeps the activity, token, login type and loading dialog between these asynchronous
 * callbacks, so startLogin must run before the other entry points have an activity or owner to
 * work with.
 */
package app.login.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.net.NetConfig
import account.local.AccountDatabase
import account.local.AccountStore
import app.event.LoginEvent
import app.common.event.LoginSuccessEvent
import app.common.event.PaySuccessBus
import app.ui.dialog.DialogFactory
import app.ui.dialog.UserPasswordDialog
import app.common.AppInfoUtils
import app.common.AppVersionUtils
import app.common.ConfigHelper
import app.common.EventTracker
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.config.AppConfig
import app.download.task.ListUtils
import app.download.util.PasswordUtils
import app.download.util.SystemUserCache
import com.bamenshenqi.greendaolib.bean.BmUserToken
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.forum.utils.BmLogUtils
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.vm.LoginVM
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.core.base.utils.common.DateUtils

//登录相关
class ThirdPartyLoginPresenter : PageStateListener {
    /**
     * Host activity set by startLogin and cleared by clearReferences; it anchors the loading
     * dialog, the UMeng calls and the password dialog, and while it is null the dialogs are
     * skipped and UMeng receives a null activity.
     */
    private var activity: Activity? = null
    /**
     * Set in onUserInfoLoaded from the server reply; saveUserInfo and the password steps read its
     * token and expiresIn when writing the account records.
     */
    private var userToken: BmUserToken? = null // 用户token
    /**
     * Login type written to AccountDatabase by saveUserInfo: "qq", "weibo", "wechat" or "phone",
     * each set just before the matching login request.
     */
    private var thirdPartyType: String? = null //第三方登陆方式
    /**
     * Single loading dialog shared by all flows; showLoadingDialog reuses it while it is non-null,
     * and dismissLoading nulls it so the next show builds a new one for the current activity.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Called on each result path, success or failure, so the dialog shown before a request is
     * taken down when the reply or error arrives.
     */
    private fun dismissLoading() {
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Last WeChat authorization code handled by wxLogin; a LoginEvent carrying the same code again
     * is ignored, so one authorization yields one server login.
     */
    private var lastWxCode: String? = null
    //viewmodel
    private var loginVM: LoginVM? = LoginVM()
    /**
     * Owner for every LiveData observation; when it is null, as after clearReferences, the request
     * helpers do nothing and no login request is made.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    //获取授权回调
    var authListener: UMAuthListener = object : UMAuthListener {

        // authListener receives UMeng results for the QQ and Weibo buttons, and each of its
        // callbacks first dismisses the loading dialog that onQQlLogin or onWeiboLogin showed.
        override fun onStart(share_media: SHARE_MEDIA) {
            dismissLoading()

        }

        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: Map<String, String>
        ) {
            dismissLoading()

            Toast.makeText(
                BaseApplication.getBaseApplication(),
                BaseApplication.getBaseApplication().getString(R.string.authorize_success),
                Toast.LENGTH_SHORT
            ).show()
            // Only QQ and Weibo are logged in here; WeChat goes through sendWxAuthRequest and
            // wxLogin instead, so any other platform gets only the toast and deleteOauth.
            when (platform) {
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.SINA -> {
                    val map = RequestParams.buildDeviceParams(BaseApplication.getBaseApplication())
                    map["autogenerationUsername"] = "true" //是否自动生成用户名
                    // Missing keys in the UMeng data map become empty strings, so the request
                    // always carries every field.
                    map["openId"] = data["uid"] ?: ""
                    map["unionId"] = data["unionid"] ?: ""
                    map["accessToken"] = data["accessToken"] ?: ""
                    // Expiry is set locally to 30 days ahead: 30 × 24 × 60 × 60 × 1000 =
                    // 2,592,000,000 ms added to the current time, then formatted by DateUtils.
                    val mValidTime: Long =
                        System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000 //一个月
                    map["expirationTime"] = DateUtils.getDateFormatter(mValidTime)
                    map["nickname"] = data["name"] ?: ""
                    map["avatar"] = data["iconurl"] ?: ""
                    // The provider's gender text maps to "1" for male, "0" for female and "-1" for
                    // anything else, including a missing value.
                    if ("男" == data["gender"]) {
                        map["sex"] = "1"
                    } else if ("女" == data["gender"]) {
                        map["sex"] = "0"
                    } else {
                        map["sex"] = "-1"
                    }
                    // A fresh loading dialog covers the server request, since onComplete already
                    // dismissed the one from the authorization step.
                    showLoadingDialog(activity)
                    // Only QQ and SINA reach this branch, so the type is "qq" for QQ and "weibo"
                    // otherwise.
                    thirdPartyType =
                        if (platform != SHARE_MEDIA.QQ) "weibo" else "qq" // wechat  qq  weibo

                    requestThirdPartyLogin(thirdPartyType ?: "wechat", map)

                }
                else -> {
                }
            }
            // Runs for every platform after a successful authorization, dropping UMeng's stored
            // authorization for it so the next attempt goes through the provider again.
            UMShareAPI.get(BaseApplication.getBaseApplication()).deleteOauth(activity, platform, null)

        }

        // Errors and cancels end the flow with a toast and a log line; no request is sent and
        // thirdPartyType is left unchanged.
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            dismissLoading()

            Toast.makeText(BaseApplication.getBaseApplication(), "授权失败", Toast.LENGTH_SHORT).show()

            Log.e("data", "" + t)
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            dismissLoading()
            Toast.makeText(BaseApplication.getBaseApplication(), "关闭授权", Toast.LENGTH_SHORT).show()

            Log.e("data", "关闭授权")
        }
    }

    /**
     * Closes the one-key page first, then opens the verification-code login screen with type 1 in
     * the bundle.
     */
    override fun onVerificationCode() {
        finishOneKeyAuth()
        //验证码登录
        val bundle = Bundle()
        bundle.putInt("type", 1)
        RouterHelper.navigate(bundle, "/userCenter/VerificationCodeLoginActivity")
    }


    /**
     * WeChat needs its client installed; when it is present, the server's WeChat configuration is
     * fetched first and sendWxAuthRequest uses its scope and state, otherwise only a toast is
     * shown.
     */
    override fun onWechatLogin() {
        //region 统计
        EventTracker.onEvent(
            BaseApplication.getBaseApplication(),
            BaseApplication.getBaseApplication().getString(R.string.login_page),
            BaseApplication.getBaseApplication().getString(R.string.wx_login)
        )
        //endregion
        finishOneKeyAuth()

        if (UMShareAPI.get(BaseApplication.getBaseApplication()).isInstall(activity, SHARE_MEDIA.WEIXIN)) {//判断用户是否安装微信
            val map = RequestParams.buildBasicParams(BaseApplication.getBaseApplication())
            map["packageName"] = AppVersionUtils.getPackageName(BaseApplication.getBaseApplication())
            // The result arrives through onWxConfigLoaded; WeChat's reply later comes back as a
            // LoginEvent handled by wxLogin, which needs the EventBus registration made in
            // startLogin.
            requestWxConfig("wechat", map)
        } else {
                ToastUtils.showToast(
                    BaseApplication.getBaseApplication(),
                    BaseApplication.getBaseApplication().getString(R.string.please_install_wx)
                )
        }
    }


    /**
     * Closes the one-key page, shows the loading dialog and asks UMeng for QQ user info; the
     * result lands in authListener.
     */
    override fun onQQlLogin() {
        //region 统计
        EventTracker.onEvent(
            BaseApplication.getBaseApplication(),
            BaseApplication.getBaseApplication().getString(R.string.login_page),
            BaseApplication.getBaseApplication().getString(R.string.qq_login)
        )
        //endregion

        finishOneKeyAuth()

        showLoadingDialog(activity)
        getPlatformInfo(SHARE_MEDIA.QQ, authListener)
    }

    /**
     * Leaves the one-key page for the regular LoginActivity; after unregistering here, wxLogin
     * receives no more events until startLogin registers again.
     */
    override fun onDismissLogin() {
        finishOneKeyAuth()
        EventBus.getDefault().unregister(this)
        RouterHelper.navigate("/userCenter/LoginActivity")
    }

    /**
     * Same path as onQQlLogin but with SHARE_MEDIA.SINA, which authListener records as "weibo".
     */
    override fun onWeiboLogin() {
        //region 统计
        EventTracker.onEvent(
            BaseApplication.getBaseApplication(),
            BaseApplication.getBaseApplication().getString(R.string.login_page),
            BaseApplication.getBaseApplication().getString(R.string.weibo_login)
        )
        //endregion
        finishOneKeyAuth()

        showLoadingDialog(activity)
        getPlatformInfo(SHARE_MEDIA.SINA, authListener)
    }

    /**
     * Drops the activity and owner held by the shared instance; afterwards network steps are
     * skipped and dialogs are not shown until startLogin sets them again.
     */
    fun clearReferences() {

        activity = null
        lifecycleOwner = null
    }

    /**
     * One presenter is shared process-wide and holds an Activity, hence the lint suppression;
     * getInstance creates it on the first call and returns the same object afterwards.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ThirdPartyLoginPresenter? = null

        /**
         * 获取实例
         */
        fun getInstance(): ThirdPartyLoginPresenter? {
            if (instance == null) {
                instance = ThirdPartyLoginPresenter()
            }
            return instance
        }
    }

    //微信回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLogin(baseResp: LoginEvent) {
        // Events without a resp are ignored.
        if (baseResp.resp != null) {

            // lastWxCode starts as null, so the first code always passes; a repeated code returns
            // before any toast, dialog or request.
            if (!TextUtils.isEmpty(lastWxCode)) {
                // 防止重复登录
                if (TextUtils.equals(lastWxCode, baseResp.resp.code)) {
                    return
                }
            }

            lastWxCode = baseResp.resp.code
            Toast.makeText(BaseApplication.getBaseApplication(), baseResp.msg, Toast.LENGTH_SHORT).show()
            // The request carries WeChat's code, state, lang and country together with the device
            // params; the server's reply goes to onUserInfoLoaded.
            thirdPartyType = "wechat"
            showLoadingDialog(activity)
            val requestParams = RequestParams.buildDeviceParams(BaseApplication.getBaseApplication())
            requestParams["packageName"] = AppVersionUtils.getPackageName(BaseApplication.getBaseApplication())
            requestParams["autogenerationUsername"] = "true" //是否自动生成用户名
            requestParams["code"] = baseResp.resp.code
            requestParams["state"] = baseResp.resp.state
            requestParams["lang"] = baseResp.resp.lang
            requestParams["country"] = baseResp.resp.country
            requestThirdPartyLogin(thirdPartyType ?: "wechat", requestParams)
        }
    }


    /**
     * Handles the token callback of openLoginAuth. Code 1000 parses the JSON result for "token"
     * and logs in with it; 1011 means the user backed out of the page; any other code is a
     * failure. Both non-success cases only dismiss the dialog and log, and the one-key page is
     * closed on every path.
     */
    private fun onOneKeyResult(_code: Int, _result: String) {
        when (_code) {
            //成功获取到token，拿token到服务器换取手机号码
            1000 -> {
                // A malformed result string is caught and printed, and no login request is sent.
                try {
                    val `object` = JSONObject(_result)
                    val token = `object`.optString("token") //输出token
                    thirdPartyType = "phone"
                    // 将token拿到后台登录
                    loginWithPhoneToken(token)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            //仅授权页返回
            1011 -> {
                dismissLoading()
                BmLogUtils.log("VVV", "用户点击授权页返回： _code==$_code   _result==$_result")
                //在这里可以对用户返回进行操作， 例：登录失败等操作
            }

            //获取token失败
            else -> {
                dismissLoading()
                BmLogUtils.log("VVV", "用户点击登录获取token失败： _code==$_code   _result==$_result")
            }
        }
        finishOneKeyAuth()
    }

    //登录
    fun startLogin(activity: Activity?, lifecycleOwner: LifecycleOwner) {
        // Entry point. Marks the login page as shown in ConfigHelper, stores the owner and
        // activity, and registers for WeChat LoginEvents only if not already registered. It then
        // opens the one-key page with a theme built from this presenter, or with a null theme when
        // activity is null.
        ConfigHelper.INSTANCE.put("login_isShow", true)
        this.lifecycleOwner = lifecycleOwner
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        showLoadingDialog(activity)
        this.activity = activity
        //一键登陆界面
        OneKeyLoginManager.getInstance().setAuthThemeConfig(
            if (activity != null) OneClickLoginUi.createLoginConfig(activity, this) else null
        )

        // The first callback reports whether the page opened: any code other than 1000 unregisters
        // from EventBus and falls back to LoginActivity. The second callback reports the token
        // step and goes to onOneKeyResult.
        OneKeyLoginManager.getInstance()
            .openLoginAuth(false, { _code, _result ->
                dismissLoading()
                if (_code != 1000) {
                    EventBus.getDefault().unregister(this)
                    RouterHelper.navigate("/userCenter/LoginActivity")
                }
            }, { _code, _result ->
                //获取token
                onOneKeyResult(_code, _result)
            })
    }


    /**
     * 一键登录获取token成功后调用
     * @param token 返回的token
     */
    private fun loginWithPhoneToken(token: String) {
        // 将token拿到后台登录
        val map = RequestParams.buildDeviceParams(BaseApplication.getBaseApplication())
        map["packageName"] = AppVersionUtils.getPackageName(BaseApplication.getBaseApplication())
        // The one-key token is sent as thirdPartyToken, and the returned BmUserInfo is handled by
        // onUserInfoLoaded like the other login routes.
        map["thirdPartyToken"] = token
        map["autogenerationUsername"] = "true" //是否自动生成用户名
        // Owner and view model must both be non-null and the call must return a LiveData;
        // otherwise nothing is observed and no result is handled.
        lifecycleOwner?.run owner@{
            loginVM?.run {
                phoneFlash(map)?.observe(
                    this@owner,
                    Observer<BmUserInfo> { bmUserInfo ->
                        onUserInfoLoaded(bmUserInfo)
                    })
            }
        }
    }

    /**
     * 二方授权关闭
     */
    private fun finishOneKeyAuth() {
        // Closes the one-key page, clears its listeners and resets the login_isShow flag set by
        // startLogin; every button handler calls this before switching flows.
        OneKeyLoginManager.getInstance().finishAuthActivity()
        OneKeyLoginManager.getInstance().removeAllListener()
        ConfigHelper.INSTANCE.put("login_isShow", false)
    }

    /**
     * Fetches the server's WeChat login configuration for the given platform type and passes it to
     * onWxConfigLoaded, where a null result stops the WeChat flow.
     */
    private fun requestWxConfig(platformtype: String, map: MutableMap<String, String>) {
        lifecycleOwner?.run owner@{
            loginVM?.run {
                configuration(platformtype, map)?.observe(
                    this@owner,
                    Observer<ConfigurationInformationInfo> { configurationInformationInfo ->
                        onWxConfigLoaded(
                            configurationInformationInfo
                        )
                    })
            }
        }
    }

    /**
     * 微信登录配置
     */
    private fun onWxConfigLoaded(result: ConfigurationInformationInfo?) {
        if (result != null) {
            sendWxAuthRequest(result)
        }
    }

    /**
     * Reached only for accounts whose passwordStatus is 0. Creates a password locally, sends it
     * with the current token to setPassword, and passes both the password and the server's reply
     * to onPasswordGenerated.
     */
    private fun generatePassword() {
        lifecycleOwner?.run owner@{
            val generatePassword = PasswordUtils.generatePassword()
            // 生成密码
            val requestParams = RequestParams.buildBasicObjectParams(BaseApplication.getBaseApplication())
            requestParams["token"] = userToken?.token ?: ""
            requestParams["password"] = generatePassword

            loginVM?.run {
                setPassword(requestParams)?.observe(this@owner, Observer<String> { aBoolean ->
                    onPasswordGenerated(generatePassword, aBoolean)
                })
            }
        }
    }


    /**
     * 生成并保存密码
     */
    private fun onPasswordGenerated(password: String, success: String?) {
        // The server must answer exactly "success"; otherwise a retry toast is shown and nothing
        // is stored.
        if (TextUtils.equals(success, "success")) {
            //保存到本地数据库
            if (ListUtils.isNotEmpty(userToken)) {
                // With a token present, the generated password is saved with the cached username
                // in AccountStore and in AccountDatabase, under AccountDatabase.getLoginType()
                // rather than thirdPartyType.
                val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
                AccountStore.saveAccount(SystemUserCache.getCache()?.userName, password, token)
                // Seconds since the epoch as text, e.g. 1234567890123 ms becomes "1234567890";
                // timeSpace is the token's expiresIn, or empty when there is no token.
                val currentTime = (System.currentTimeMillis() / 1000).toString()
                val timeSpace =
                    if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn.toString()
                AccountDatabase.saveOrUpdateUser(
                    AccountDatabase.getLoginType(),
                    SystemUserCache.getCache()?.userName,
                    password,
                    AppInfoUtils.getChannelName(BaseApplication.getBaseApplication()),
                    AppInfoUtils.channelCodeFor(BaseApplication.getBaseApplication()),
                    token,
                    currentTime,
                    timeSpace
                )
            }
            //弹窗密码
            val mContext = activity
            // The dialog needs a live activity; runOnUiThread puts it on the main thread whatever
            // thread delivered the result.
            if (mContext != null && !mContext.isFinishing) {
                mContext.runOnUiThread { showSetPasswordDialog(mContext, password) }
            }
        } else {
            ToastUtils.showToast(BaseApplication.getBaseApplication(), "密码生成失败，请重试")
            return
        }
    }

    /**
     * 设置密码弹窗
     */
    private fun showSetPasswordDialog(mContext: Activity, password: String) {
        val account = SystemUserCache.getCache()?.userName ?: ""
        // Shows the username and the generated password. Button 1 saves a screenshot of the
        // dialog; button 3 opens SetAccountPwActivity with both values; other buttons do nothing
        // here.
        DialogFactory.INSTANCE.showAccountDialog(mContext, account, password,
            object : UserPasswordDialog.OnButtonClickListener {

                override fun onButtonClick(dialog: UserPasswordDialog?, which: Int) {
                    when (which) {
                        //保存到本地相册
                        1 -> dialog?.saveScreenshot()
                        3 -> {
                            val bundle = Bundle()
                            bundle.putString(NetConfig.KEY_USERNAME, SystemUserCache.getCache()?.userName)
                            bundle.putString(NetConfig.KEY_PASSWORD, password)
                            RouterHelper.navigate(bundle, "/userCenter/SetAccountPwActivity")
                        }
                    }
                }
            }).show()
    }

    private fun sendWxAuthRequest(result: ConfigurationInformationInfo?) {
        // WeChat is called only when the configuration is non-empty; the app id comes from
        // resources, while the request's scope and state come from the server.
        if (!ListUtils.isEmpty(result)) {
            val api: IWXAPI

            api = WXAPIFactory.createWXAPI(
                BaseApplication.getBaseApplication(),
                BaseApplication.getBaseApplication().getString(R.string.wx_share_appid),
                true
            )
            api.registerApp(BaseApplication.getBaseApplication().getString(R.string.wx_share_appid))
            val req = SendAuth.Req()
            req.scope = result?.scope
            req.state = result?.state
            api.sendReq(req)//调起微信授权
        }
    }

    /**
     * 第三方平台信息短授权
     */
    private fun getPlatformInfo(media: SHARE_MEDIA, listener: UMAuthListener) {
        // UMeng reports back on the given listener; the activity is null if startLogin has not set
        // it or clearReferences has cleared it.
        UMShareAPI.get(BaseApplication.getBaseApplication()).getPlatformInfo(activity, media, listener)
    }


    /**
     * 显示加载框
     */
    private fun showLoadingDialog(activity: Activity?) {
        // Nothing is shown without a live activity. The dialog can be cancelled with back or an
        // outside touch, so the user can dismiss it while a request is still pending.
        activity?.let {
            if (!it.isFinishing) {
                if (loadingDialog == null) {
                    loadingDialog = DialogFactory.createProgressDialog(
                        it, it.getString(R.string.please_wait)
                    ).create()
                }
                loadingDialog?.setCancelable(true)
                loadingDialog?.setCanceledOnTouchOutside(true)
                loadingDialog?.show()
            }
        }
    }


    /**
     * Shared by QQ, Weibo and WeChat: posts the params under the given platform type and sends the
     * resulting BmUserInfo to onUserInfoLoaded.
     */
    private fun requestThirdPartyLogin(
        platformtype: String,
        map: MutableMap<String, String>
    ) {
        lifecycleOwner?.run owner@{
            loginVM?.run {
                thirdPartyLogin(platformtype, map)?.observe(
                    this@owner,
                    Observer<BmUserInfo> { bmUserInfo ->
                        onUserInfoLoaded(bmUserInfo)
                    })
            }
        }
    }

    /**
     * A null result only dismisses the dialog.
     */
    private fun onUserInfoLoaded(bmUserInfo: BmUserInfo?) {
        bmUserInfo?.run {
            dismissLoading()
            // Inside run, userToken and userDetail resolve to members of bmUserInfo. The
            // presenter's token, SystemUserCache and AppConfig are updated first, so saveUserInfo
            // and generatePassword below see the new token.
            if (!ListUtils.isEmpty(userToken)) {
                this@ThirdPartyLoginPresenter.userToken = bmUserInfo.userToken
                SystemUserCache.setToken(bmUserInfo.userToken.token)
                AppConfig.token = bmUserInfo.userToken.token
            }
            if (!ListUtils.isEmpty(userDetail)) {
                val userInfo: BmNewUserInfo? = bmUserInfo.userDetail
                userInfo?.let { saveUserInfo(it) }
            }
        } ?: run {
            dismissLoading()
        }
    }

    /**
     * 保存用户信息、缓存
     *
     * @param userInfo
     */
    fun saveUserInfo(userInfo: BmNewUserInfo) {
        // Overwrites the cached profile field by field, setting the cached password to empty and
        // the login flag to true.
        SystemUserCache.setId(userInfo.userId.toLong())
        SystemUserCache.setUsername(userInfo.username)
        SystemUserCache.setUpdUsername(userInfo.usernameStatus)
        SystemUserCache.setPassword("")
        SystemUserCache.setBirthday(userInfo.birthday)
        SystemUserCache.setNickname(userInfo.nickname)
        SystemUserCache.setSex(userInfo.sex.toString())
        SystemUserCache.setTel(userInfo.phone)
        SystemUserCache.setLoginStatus(true) // 设置登录状态
        SystemUserCache.setHeadUrl(userInfo.avatar)
        SystemUserCache.setRealNameAuthentication(userInfo.realNameAuthentication)
        SystemUserCache.setWechatStatus(userInfo.wechatStatus)
        SystemUserCache.setQqStatus(userInfo.qqStatus)
        SystemUserCache.setSinaStatus(userInfo.weiboStatus)
        SystemUserCache.setDiscountPlan(userInfo.discountPlan)
        SystemUserCache.setContactInformation(userInfo.contact)
        SystemUserCache.setNicknameAuditState(userInfo.nicknameAuditState)
        SystemUserCache.setAuditingNickname(userInfo.auditingNickname)
        SystemUserCache.setAvatarAuditState(userInfo.avatarAuditState)
        SystemUserCache.setAuditingAvatar(userInfo.auditingAvatar)
        SystemUserCache.setAuditLimitDays(userInfo.limitDays)
        // With a token, the account is stored with an empty password under thirdPartyType; the
        // timestamp and expiry follow the same rule as in onPasswordGenerated.
        if (ListUtils.isNotEmpty(userToken)) {
            val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
            AccountStore.saveAccount(userInfo.username, "", token)
            val currentTime = (System.currentTimeMillis() / 1000).toString()
            val timeSpace =
                if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn.toString()
            AccountDatabase.saveOrUpdateUser(
                thirdPartyType,
                userInfo.username,
                "",
                AppInfoUtils.getChannelName(BaseApplication.getBaseApplication()),
                AppInfoUtils.channelCodeFor(BaseApplication.getBaseApplication()),
                token,
                currentTime,
                timeSpace
            )
        }

        // These are sticky posts, so subscribers that register after this login still receive all
        // three events.
        EventBus.getDefault().postSticky(LoginComplete(true))
        EventBus.getDefault().postSticky(LoginSuccessEvent())
        EventBus.getDefault().postSticky(PaySuccessBus(true))


        // A passwordStatus of 0 starts generatePassword and its dialog; any other value only shows
        // the success toast.
        if (userInfo.passwordStatus == 0) { // 是否设置过密码
            generatePassword()
        } else {
            ToastUtils.showToast(
                BaseApplication.getBaseApplication(),
                BaseApplication.getBaseApplication().getString(R.string.login_success)
            )
        }
    }
}
