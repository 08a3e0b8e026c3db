/*
 * Verifies that the user still controls the phone number bound to the account before it can be
 * changed. The get-code button asks IdentifyingCodeVM to send an SMS code to the cached user's
 * number, and the next button checks the typed code. From then on verifyResult drives the flow:
 * status 1 starts the resend countdown, status 2 submits the code with the session token, and
 * status 13 closes this screen and reopens UpdateUserInfoActivity with fragment flag 7.
 * timerHandler owns the countdown, and onDestroy clears it.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.forum.bean.UpdateInfo
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdatetwoTelBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.bamenshenqi.usercenter.vm.userinfo.IdentifyingCodeVM
import app.core.common.base.binding.DataBindingConfig
import app.core.base.ui.listener.OnViewClickListener as ClickPresenter
import app.common.EventTracker
import app.common.QqUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import account.local.StringUtils
import app.usercenter.BindingVariables
import org.greenrobot.eventbus.EventBus

/***
 * 描述：验证当前绑定的手机号
 */
class UpdateTelTwoFragment : LazyVmFragment<FragmentUpdatetwoTelBinding>(), ClickPresenter {

    /**
     * Seconds left before a new code may be requested. Each timer tick lowers it by one, and it
     * goes back to 60 on reaching zero so the next countdown starts fresh.
     */
    private var countdown = 60

    private val viewModel: IdentifyingCodeVM by viewModels()

    /**
     * Code typed by the user, stored on the next-button tap so that the status-2 branch later
     * submits the same value.
     */
    private var identifyingCode: String? = null


    override fun getLayoutId(): Int? {
        return R.layout.fragment_updatetwo_tel
    }

    override fun initView() {
        // Send results only close the loading dialog; every outcome that moves the flow forward
        // arrives through verifyResult.
        viewModel.sendCodeResult.observe(this) {
            onStateChanged(it)
        }
        viewModel.verifyResult.observe(this) {
            handleStatusChange(it)
        }
    }

    private fun onStateChanged(integer: Int?) {
        dismissLoadingDialog()
    }

    /**
     * Steps the verification flow by status code. Any code other than 1, 2 or 13, including null,
     * only closes the loading dialog.
     */
    private fun handleStatusChange(statusCode: Int?) {
        dismissLoadingDialog()
        when (statusCode) {
            1 -> {//发送验证码成功
                ToastUtils.showToast(
                    BaseApplication.getAppContext(),
                    R.string.send_identifying_code_to_tel_success
                )
                // Sends the first tick at once, so the button is disabled and shows 59s straight
                // away instead of after a one-second wait.
                timerHandler.sendMessage(timerHandler.obtainMessage())
            }

            2 -> {//验证验证码是否有效

                // The code check passed, so the same code and the cached session token are
                // submitted. A missing code or user becomes an empty string.
                val params = RequestParams.buildBasicObjectParams(context)
                params["smsCaptcha"] = identifyingCode ?: ""
                params["token"] = SystemUserCache.getCurrentUser()?.token ?: ""
                viewModel.verifyIdentifyingCode(params)
            }

            13 -> {
                //关闭当前界面并重新打开用户信息界面
                activity?.finish()
                val intent = Intent(activity, UpdateUserInfoActivity::class.java)
                intent.putExtra("fragment_flag", 7)
                // The cached token is cleared and an UpdateInfo event is posted to EventBus
                // subscribers before the user information screen starts.
                SystemUserCache.setToken("")
                val updateInfo = UpdateInfo()
                EventBus.getDefault().post(updateInfo)
                startActivity(intent)
            }
        }
    }

