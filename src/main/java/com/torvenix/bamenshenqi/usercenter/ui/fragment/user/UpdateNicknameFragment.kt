/*
 * Lets the signed-in user change their nickname and save it through the server in two steps.
 * Pressing Save validates and cleans the typed text, then asks UserInfoVM for the modify limit. An
 * allowed result sends the cleaned nickname, and a successful reply updates SystemUserCache, posts
 * an UpdateInfo event and closes the activity. pendingNickname carries the cleaned value across
 * these asynchronous callbacks, and the loading dialog opened on submit is dismissed by whichever
 * callback ends the flow.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment.user

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.common.AppBranding
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.download.util.SystemUserCache
import app.task.TaskRecordUtil
import app.shared.core.base.text.SimpleTextWatcher
import app.ui.dialog.DialogFactory
import account.local.StringUtils
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.StrResultEntity
import com.torvenix.bamenshenqi.basecommons.utils.setThrottledClickListener
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.forum.bean.UpdateInfo
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.UserInfoModifyLimitEntity
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdateNicknameBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.bamenshenqi.usercenter.vm.UserInfoVM
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * 更新昵称
 */
class UpdateNicknameFragment : LazyVmFragment<FragmentUpdateNicknameBinding>() {

    /**
     * Attaches an empty Bundle so that arguments is non-null from creation.
     */
    companion object {
        fun newInstance() = UpdateNicknameFragment().apply {
            arguments = Bundle()
        }
    }
    

    /**
     * Scoped to this fragment by viewModels(), so the three LiveData observed in initView belong
     * to this screen only.
     */
    private val viewModel: UserInfoVM by viewModels()
    /**
     * find() rejects the whole nickname if any single character anywhere matches one of these
     * ranges.
     */
    var emojiPattern: Pattern =
        Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", 66)
    /**
     * nickname keeps the raw edit-text value, while pendingNickname is the cleaned value that is
     * later sent and written to the cache.
     */
    var nickname: String? = null
    var pendingNickname: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_update_nickname

    override fun initView() {
        // Results arrive in order: modifyLimit answers the check from submitNickname, and
        // nicknameResult arrives only if onLimitResult went on to call modifyNickname.
        viewModel.nicknameResult.observe(this) {
            onUpdateResult(it)
        }
        viewModel.modifyLimit.observe(this) {
            onLimitResult(it)
        }
        viewModel.errorStatus.observe(this) {
            onRealNameCheck(it)
        }
    }

    override fun lazyInit() {
        val binding = binding ?: return

        context?.let {
            val currentUser = SystemUserCache.getInstance()
            // With no cached user this is 0 and the tip is hidden; with 7 the string resource is
            // formatted with 7.
            val limitDays = if (currentUser != null) {
                currentUser.auditLimitDays
            } else 0
            if (limitDays == 0) {
                binding.idTvFragmentUpdateNicknameLimitTips.visibility = View.INVISIBLE
            } else {
                binding.idTvFragmentUpdateNicknameLimitTips.visibility = View.VISIBLE
                binding.idTvFragmentUpdateNicknameLimitTips.text = it.getString(R.string.auditing_nick_name_limit_days)
                    .format(limitDays)
            }
        }


        // Strips spaces as the user types, so the field normally holds no spaces.
        binding.idEtFragmentUpdateNickname.addTextChangedListener(NicknameTextWatcher(binding))

        if (activity is UpdateUserInfoActivity) {
            val actionBar = (activity as UpdateUserInfoActivity).bamenActionBar
            if (actionBar != null) {
                actionBar.setBackBtnResource(R.drawable.back_black)
                actionBar.setActionBarBackgroundColor("#ffffff")
                actionBar.setMiddleTitleResAndColor(R.string.update_nickname, "#000000")
                actionBar.setRightTitleResAndColor(R.string.save, "#000000")
                // Back closes the host activity without saving anything.
                actionBar.backBtn?.setOnClickListener {
                    if (activity != null) {
                        activity!!.finish()
                    }
                }
                // Saving can only start here, and is wired only when the host is
                // UpdateUserInfoActivity with a non-null action bar.
                actionBar.rightTitle?.setOnClickListener { submitNickname() }
            }
        }
        // 用户协议
        binding.idTvFragmentUpdateNicknamePolicyTips.setThrottledClickListener {
            val bundle = Bundle().apply {
                // "#3" is appended as a URL fragment to the agreement page address.
                putString("url", "${AppBranding.getUserAgreementUrl(context)}#3")
                putString("title", context?.getString(R.string.about_user))
            }
            RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
        }
    }

