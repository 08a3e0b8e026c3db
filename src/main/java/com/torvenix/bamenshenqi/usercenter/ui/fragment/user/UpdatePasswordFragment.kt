/*
 * Lets a signed-in user change the password. onClick checks the two fields and sends the change
 * through userInfoVM. The statusCode observer then stores the new password in SystemUserCache,
 * AccountStore and AccountDatabase and logs in again through loginVM. The userInfoLiveData
 * observer saves the token from that login and closes the host activity. The mutable password
 * field is what connects these steps: the click sets it, and both observers read it later.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment.user

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdatePasswordBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.BindTelActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.bamenshenqi.usercenter.vm.LoginVM
import com.torvenix.bamenshenqi.usercenter.vm.UserInfoVM
import account.local.AccountDatabase
import account.local.AccountStore
import app.core.common.base.binding.DataBindingConfig
import app.core.base.ui.listener.OnViewClickListener
import app.settings.AppSettings.CommonConstants
import app.common.AppInfoUtils
import app.common.EventTracker
import app.common.GlideImageLoader
import app.common.RequestParams
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.download.task.ListUtils
import androidx.databinding.library.baseAdapters.BR
import app.login.auth.TempUserStore

class UpdatePasswordFragment : LazyVmFragment<FragmentUpdatePasswordBinding>(),
    OnViewClickListener, CompoundButton.OnCheckedChangeListener {
    private val userInfoVM by viewModels<UserInfoVM>()
    private val loginVM by viewModels<LoginVM>()
    /**
     * The layout is bound to userInfoVM as its view model and to this fragment as the `fragment`
     * variable, which lets the layout's click handlers call onClick.
     */
    override fun createBindingVariables(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), userInfoVM)
        config.addBindingVariable(BR.fragment, this)
        return config
    }

    override fun getLayoutId(): Int = R.layout.fragment_update_password

    override fun initView() {
        // The loading dialog is dismissed for every status, so a failed update does not leave it
        // on screen. Only status 5 is treated as success and leads to saving the new password and
        // logging in again.
        userInfoVM.statusCode.observe(this) { integer ->
            dismissLoadingDialog()
            if (integer != null && integer == 5) {
                ToastUtils.showShort(R.string.update_password_success)
                //设置密码
                SystemUserCache.setPassword(password)
                // The latest stored account keeps its username and token and only the password is
                // replaced. If there is no stored account, null username and token are saved.
                val account = AccountStore.getLatestAccount()
                AccountStore.saveAccount(account?.username, password, account?.token)
                val userInfo = AccountDatabase.getCurrentUser()
                // The current user's row is rewritten with its existing token, landing time and
                // expiry, so the password is the only value that changes here.
                AccountDatabase.saveOrUpdateUser(
                    "username",
                    userInfo.username, password,
                    AppInfoUtils.getChannelName(activity),
                    AppInfoUtils.channelCodeFor(activity),
                    userInfo.token, userInfo.landingTime, userInfo.expires
                )
                // Logging in again with the new credentials triggers loginVM.newLogin, whose
                // result arrives in the userInfoLiveData observer below.
                val params = RequestParams.buildDeviceParams(hostActivity)
                params["accountNumber"] = userInfo?.username ?: ""
                params["password"] = password
                loginVM.newLogin(params)
            }
        }
        // The activity is finished whatever the login result is. A null result or an empty token
        // still closes the screen without saving a token.
        loginVM.userInfoLiveData.observe(this) {
            if (it != null) {
                if (!ListUtils.isEmptyToken(it.userToken)) {
                    // The token writes are skipped when the host activity is already destroyed,
                    // but finish is still called below.
                    if (!GlideImageLoader.isContextDestroyed(activity)) {
                        SystemUserCache.setToken(it.userToken.token)
                        CommonConstants.ACCESSOR.setToken(it.userToken.token.also {
                            AppConfig.EMPTY_STRING = it
                        })
                        AccountStore.saveAccount(
                            SystemUserCache.user?.userName,
                            password, it.userToken.token
                        )
                        // The landing time is stored in seconds, for example 1700000000123 ms
                        // becomes "1700000000". It is saved with expiresIn as strings in the user
                        // row.
                        val time = (System.currentTimeMillis() / 1000).toString()
                        val duration = it.userToken.expiresIn.toString()
                        AccountDatabase.saveOrUpdateUser(
                            "username",
                            SystemUserCache.user?.userName,
                            password,
                            AppInfoUtils.getChannelName(activity),
                            AppInfoUtils.channelCodeFor(activity),
                            it.userToken.token,
                            time, duration
                        )
                    }
                }
            }
            activity?.finish()
        }
    }

    /**
     * The action bar is styled only when the fragment is hosted by UpdateUserInfoActivity. Its
     * back button finishes that activity.
     */
    override fun lazyInit() {
        if (activity is UpdateUserInfoActivity) {
            val actionBar = (activity as UpdateUserInfoActivity).bamenActionBar
            if (actionBar != null) {
                actionBar.setBackBtnResource(R.drawable.back_black)
                actionBar.setMiddleTitleResAndColor(R.string.update_password, "#000000")
                actionBar.setBackBtnResource(R.drawable.back_black)
                actionBar.setActionBarBackgroundColor("#ffffff")
                actionBar.backBtn?.setOnClickListener { activity?.finish() }
            }
        }
        // Both visibility toggles share this fragment as their listener, and onCheckedChanged
        // tells them apart by view id.
        binding?.idEtUpdatePasswordOldPasswordToggle?.setOnCheckedChangeListener(this)
        binding?.idEtUpdatePasswordPasswordToggle?.setOnCheckedChangeListener(this)
    }

    /**
     * Holds the new password from the last confirm click. The observers in initView read it after
     * the network calls return, so it has to be assigned before updatePassword is called.
     */
    var password = ""
    /**
     * When a toggle is checked, its field shows plain text through
     * HideReturnsTransformationMethod. When it is unchecked, the text is masked again with
     * PasswordTransformationMethod.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val id = buttonView?.id
        if (id == R.id.id_et_updatePassword_old_password_toggle) {
            if (binding?.idEtUpdatePasswordOldPasswordToggle?.isChecked == true) {
                binding?.idEtUpdatePasswordOldPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding?.idEtUpdatePasswordOldPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        } else if (id == R.id.id_et_updatePassword_password_toggle) {
            if (binding?.idEtUpdatePasswordPasswordToggle?.isChecked == true) {
                binding?.idEtUpdatePasswordPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding?.idEtUpdatePasswordPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    override fun onClick(v: View?) {
        // The method returns early if the fragment is detached, so neither the forgot-password
        // action nor the confirm action runs without an activity.
        val activity = activity ?: return
        val id = v?.id
        if (id == R.id.tv_forget_password) {
            checkBoundPhone()
        } else if (id == R.id.id_btn_updatePassword_confirm) {
            EventTracker.trackEventWithLabel(
                activity,
                "我的_设置",
                "修改密码_确定"
            )
            if (binding == null) return
            // The old password is checked first. An empty field shows its error text and stops;
            // only emptiness is checked, not length or whether the two passwords match.
            val old = binding!!.idEtUpdatePasswordOldPassword.text.toString()
            if (TextUtils.isEmpty(old)) {
                binding!!.idTvUpdatePasswordOldPasswordError.setText(R.string.empty_password)
                binding!!.idTvUpdatePasswordOldPasswordError.visibility = View.VISIBLE
                return
            }
            // password is assigned before its empty check, so a rejected empty entry still
            // overwrites the field.
            password = binding!!.idEtUpdatePasswordPassword.text.toString()
            if (TextUtils.isEmpty(password)) {
                binding!!.idTvUpdatePasswordPasswordError.setText(R.string.empty_password)
                binding!!.idTvUpdatePasswordPasswordError.visibility = View.VISIBLE
                return
            }
            // The request is started before the loading dialog is shown. The statusCode observer
            // dismisses the dialog when the response arrives.
            userInfoVM.updatePassword(old, password)
            showLoading(resources.getString(R.string.loading))
        }
    }

    /**
     * A reset needs a bound phone. If the cached user has a tel, the user info is fetched and the
     * reset screen is opened; otherwise a dialog offers to bind a phone.
     */
    private fun checkBoundPhone() {
        val userTel = SystemUserCache.user?.tel
        if (!TextUtils.isEmpty(userTel)) {
            // If getUserInfoByNameOrTel returns null, nothing happens. Each tap that gets a
            // non-null result adds another observer.
            userInfoVM.getUserInfoByNameOrTel()?.observe(this) {
                openModifyPassword(it)
            }
        } else {
            activity?.let {
                DialogFactory.showDialog(
                    it,
                    getString(R.string.binding_prompt),
                    getString(R.string.next_times),
                    getString(R.string.bind),
                    object : BmCommonDialog.OnDialogClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                            // 3 is the "bind" button
                            if (which == 3) {
                                startActivity(Intent(activity, BindTelActivity::class.java))
                            }
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * The username and id are stored in TempUserStore for the next screen, which receives the
     * cached tel and the "modify" status. This activity is then finished.
     */
    private fun openModifyPassword(userInfo: BmNewUserInfo) {
        TempUserStore.INSTANCE.setTempUsername(userInfo.username)
        TempUserStore.INSTANCE.setTempId(userInfo.userId.toLong())
        val intent = Intent(activity, FindPasswordByTelActivity::class.java)
        intent.putExtra("key_tel", SystemUserCache.user?.tel)
        intent.putExtra("status", "modify")
        startActivity(intent)
        activity?.finish()
    }

    companion object {
        /**
         * Returns a fragment with an empty arguments bundle, because nothing is passed in.
         */
        fun newInstance(): UpdatePasswordFragment {
            val args = Bundle()
            val fragment = UpdatePasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