    @SuppressLint("HandlerLeak")
    val timerHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            countdown--
            binding?.let { binding ->
                binding.sendCodeButton.text = ConvertUtils.htmlToSpanned(
                    "<font color='#ff0000'>" +
                            countdown +
                            "s" + "后" + "</font>" +
                            "<font color='#000000'>" + "重新获取" + "</font>"
                )
                binding.sendCodeButton.isEnabled = false
                if (countdown > 0) {
                    val message = obtainMessage()
                    sendMessageDelayed(message, 1000)
                } else {
                    countdown = 60
                    binding.sendCodeButton.setText(R.string.get_identifying_code)
                    binding.sendCodeButton.isEnabled = true
                }
            }

        }
    }

    override fun createBindingVariables(): DataBindingConfig? {
        val bindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        bindingConfig.addBindingVariable(BindingVariables.PRESENTER, this)
        return bindingConfig
    }

    @SuppressLint("SetTextI18n")
    override fun lazyInit() {
        // The action bar is styled only when the host is UpdateUserInfoActivity and it has one;
        // its back button finishes the host.
        if (activity is UpdateUserInfoActivity) {
            val actionBar = (activity as UpdateUserInfoActivity).bamenActionBar
            if (null != actionBar) {
                actionBar.setBackBtnResource(R.drawable.back_black)
                actionBar.setActionBarBackgroundColor("#ffffff")
                actionBar.setMiddleTitleResAndColor(R.string.update_tel, "#000000")
                actionBar.backBtn?.setOnClickListener { activity?.finish() }
            }
        }

        val user = SystemUserCache.getCurrentUser()
        // Both labels show the cached number passed through StringUtils.maskSensitive rather than
        // the raw value.
        binding?.currentPhone?.text = "当前已绑定手机号：" + StringUtils.maskSensitive(user?.tel)
        binding?.phoneText?.text = StringUtils.maskSensitive(user?.tel)

        // The tip text and icon appear only when AppConfig.CURRENT_CHANNEL_QQ is non-empty, and
        // they then show that value.
        if (TextUtils.isEmpty(AppConfig.CURRENT_CHANNEL_QQ)) {
            binding?.tipText?.visibility = View.GONE
            binding?.tipIcon?.visibility = View.GONE
        } else {
            binding?.tipText?.visibility = View.VISIBLE
            binding?.tipIcon?.visibility = View.VISIBLE
            binding?.tipText?.text = AppConfig.CURRENT_CHANNEL_QQ
        }
    }

    override fun onClick(v: View?) {
        val user = SystemUserCache.getCurrentUser()
        // Returns early when the fragment has no context, so no request is built while it is
        // detached.
        val context = context ?: return
        when (v?.id) {
            R.id.btn_getIdentifyingCode -> {
                val params = RequestParams.buildBasicObjectParams(context)
                params["mobile"] = user?.tel ?: ""
                params["identityType"] = "yybox"
                params["productCode"] = "yybox"
                params["imei"] = SystemUtil.getImei(context)
                viewModel.sendIdentifyingCode(params)
                showLoading(resources.getString(R.string.loading))
            }

            R.id.btn_updateTell_next -> {
                EventTracker.trackEventWithLabel(context, "我的_设置", "绑定手机号_确定")
                // An empty code gives a toast and sends no request; the loading dialog appears
                // only once a non-empty code is submitted.
                identifyingCode = binding?.identifyingCodeEdit?.text.toString() + ""
                if (TextUtils.isEmpty(identifyingCode)) {
                    ToastUtils.showToast(context, R.string.empty_identifying_code)
                    return
                }
                //检查验证码是否有效
                viewModel.checkIdentifyingCode(user?.tel ?: "", identifyingCode ?: "")
                showLoading(resources.getString(R.string.loading))
            }

            R.id.txt_contactcustomer_service -> {//联系客服
                if (activity != null) {
                    // Opens a chat with the contact set in AppConfig.CURRENT_CHANNEL_QQ, the same
                    // value shown in the tip text.
                    QqUtils.openQqChat(AppConfig.CURRENT_CHANNEL_QQ)
                }
            }

            else -> {}
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdown tick so the handler stops updating the button once the
        // fragment is destroyed.
        timerHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * 获取当前Fragment的实例
         */
        fun newInstance(): UpdateTelTwoFragment {
            // The fragment reads no arguments, so the bundle is attached empty.
            val bundle = Bundle()
            val fragment = UpdateTelTwoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