    private fun submitNickname() {
        val binding = binding ?: return
        if (activity == null) return
        nickname = binding.idEtFragmentUpdateNickname.text.toString()

        // 判断昵称是否为空
        if (TextUtils.isEmpty(nickname)) {
            binding.idTvFragmentUpdateNicknameErrorTips.setText(R.string.empty_nickname)
            binding.idTvFragmentUpdateNicknameErrorTips.visibility = View.VISIBLE
        } else {
            // Checks run in order: empty, then emoji, then '&'; the first failure stops submission
            // with a message.
            if (emojiPattern.matcher(nickname).find()) {
                activity?.let { ToastUtils.showToast(it, R.string.not_support_emoji) }
            } else if (nickname?.contains("&") == true) {
                ToastUtils.showToast(activity, "昵称暂不支持&符号，请重新输入~")
            } else {
                // Every ASCII space is removed before compressBlankLines runs, so " Tom  Lee "
                // becomes "TomLee".
                pendingNickname = StringUtils.compressBlankLines(nickname!!.split(" ").joinToString(""))
                if (pendingNickname != null) {
                    showLoading(resources.getString(R.string.loading))
                    val params = RequestParams.buildBasicObjectParams(context)
                    // A missing user or token is sent as an empty string rather than skipping the
                    // request.
                    val token = SystemUserCache.getInstance()?.token ?: ""
                    params["token"] = token
                    params["type"] = "1"
                    // Only the modify limit is checked here; the nickname itself is sent later
                    // from onLimitResult.
                    viewModel.checkModifyUserInfo(params)
                }
            }
        }
    }

    private fun onUpdateResult(result: StrResultEntity?) {
        // Dismissed before the null checks, so the dialog also closes when the fragment is
        // detached or the result is null.
        dismissLoadingDialog()
        val context = context
        if (context == null || result == null) return

        Toast.makeText(context, result.msg, Toast.LENGTH_LONG).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }

        // Only status 1 counts as success; the nickname and the auditing nickname both receive the
        // same cleaned value, and the audit state is reset to 0.
        if (result.status == 1) {
            TaskRecordUtil.removeUserTask(context, "task_user_setting_nickname")
            SystemUserCache.setNickname(pendingNickname)
            SystemUserCache.setAuditingNickname(pendingNickname)
            SystemUserCache.setNicknameAuditState(0)
            //通知更新用户信息
            EventBus.getDefault().post(UpdateInfo())
            if (activity != null)
                activity?.finish()
        }
    }

    private fun onLimitResult(result: UserInfoModifyLimitEntity?) {
        // status becomes true when this callback has already handled the dialog (limit message
        // shown) or a modify request is in flight; a null result or missing pendingNickname leaves
        // it false, and the dialog is dismissed below.
        var status = false
        if (null != result) {
            if (result.limitState == 1) {
                dismissLoadingDialog()
                ToastUtils.showMessage(result.limitContent ?: "请稍后重试")
                status = true
            } else {
                pendingNickname?.let {
                    viewModel.modifyNickname(it)
                    status = true
                }
            }
        }

        if (!status) {
            dismissLoadingDialog()
        }
    }

    private fun onRealNameCheck(integer: Int?) {
        dismissLoadingDialog()

        val context = context ?: return
        // Only this exact code opens the dialog; any other error code just ends the loading state.
        if (integer != null && integer == 20903050) {
            DialogFactory.showCharSeqDialog(context, getString(R.string.real_name_tips),
                getString(R.string.real_name_introduction),
                getString(R.string.__picker_cancel),
                getString(R.string.real_name_authentication),
                object : BmCommonDialog.Callback {
                    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                        when (which) {
                            // Only a which value of 3 navigates to real-name authentication; other
                            // values do nothing here.
                            3 -> {
                                val bundle = Bundle().apply {
                                    putString("moduleCode", "common_real_name_type")
                                    putInt(
                                        "authentication_type",
                                        SystemUserCache.getCommonRealNameType() ?: 0
                                    )
                                }
                                RouterHelper.navigate(
                                    bundle,
                                    "/userCenter/RealNameActivity"
                                )
                            }
                        }
                    }
                }).show()
        }
    }

    /**
     * TextWatcher:昵称监听器
     */
    class NicknameTextWatcher(private val mBinding: FragmentUpdateNicknameBinding) :
        SimpleTextWatcher() {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            super.beforeTextChanged(s, start, count, after)
            // Any edit hides the empty-nickname error shown by submitNickname.
            mBinding.idTvFragmentUpdateNicknameErrorTips.visibility = View.INVISIBLE
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // setText fires this watcher again, but the new text has no spaces, so the second pass
            // stops. Typing a space after "abc" gives start 3, resets the text to "abc" and puts
            // the cursor back at 3.
            if (s.toString().contains(" ")) {
                mBinding.idEtFragmentUpdateNickname.setText(s.toString().split(" ").joinToString(""))
                mBinding.idEtFragmentUpdateNickname.setSelection(start)
            }
        }
    }
}
