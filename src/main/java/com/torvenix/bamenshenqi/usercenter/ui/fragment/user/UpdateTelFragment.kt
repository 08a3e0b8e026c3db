/*
 * Lets the user change their phone number through BindTelVM. The layout receives the view model
 * and this fragment as binding variables, so its clicks land in onClick. onClick copies the phone
 * input, plus the code input on confirm, into the view model's data before requesting a code or
 * submitting. The view model's state results drive the rest of the flow. State 1 shows a toast.
 * State 4 starts a 60-second countdown on the code button and calls bindTel with basic params, the
 * phone number, the type fields and the IMEI. State 12 stores the new number in SystemUserCache
 * and finishes the activity. Toast and loading events from the view model show or dismiss the
 * loading dialog.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.fragment.app.viewModels
import app.core.common.base.binding.DataBindingConfig
import app.core.base.ui.listener.OnViewClickListener
import app.common.RequestParams
import app.common.ToastUtils
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.usercenter.BindingVariables
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdateTelBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.bamenshenqi.usercenter.vm.BindTelVM

/**
 * 修改手机号码的界面
 */
class UpdateTelFragment : LazyVmFragment<FragmentUpdateTelBinding>(), OnViewClickListener {

    private val telVM by viewModels<BindTelVM>()
    /**
     * Seconds left on the resend countdown, shared between the handler and its own reposts. It is
     * decremented before it is displayed, so the first tick shows 59, and it is reset to 60 at
     * zero so that the next countdown starts over.
     */
    private var countdown = 60

    @SuppressLint("HandlerLeak")
    val countdownHandler: Handler = object : Handler() {
        // Each message decrements the count, disables the button and reposts itself 1000 ms later
        // while the count is above 0. Starting from 60 this takes 60 messages; the one that brings
        // the count to 0 restores the button text and re-enables it.
        override fun handleMessage(msg: Message) {
            countdown--
            binding?.run {
                codeButton.text = ConvertUtils.htmlToSpanned("<font color='#ff0000'>" + countdown + "s后" + "</font>" + "<font color='#000000'>重新获取" + "</font>")
                codeButton.isEnabled = false
                if (countdown > 0) {
                    val m = countdownHandler.obtainMessage()
                    countdownHandler.sendMessageDelayed(m, 1000)
                } else {
                    countdown = 60
                    codeButton.setText(R.string.get_identifying_code)
                    codeButton.isEnabled = true
                }
            }
        }
    }

    override fun createBindingVariables(): DataBindingConfig? {
        // Exposing the view model and the click listener as binding variables lets the layout
        // reach both.
        return DataBindingConfig(getLayoutId(), telVM).apply {
            addBindingParam(BindingVariables.viewModel, telVM)
            addBindingParam(BindingVariables.clickListener, this@UpdateTelFragment)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_tel
    }

    override fun initView() {
        telVM.getStateResult().observe(this, this::onStateChanged)
        telVM.getToastMessage().observe(this, this::onToastMessage)
        telVM.getLoadingEvent().observe(this, this::onLoading)
    }

    override fun lazyInit() {
        val aty = activity as? UpdateUserInfoActivity ?: return
        aty.bamenActionBar?.run {
            setBackBtnResource(R.drawable.back_black)
            setActionBarBackgroundColor("#ffffff")
            setMiddleTitleResAndColor(R.string.update_tel, "#000000")
            backBtn?.setOnClickListener(::onBackClick)
        }
    }

    override fun onClick(v: View?) {
        // Clicks are ignored when the fragment has no context or no binding.
        context?.run {
            binding?.run {
                when (v?.id) {
                    R.id.id_btn_fragment_updateTel_getIdentifyingCode -> {
                        // A null input text is stored as an empty string.
                        telVM.getPhoneData().value = this.phoneInput.text?.toString() ?: ""
                        telVM.requestCode(v)
                        // This dialog is closed by the next state result or toast message from the
                        // view model.
                        showLoading(resources.getString(R.string.loading))
                    }
                    R.id.id_btn_fragment_updateTell_confirm -> {
                        telVM.getPhoneData().value = this.phoneInput.text?.toString() ?: ""
                        telVM.getCodeData().value = this.codeInput.text?.toString() ?: ""
                        telVM.submitBind(v)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued countdown messages so that the handler stops posting after the fragment is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null)
    }

    private fun onBackClick(v: View?) {
        activity?.finish()
    }

    private fun onToastMessage(msg: String?) {
        dismissLoadingDialog()
        ToastUtils.show(msg)
    }

    /**
     * A null state, or any state other than 1, 4 or 12, only dismisses the loading dialog.
     */
    private fun onStateChanged(state: Int?) {
        dismissLoadingDialog()
        state?.also {
            when (state) {
                1 -> {
                    ToastUtils.show(R.string.send_identifying_code_to_tel_success)
                }
                4 -> {
                    // The first tick is sent with no delay, so the button is disabled at once.
                    countdownHandler.sendMessage(countdownHandler.obtainMessage())

                    // The mobile value is the phone data from the view model, which onClick last
                    // set from the input.
                    val param = RequestParams.buildBasicObjectParams(activity).apply {
                        put("mobile", telVM.getPhoneData().value ?: "")
                        put("identityType", "yybox")
                        put("productCode", "yybox")
                        put("imei", SystemUtil.getImei(activity))
                    }

                    telVM.bindTel(param)
                }
                12 -> {
                    ToastUtils.show(R.string.update_tel_success)
                    // The cache receives the phone data from the view model, or an empty string if
                    // it is null.
                    SystemUserCache.updateTel(telVM.getPhoneData().value ?: "")
                    activity?.finish()
                }
            }
        }
    }

    private fun onLoading(unit: Unit?) {
        showLoading(getString(R.string.loading))
    }

    companion object {
        fun newInstance(): UpdateTelFragment {
            val args = Bundle()
            val fragment = UpdateTelFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
