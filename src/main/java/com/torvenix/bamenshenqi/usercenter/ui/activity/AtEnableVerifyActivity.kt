/*
 * Lets the user turn SMS verification for recycling and trading on or off with one switch. The
 * switch starts from a stored flag, and each tap picks a path: with no cached phone and the switch
 * off, a dialog offers to bind a phone; with the switch off, enabling is requested at once; with
 * it on, a code dialog must be passed first. The code dialog asks IdentifyingCodeVM to send and
 * check a code, and a checked code makes AtVerifyViewModel request disabling. After the initial
 * flag, only the verifyEnabled observer moves the switch, and it also closes the loading dialog.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.basecommons.utils.setThrottledClick
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.viewmodel.AtVerifyViewModel
import com.torvenix.bamenshenqi.basecommons.weight.TransactionVerifyCodeDialog
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityEnableAtVerifyBinding
import com.torvenix.bamenshenqi.usercenter.vm.userinfo.IdentifyingCodeVM
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.RouterHelper
import app.download.util.SystemUserCache
import app.ui.dialog.DialogFactory

@Route(path = "/userCenter/AtEnableVerifyActivity")
class AtEnableVerifyActivity : BmBaseActivity<ActivityEnableAtVerifyBinding>() {

    private val identifyingCodeVM: IdentifyingCodeVM by viewModels()
    private val atVerifyViewModel: AtVerifyViewModel by viewModels()
    override fun getLayoutId(): Int = R.layout.activity_enable_at_verify

    //验证码弹框
    var verifyCodeDialog: TransactionVerifyCodeDialog? = null


    override fun initData() {

    }


    override fun initView() {
        // Shows the stored flag's state when the page opens; after that, the switch changes only
        // when verifyEnabled posts a value.
        if (PrefsUtils.getFlag("account_transaction_verify_enable_status")) binding?.verifySwitch?.turnOn()
        else binding?.verifySwitch?.turnOff()

        initActionBar()
        binding?.verifySwitch?.setThrottledClick(1000) {
            val sysUser = SystemUserCache.getInstance()
            // If the binding is already gone, the tap does nothing.
            val toggle = binding?.verifySwitch ?: return@setThrottledClick
            // checked is read as the state before this tap: on leads to the disable path and off
            // to the enable path. A bound phone is required only when enabling, so a user turning
            // verification off skips this check.
            if (TextUtils.isEmpty(sysUser?.tel) && toggle.checked.not()) {
                // no phone bound yet: offer to bind one
                val dialog = DialogFactory.showThreeTextDialog(this, getString(R.string.str_enable_verify), getString(R.string.str_phone_number_check_tips), getString(R.string.__picker_cancel), getString(R.string.str_go_binding), object :BmCommonDialog.Callback{
                    override fun onButtonClick(dlg: BmCommonDialog?, type: Int) {
                        when (type) {
                            // Type 3 is the go-binding button here; any other type does nothing in
                            // this callback.
                            3 -> {
                                RouterHelper.navigate("/userCenter/BindTelActivity")
                            }
                        }
                    }
                })
                dialog.show()
            } else {
                if (toggle.checked) {
                    // Turning off needs a code: a successful submit posts codeResult 2, which
                    // requests disabling.
                    showVerifyCodeDialog()
                } else {
                    // Enabling skips the code dialog, and the user cannot dismiss the loading
                    // dialog while the request runs; the verifyEnabled observer closes it.
                    showNonCancelableDialog(getString(R.string.loading))
                    atVerifyViewModel.enableAtVerify(true)
                }
            }
        }
    }

    override fun initObservers() {
        atVerifyViewModel.verifyEnabled.observe(this) {
            // Closes the loading dialog opened on the enable path. The switch then follows the
            // result, true for on and false for off, for both enabling and the disable request
            // made after a checked code.
            dismissDialog()
            if (it) binding?.verifySwitch?.turnOn() else binding?.verifySwitch?.turnOff()
        }
        // Only value 1 restarts the code dialog's countdown, here with false; other values leave
        // the dialog as it is.
        identifyingCodeVM.requestFinished.observe(this) { if (it == 1) verifyCodeDialog?.startCountdown(false, "") }
        // A checked code (2) closes the code dialog and turns verification off.
        identifyingCodeVM.codeResult.observe(this) {
            when (it) {
                // Value 1 restarts the countdown with true instead of false; values other than 1
                // and 2 are ignored.
                1 -> verifyCodeDialog?.startCountdown(true, "")
                2 -> {
                    verifyCodeDialog?.cancel()
                    atVerifyViewModel.enableAtVerify(false)
                }
            }
        }
    }


    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitleResAndColor(
            R.string.at_str_enable_phone_verify,
            "#000000"
        ) //设置Acticitybar中间的文本内容
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)//设置Actionbar左侧的返回按钮
        binding?.actionBar?.backBtn?.setOnClickListener { v -> onBackButtonClick(v) }//设置Actionbar返回按钮点击事件
    }

    private fun onBackButtonClick(v: View) {
        finish()
    }

    private fun showVerifyCodeDialog() {
        // The dialog is built once and reused on later taps, so the window setup below runs only
        // when it is first created.
        if (verifyCodeDialog == null) {
            verifyCodeDialog = TransactionVerifyCodeDialog(this, {
                // Send callback: mobile comes from the cached user and is an empty string when
                // there is no user or phone. identityType and productCode are both fixed to yybox.
                val params = RequestParams.buildBasicObjectParams(this)
                val accountStr = SystemUserCache.getInstance()?.tel ?: ""
                params.put("mobile", accountStr)

                params.put("identityType", "yybox");
                params.put("productCode", "yybox");
                params.put(
                    "imei",
                    SystemUtil.getImei(this)
                )

                identifyingCodeVM.sendVerifyCode(params)
            }, { text, code ->
                identifyingCodeVM.submitVerifyCode(text, code)
            })

            // Pins the dialog to the bottom at full width with content height, and removes the
            // window background so only the dialog's own layout shows.
            val params = verifyCodeDialog?.getWindow()?.getAttributes()
            params?.gravity = Gravity.BOTTOM
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            verifyCodeDialog?.getWindow()?.setAttributes(params)
            verifyCodeDialog?.getWindow()?.setBackgroundDrawable(null)
        }
        // Clears any code typed during an earlier opening before the reused dialog is shown again.
        verifyCodeDialog?.clearVerifyCode()
        ((verifyCodeDialog?.setTitleText("进行操作")?.setContent(
            "关闭回收与交易短信验证"
        ))?.setContentColor(R.color.main_color))?.show()
    }

    override fun getPageName(): String {
        return getString(R.string.at_str_enable_phone_verify)
    }
}
