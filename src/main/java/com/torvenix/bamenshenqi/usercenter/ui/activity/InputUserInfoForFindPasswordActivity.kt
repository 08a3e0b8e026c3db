/*
 * Collects an account name or phone number for password recovery, looks it up through
 * ForgetPasswordVM and, when the account has a bound phone, opens FindPasswordByTelActivity with
 * that phone. forgetPasswordVM is set in initParams. initData sets up the views and listeners. A
 * next-button click validates the text, shows a non-cancelable loading dialog and observes the
 * lookup result. handleUserInfo dismisses that dialog and decides whether to go on or show a
 * toast, comparing the returned user against userAccount, which the click handler fills.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityInputuserinfoForFindpwdBinding
import com.torvenix.bamenshenqi.usercenter.ui.fragment.user.FindPasswordByTelActivity
import com.torvenix.bamenshenqi.usercenter.vm.ForgetPasswordVM
import app.shared.core.base.text.SimpleTextWatcher
import app.common.QqUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.config.AppConfig
import account.local.StringUtils
import app.login.auth.TempUserStore

@Route(path = "/userCenter/InputUserInfoForFindPasswordActivity")
class InputUserInfoForFindPasswordActivity : BmBaseActivity<ActivityInputuserinfoForFindpwdBinding>() {

    /**
     * Set in initParams; while it is null the click handler's safe call makes no request.
     */
    private var forgetPasswordVM: ForgetPasswordVM? = null
    /**
     * Holds the text from the latest next-button click; handleUserInfo compares it with the
     * returned phone and username.
     */
    private var userAccount: String? = null

    private fun setupViews() {
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // The customer-service QQ link and its group are shown only when the channel has a QQ
        // number; an empty or null value hides both.
        if (TextUtils.isEmpty(AppConfig.CURRENT_CHANNEL_QQ)) {
            binding?.serviceLink?.visibility = View.GONE
            binding?.serviceGroup?.visibility = View.GONE
        } else {
            binding?.serviceLink?.text = AppConfig.CURRENT_CHANNEL_QQ
            binding?.serviceGroup?.visibility = View.VISIBLE
            binding?.serviceLink?.visibility = View.VISIBLE
        }
    }

    private fun bindListeners() {
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        // Any edit hides the error message left by an earlier empty submission.
        binding?.accountInput?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                binding?.errorText?.visibility = View.INVISIBLE
            }
        })
        binding?.nextButton?.clickNoRepeat {
            userAccount = binding?.accountInput?.text.toString()
            // Empty input shows the inline error and input containing Chinese characters shows a
            // toast; in neither case is a request made.
            if (TextUtils.isEmpty(userAccount)) {
                binding?.errorText?.setText(R.string.empty_username_or_tel)
                binding?.errorText?.visibility = View.VISIBLE
            } else if (StringUtils.containsChinese(userAccount!!)) {
                ToastUtils.show(this, getString(R.string.not_support_chinese))
            } else {
                // 显示加载
                showNonCancelableDialog(resources.getString(R.string.loading))
                val params = RequestParams.buildBasicObjectParams(this)
                // The typed account is added under accountNumber on top of the basic request
                // parameters.
                params["accountNumber"] = userAccount ?: ""
                // Each valid click observes the LiveData returned by this lookup; a null result
                // only dismisses the loading dialog, with no message shown.
                forgetPasswordVM?.getUserInfoByNameOrTel(params)?.observe(this) { userInfo ->
                    if (userInfo != null) {
                        handleUserInfo(userInfo)
                    } else {
                        // 隐藏加载
                        dismissDialog()
                    }
                }
            }
        }
        // Opens a QQ chat with the channel's service account
        binding?.serviceLink?.clickNoRepeat { QqUtils.openQqChat(AppConfig.CURRENT_CHANNEL_QQ) }
    }

    private fun handleUserInfo(userInfo: BmNewUserInfo) {
        // 隐藏加载
        dismissDialog()
        // The username and id are stored before any checks, so they stay stored even when the flow
        // stops at a toast.
        TempUserStore.INSTANCE.setTempUsername(userInfo.username)
        TempUserStore.INSTANCE.setTempId(userInfo.userId.toLong())
        // The flow continues only when the typed text exactly equals the returned phone or
        // username; for example, typing "alice" for a user whose username is "alice" passes.
        if (userAccount == userInfo.phone || userAccount == userInfo.username) { //帐号是否有绑定手机号
            // A phone that is empty or the literal string "null" counts as not bound.
            if (!TextUtils.isEmpty(userInfo.phone) && !TextUtils.equals("null", userInfo.phone)) {
                val intent = Intent(this, FindPasswordByTelActivity::class.java)
                intent.putExtra("key_tel", userInfo.phone)
                intent.putExtra("status", "reset")
                startActivity(intent)
                // Finishing here means going back from the phone step does not return to this
                // screen.
                finish()
            } else {
                ToastUtils.show(this, getString(R.string.not_bind_phone))
            }
        } else {
            ToastUtils.show(this, getString(R.string.phone_not_bind_account))
        }
    }

    override fun initData() {
        setupViews()
        bindListeners()
    }

    override fun getLayoutId() = R.layout.activity_inputuserinfo_for_findpwd

    override fun initParams() {
        super.initParams()
        forgetPasswordVM = getViewModel(ForgetPasswordVM::class.java)
    }

    override fun getPageName() = getString(R.string.forget_pwd_1)

    override fun initView() {}

    override fun loadData() {}
}
