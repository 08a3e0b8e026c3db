/*
 * Lets the user change their username inside UpdateUserInfoActivity. lazyInit wires the action bar
 * so that its save title calls submitUsername, which checks the edit text and asks UserInfoVM to
 * update the name. The view model's statusCode then reaches onUpdateResult. On success the new
 * name is written to AccountDatabase, AccountStore and SystemUserCache, and the host finishes with
 * RESULT_OK, carrying the name under updateName.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.forum.bean.SimpleUserLocalRecord
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdateUsernameBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.bamenshenqi.usercenter.vm.UserInfoVM
import app.common.AppInfoUtils
import app.common.ToastUtils
import app.shared.core.base.text.SimpleTextWatcher
import app.download.util.SystemUserCache
import account.local.AccountDatabase
import account.local.AccountStore
import account.local.StringUtils

/**
 * 描述：修改username
 */
class UpdateUsernameFragment : LazyVmFragment<FragmentUpdateUsernameBinding>() {

    /**
     * Name read from the edit field at submit time, kept so that onUpdateResult stores the same
     * value the request was made with.
     */
    private var username: String? = null

    private val viewModel: UserInfoVM by viewModels()


    override fun getLayoutId(): Int? {
        return R.layout.fragment_update_username
    }

    override fun lazyInit() {
        // Hides the error message as soon as the text starts to change, so an error shows only
        // until the next edit.
        binding?.usernameEdit?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                super.beforeTextChanged(s, start, count, after)
                binding?.errorText?.visibility = View.INVISIBLE
            }
        })
        // The back and save actions exist only when the host is UpdateUserInfoActivity with an
        // action bar; without it, nothing on this screen calls submitUsername.
        if (activity is UpdateUserInfoActivity) {
            (activity as? UpdateUserInfoActivity)?.run {
                val actionBar = bamenActionBar
                if (actionBar != null) {
                    actionBar.setBackBtnResource(R.drawable.back_black)
                    actionBar.setActionBarBackgroundColor("#ffffff")
                    actionBar.setMiddleTitleResAndColor(R.string.update_username, "#000000")
                    actionBar.setRightTitleResAndColor(R.string.save, "#000000")
                    actionBar.backBtn?.setOnClickListener { this@UpdateUsernameFragment.activity?.finish() }
                    actionBar.rightTitle?.setOnClickListener { submitUsername() }
                }
            }
        }
    }

    override fun initView() {
        viewModel.statusCode.observe(this) { newStatusCode ->
            onUpdateResult(newStatusCode)
        }

    }

    /**
     * 提交用户名
     */
    private fun submitUsername() {
        // Checks run in order: empty text shows empty_username, text failing
        // StringUtils.isValidUsername shows username_rule, and only text that passes both is sent,
        // with the loading dialog shown.
        binding?.run {
            username = usernameEdit.text.toString()
            if (TextUtils.isEmpty(username)) {
                errorText.setText(R.string.empty_username)
                errorText.visibility = View.VISIBLE
            } else if (!StringUtils.isValidUsername(username)) {
                errorText.setText(R.string.username_rule)
                errorText.visibility = View.VISIBLE
            } else {
                if (username != null) {
                    viewModel.updateUserName(username!!)
                    showLoading(resources.getString(R.string.loading))
                } else {
                    ToastUtils.showToast(
                        activity,
                        "修改失败"
                    )
                }
            }
        }
    }

    /**
     * 处理更新结果
     */
    private fun onUpdateResult(statusCode: Int?) {
        dismissLoadingDialog()
        // Only status 7 counts as success. Any other value, including null, just closes the
        // loading dialog and leaves the screen open.
        if (statusCode == 7) {//更新成功
            ToastUtils.showToast(R.string.update_username_success)
            val currentUser: SimpleUserLocalRecord = AccountDatabase.getCurrentUser()
            // When the stored token is empty, landingTime, expires and token are all written as
            // empty strings; otherwise the stored values are kept as they are.
            val landingTime = if (TextUtils.isEmpty(currentUser.token)) {
                ""
            } else {
                currentUser.landingTime
            }
            val expires = if (TextUtils.isEmpty(currentUser.token)) {
                ""
            } else {
                currentUser.expires
            }
            val token = if (TextUtils.isEmpty(currentUser.token)) {
                ""
            } else {
                currentUser.token
            }
            AccountDatabase.saveOrUpdateUser(
                "username",
                username,
                currentUser.password,
                AppInfoUtils.getChannelName(activity),
                AppInfoUtils.channelCodeFor(activity),
                token,
                landingTime,
                expires
            )
            val account = AccountStore.getLatestAccount()
            // The latest saved account keeps its username and password, and gets the new name as
            // its second value and the token chosen above. With no saved account, the first and
            // third values are null.
            AccountStore.saveAccount(account?.username, username, account?.password, token)
            // Updates the cached session with the new name and sets login type 2.
            SystemUserCache.setUsername(username)
            SystemUserCache.setLoginType(2)
            // The calling activity receives the new name under the updateName extra, together with
            // RESULT_OK.
            val intent = Intent()
            intent.putExtra("updateName", username)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    companion object {
        /**
         * 获取当前Fragment的实例
         */
        fun newInstance(): UpdateUsernameFragment {
            // The fragment reads no arguments; the empty bundle only gives it a non-null arguments
            // object.
            val bundle = Bundle()
            val fragment = UpdateUsernameFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
