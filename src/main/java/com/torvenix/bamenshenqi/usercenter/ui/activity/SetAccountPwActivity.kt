/*
 * Lets a user set a username and password, starting from extras that prefill the username and old
 * password. On commit the username is validated and a modify request carrying the current token,
 * the new credentials and the old password goes to the view model. A true result triggers a login
 * with the new credentials. User info from the view model is then written to AppConfig, NetConfig,
 * UserManager and the local account stores, a sticky LoginComplete is posted, and the screen
 * closes.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.basecommons.utils.setOnSafeClickListener
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivitySetAccountPwBinding
import com.torvenix.bamenshenqi.usercenter.vm.SetAccountPwVM
import app.settings.AppSettings.CommonConstants
import com.jakewharton.rxbinding2.widget.RxTextView
import app.common.RequestParams
import app.common.AppInfoUtils
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.download.util.SystemUserCache.UserManager
import app.net.NetConfig
import account.local.AccountDatabase
import account.local.AccountStore
import account.local.KeyboardUtils
import account.local.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

@Route(path = "/userCenter/SetAccountPwActivity")
class SetAccountPwActivity : BmBaseActivity<ActivitySetAccountPwBinding>() {

    val viewModel by viewModels<SetAccountPwVM>()
    /**
     * username and password are captured on each commit click and reused by onPasswordSet for the
     * follow-up login and by saveUserInfo for local storage.
     */
    private var username: String? = null
    private var password: String? = null
    private var oldPassword: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_set_account_pw
    }

    override fun initData() {
        initActionBar()
        intent?.let {
            val name = it.getStringExtra(NetConfig.KEY_USERNAME_EXTRA)
            // The old password is also prefilled into the password field, so committing without
            // editing sends the same value as both password and oldPassword.
            oldPassword = it.getStringExtra(NetConfig.KEY_OLD_PASSWORD)
            binding?.etUsername?.setText(name)
            binding?.etPassword?.setText(oldPassword)
        }
    }

    override fun initView() {
        initClickListeners()
    }

    override fun initObservers() {
        viewModel.userInfoLiveData.observe(this) {
            onUserInfo(it)
        }
        viewModel.resultLiveData.observe(this) {
            onPasswordSet(it)
        }

    }

    override fun getPageName(): String {
        return getString(R.string.bm_set_account_pw_page)
    }

    private fun initActionBar() {


        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitleAndColor("设置账密", "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.backBtn?.setOnClickListener(this::onBackClick)
    }

    private fun initClickListeners() {

        binding?.run {

            // RxTextView emits the current text on subscription, so the clear button already
            // matches the prefilled username before any typing.
            RxTextView.textChanges(etUsername)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateClearButton(this, it) }


            btnRegisterNameCommit.setOnSafeClickListener {
                KeyboardUtils.hideKeyboard(this@SetAccountPwActivity)
                // The trim predicate removes spaces and control characters from both ends. The
                // password is taken exactly as typed.
                username = etUsername.text.toString().trim { it <= ' ' }
                password = etPassword.text.toString()
                when {
                    !StringUtils.isValidUsername(username) -> {// 用户名验证
                        ToastUtils.showToast(this@SetAccountPwActivity, R.string.username_rule)
                    }
                    else ->
                        requestMobileBind()

                }
            }

            // Clearing the username also clears the password, so the old prefilled password is not
            // kept alongside a new name.
            ivUserNameClear.setOnSafeClickListener {
                etUsername.setText("")
                etPassword.setText("")
            }

            ivPasswordToggle.setOnSafeClickListener(0L) {
                // When checked, the password is shown as plain text. The selection is then moved
                // to the end so the cursor stays after the last character once the transformation
                // changes.
                if (ivPasswordToggle.isChecked) {

                    etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                etPassword.setSelection(etPassword.text.toString().length)
            }
        }
    }

    private fun requestMobileBind() {
        // The dialog cannot be cancelled by the user and is only dismissed in onPasswordSet.
        showNonCancelableDialog(resources.getString(R.string.loading))
        val map = RequestParams.buildBasicObjectParams(this)
        val currentUser = SystemUserCache.UserManager.getCurrentUser()
        // Kotlin's toString on a null value yields the text "null", so a missing user, token,
        // username or old password is sent as that literal string rather than omitted.
        map["token"] = currentUser?.token.toString()
        map["username"] = username.toString()
        map["password"] = password.toString()
        map["oldPassword"] = oldPassword.toString()
        viewModel.modifyUsernamePassword(map)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The dialog is dismissed whatever the result. On false nothing else happens and the screen
     * stays open for another try.
     */
    private fun onPasswordSet(result: Boolean) {
        dismissDialog()
        if (result) {
            // The login mode is set to "username" before the follow-up login, which uses device
            // params plus the new credentials as accountNumber and password.
            AppConfig.loginMode = "username"

            ToastUtils.showToast(this, "设置成功")
            val map = RequestParams.buildDeviceParams(this)
            map["accountNumber"] = username.toString()
            map["password"] = password.toString()
            viewModel.newLogin(map)

        }
    }

    private fun onUserInfo(info: BmUserInfo?) {
        // A null info is ignored, leaving the screen open.
        if (info != null) {
            saveUserInfo(info)
        }
    }

    private fun saveUserInfo(info: BmUserInfo) {
        // The token is kept aside for AccountStore and AccountDatabase and stays null if the
        // response has no userToken.
        var token: String? = null
        info.userToken?.let { userToken ->
            token = info.userToken!!.token
            AppConfig.accessToken = userToken.token
            CommonConstants.saveToken(AppConfig.accessToken)
            NetConfig.token = AppConfig.accessToken
            UserManager.setToken(userToken.token)

        }
        // All user fields, the local account saves, the event and finish run only when userDetail
        // is present. A response with only a token updates the token and keeps the screen open.
        info.userDetail?.let { userDetail ->
            UserManager.setUserId(userDetail.userId.toLong())
            UserManager.setUserName(userDetail.username)
            UserManager.setUsernameStatus(userDetail.usernameStatus)
            UserManager.setPassword(password)
            UserManager.setBirthday(userDetail.birthday)
            UserManager.setNickname(userDetail.nickname)
            UserManager.setSex(userDetail.sex.toString())
            UserManager.setTel(userDetail.phone)

            UserManager.setUsernameStatus(userDetail.usernameStatus)
            UserManager.setAvatar(userDetail.avatar)
            UserManager.setDiscountPlan(userDetail.discountPlan)
            UserManager.setContactInformation(userDetail.contact)
            UserManager.setLoginStatus(true)

            /**
             * 存储审核信息
             */
            // 昵称审核状态
            UserManager.setNicknameAuditState(userDetail.nicknameAuditState)
            //待审核的昵称
            UserManager.setAuditingNickname(userDetail.auditingNickname)
            // 头像审核状态
            UserManager.setAvatarAuditState(userDetail.avatarAuditState)
            // 待审核的头像
            UserManager.setAuditingAvatar(userDetail.auditingAvatar)
            // 昵称修改限制天数
            UserManager.setAuditLimitDays(userDetail.limitDays)


            //保存账号信息到本地
            AccountStore.saveAccount(userDetail.username, password, token)
            // The login timestamp is in seconds, e.g. 1700000000123 ms / 1000 = 1700000000.
            // expiresIn is read with !!, so this step requires userToken to be non-null.
            AccountDatabase.saveOrUpdateUser(
                AccountDatabase.getLoginType(),
                userDetail.username,
                password,
                AppInfoUtils.getChannelName(this),
                AppInfoUtils.channelCodeFor(this),
                token,
                (System.currentTimeMillis() / 1000).toString(),
                info.userToken!!.expiresIn.toString()
            )
            // Posting sticky means subscribers that register after this activity finishes still
            // receive the completed login.
            EventBus.getDefault().postSticky(LoginComplete(true))
            finish()
        }
    }


    /**
     * A null or empty username hides the clear button, and any text shows it.
     */
    private fun updateClearButton(binding: ActivitySetAccountPwBinding, s: CharSequence?) {

        if (s.isNullOrEmpty()) {
            binding.ivUserNameClear.visibility = View.GONE

        } else {
            binding.ivUserNameClear.visibility = View.VISIBLE

        }

    }
}
