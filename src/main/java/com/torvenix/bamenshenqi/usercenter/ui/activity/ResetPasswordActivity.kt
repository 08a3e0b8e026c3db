/*
 * Sets or resets the account password from a phone number and SMS captcha that the starting screen
 * passes in as intent extras. The status extra chooses the page. "modify" shows the reset title
 * and the password hint, and any other value, including a missing one, shows "设置密码" and hides the
 * hint. Confirm first checks that the password is not empty. It then builds signed parameters from
 * the cached user, calls resetPassword and shows a dialog the user cannot cancel. The
 * statusLiveData observer closes that dialog. On a non-null status it stores the new credentials
 * locally, posts a sticky Close event and finishes.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import account.local.AccountDatabase
import account.local.AccountStore
import app.shared.core.base.text.SimpleTextWatcher
import app.common.AppInfoUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.login.auth.TempUserStore
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.forum.bean.SimpleUserLocalRecord
import com.torvenix.bamenshenqi.forum.bean.SimpleUserLocalRecordJson
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.Close
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityResetPasswordBinding
import com.torvenix.bamenshenqi.usercenter.vm.userinfo.ResetPasswordVM
import org.greenrobot.eventbus.EventBus

class ResetPasswordActivity : BmBaseActivity<ActivityResetPasswordBinding>() {
    private val viewModel by viewModels<ResetPasswordVM>()
    private var identifyingCode: String? = null //验证码
    private var identifyingTel: String? = null //手机号
    private var identifyingStatus: String? = null //重置密码状态
    /**
     * Filled at confirm time and read later by the status observer, so the saved credentials match
     * the password that was submitted.
     */
    private var password: String? = null

    override fun getLayoutId() = R.layout.activity_reset_password
    override fun getPageName() = getString(R.string.reset_password)

    override fun initView() {}

    override fun initData() {
        //获取手机验证码
        identifyingCode = intent.getStringExtra(KEY_IDENTIFYING_CODE)
        //获取手机号
        identifyingTel = intent.getStringExtra(KEY_IDENTIFYING_TEL)
        //获取重置密码状态
        identifyingStatus = intent.getStringExtra(KEY_IDENTIFYING_STATUS)
        binding?.actionBar?.apply {
            if (TextUtils.equals(identifyingStatus, "modify")) {
                setMiddleTitleResAndColor(R.string.reset_password, "#000000")
                binding?.passwordHint?.visibility = View.VISIBLE
            } else {
                setMiddleTitleAndColor("设置密码", "#000000")
                binding?.passwordHint?.visibility = View.GONE
            }
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }

        // Any edit to the password hides an earlier error message.
        binding?.let { it.passwordInput.addTextChangedListener(PasswordTextWatcher(it)) }
        binding?.confirmButton?.clickNoRepeat(1000L) {
            // A null Editable becomes "", so the empty check below covers both cases.
            password = (binding?.passwordInput?.text ?: "").toString()
            if (TextUtils.isEmpty(password)) {
                binding?.errorText?.setText(R.string.empty_password)
                binding?.errorText?.visibility = View.VISIBLE
                return@clickNoRepeat
            }

            // With no cached user nothing is sent and no dialog appears, so the click has no
            // visible effect.
            val userCache = SystemUserCache.getSystemUserCache()
            userCache?.let {
                val params = RequestParams.buildSignedParams(this@ResetPasswordActivity, it).toMutableMap()
                params["phone"] = identifyingTel ?: ""
                params["smsCaptcha"] = identifyingCode ?: ""
                params["password"] = password ?: ""
                viewModel.resetPassword(params, identifyingStatus ?: "")
                showNonCancelableDialog(resources.getString(R.string.loading))
            }
        }
    }

    override fun initObservers() {
        // The dialog is dismissed and loginType set for every emission, but a null status skips
        // saving and leaves the screen open.
        viewModel.statusLiveData.observe(this){ status ->
            AppConfig.loginType = "username"
            dismissDialog()
            if (status != null) {
                ToastUtils.show(this@ResetPasswordActivity, "密码重置成功")
                // The saved username comes from TempUserStore, not from the phone number used in
                // the request.
                val oldUsername = TempUserStore.INSTANCE.getTempUsername()
                val user: SimpleUserLocalRecordJson? = AccountStore.getLatestAccount()
                // Keeps the token of the latest stored account and pairs it with the new password.
                AccountStore.saveAccount(oldUsername, password, user?.token)
                val brandUser: SimpleUserLocalRecord? = AccountDatabase.getCurrentUser()
                // Reuses the current user's token, landing time and expiry, with the channel name
                // and code of this app.
                AccountDatabase.saveOrUpdateUser(
                    AppConfig.loginType,
                    oldUsername,
                    password,
                    AppInfoUtils.getChannelName(this@ResetPasswordActivity),
                    AppInfoUtils.channelCodeFor(this@ResetPasswordActivity),
                    brandUser?.token,
                    brandUser?.landingTime,
                    brandUser?.expires)
                val close = Close(true, oldUsername, password ?: "")

                // postSticky keeps the event for subscribers that register after this activity has
                // finished.
                EventBus.getDefault().postSticky(close)
                finish()
            }
        }
    }

    companion object{
        /**
         * Extra keys that the starting screen must fill; any missing value is sent as an empty
         * string.
         */
        const val KEY_IDENTIFYING_CODE = "key_identifying_code"
        const val KEY_IDENTIFYING_TEL = "key_identifying_tel"
        const val KEY_IDENTIFYING_STATUS = "key_identifying_status"
    }

    class PasswordTextWatcher constructor(private val binding: ActivityResetPasswordBinding) :
        SimpleTextWatcher() {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            super.beforeTextChanged(s, start, count, after)
            // INVISIBLE rather than GONE keeps the error's space, so the layout does not shift
            // while the user types.
            binding.errorText.visibility = View.INVISIBLE
        }
    }
}
