/*
 * Shows the account and security settings for the cached user and sends each tap on a row to an
 * edit, bind, real-name or verification flow. Row state is read from SystemUserCache and
 * PrefsUtils in refreshAccountInfo on every onResume. LiveData observers, EventBus subscribers and
 * onActivityResult then patch single views as view models or other screens report results. The
 * transaction SMS-verification switch works one way in each direction: turning it on calls
 * enableAtVerify(true) at once, while turning it off first needs an SMS code checked through
 * TransactionVerifyCodeDialog. Both paths end in the verifyEnabled observer, which stores the
 * flag, sets the switch and posts an AccountTransactionVerifyBean.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import app.core.common.base.binding.DataBindingConfig
import app.event.AuthEvent
import app.core.base.ui.listener.OnViewClickListener
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.usercenter.BindingVariables
import app.download.util.CacheManager
import app.download.util.SystemUserCache
import app.download.task.ListUtils
import account.local.StringUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.viewmodel.AtVerifyViewModel
import com.torvenix.bamenshenqi.basecommons.weight.TransactionVerifyCodeDialog
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityAccountAndSafeBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.AuthenticationMsgActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.BindTelActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.RealNameActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.RealNameAntiAddictionActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.bamenshenqi.usercenter.vm.BindThirdAccountVM
import com.torvenix.bamenshenqi.usercenter.vm.userinfo.IdentifyingCodeVM
import com.umeng.socialize.UMShareAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Registered under this path so other modules can open the screen by route instead of by class.
 */
@Route(path = "/userCenter/AccountAndSafeActivity")
class AccountAndSafeActivity : BmBaseActivity<ActivityAccountAndSafeBinding>(), OnViewClickListener {

    /**
     * Scoped to this activity, so the observers in initObservers see only results of requests
     * started from this screen.
     */
    private val bindThirdAccountVM: BindThirdAccountVM by viewModels()
    private val atVerifyViewModel by viewModels<AtVerifyViewModel>()
    private val identifyingCodeVM by viewModels<IdentifyingCodeVM>()

    val editNameRequestCode = 1002 // 编辑用户名请求码

    private val phoneRequestCode = 1004 // 绑定手机请求码

    /**
     * onActivityResult acts only on editNameRequestCode and realNameRequestCode; results for this
     * code and phoneRequestCode reach only the share API call there.
     */
    private val editInfoRequestCode = 1005

    private val realNameRequestCode = 1006

    /**
     * Last WeChat auth code passed to configureAccount; an AuthEvent carrying the same code again
     * is dropped so the account is not bound twice.
     */
    private var wechatId: String? = null

    /**
     * Created on the first showVerifyCodeDialog call and reused afterwards; the identifyingCodeVM
     * observers drive its countdown and close it.
     */
    private var verifyCodeDialog: TransactionVerifyCodeDialog? = null

    private fun initActionBar() {
        dataBinding?.apply {
            actionBar.setActionBarBackgroundColor("#ffffff") //设置ActionBar的背景色
            actionBar.setBackBtnResource(R.drawable.back_black) //返回按钮图标
            actionBar.setMiddleTitleResAndColor(R.string.account_and_safe, "#000000")
            actionBar.backBtn?.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * With a null user, tel is empty, so the bind-phone tip is shown and the phone text gets the
     * masked result of null.
     */
    private fun refreshAccountInfo() {
        dataBinding?.apply {
            val systemUser = SystemUserCache.currentUser
            if (TextUtils.isEmpty(systemUser?.tel)) {
                phoneBindTip.visibility = View.VISIBLE
            }else{
                phoneBindTip.visibility = View.GONE
            }
            phoneText.text = StringUtils.maskSensitive(systemUser?.tel)
            userNameText.text = systemUser?.userName
            // Only the value 1 sets the text; for any other value the text keeps whatever the
            // layout or an earlier call gave it.
            if (1 == SystemUserCache.realNameType) {
                authStatusText.text = "已认证"
            }


            // Bound statuses are only ever switched on here, never reset, and the row is made
            // non-clickable so onClick cannot start a second binding.
            if (systemUser?.wechatStatus == 1) {
                wechatLayout.isClickable = false
                wechatStatusText.text = "已绑定"
            }

            if (systemUser?.qqStatus == 1) {
                qqLayout.isClickable = false
                qqStatusText.text = "已绑定"
            }

            if (systemUser?.sinaStatus == 1) {
                sinaLayout.isClickable = false
                sinaStatusText.text = "已绑定"
            }

            // The cancellation entry appears only when this config string is stored; onClick opens
            // the same string as the web page URL.
            val accountMsg = PrefsUtils.getString("yy_account_written_off_config")
            if (!TextUtils.isEmpty(accountMsg)) {
                cancellationView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The switch first takes the cached flag so it shows at once; getAtVerifyEnableStatus then
     * fetches the server value, which overwrites it through the verifyEnabled observer.
     */
    override fun initView() {
        // Needed for wxLoginEvent and onEvent to receive anything.
        EventBus.getDefault().register(this)
        if (PrefsUtils.getFlag("account_transaction_verify_enable_status")) {
            dataBinding?.phoneCheckSwitch?.turnOn()
        } else {
            dataBinding?.phoneCheckSwitch?.turnOff()
        }
        initActionBar()

        atVerifyViewModel.getAtVerifyEnableStatus()
    }

    override fun createBindingVariables(): DataBindingConfig? {
        // Exposes this activity, which implements OnViewClickListener, to the layout under
        // BindingVariables.activity.
        return DataBindingConfig(getLayoutId(), null).addBindingVariable(BindingVariables.activity, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_and_safe
    }

    override fun getPageName(): String {
        return getString(R.string.account_and_safe)
    }

    override fun initObservers() {

        // Only "qq" and "sina" are handled here; WeChat results arrive through bindResultLiveData
        // instead. Each branch updates the row, the cached status and shows a toast.
        bindThirdAccountVM.accountNameLiveData.observe(this) {
            when (it) {
                "qq" -> {
                    dataBinding?.apply {
                        qqStatusText.text = "已绑定"
                        qqLayout.isClickable = false
                        SystemUserCache.setQqStatus(1)
                        ToastUtils.showToast("QQ绑定成功")
                    }
                }

                "sina" -> {
                    dataBinding?.apply {
                        sinaStatusText.text = "已绑定"
                        sinaLayout.isClickable = false
                        SystemUserCache.setSinaStatus(1)
                        ToastUtils.showToast("微博绑定成功")
                    }
                }
            }
        }

        // A false value is ignored here; failure toasts for WeChat come from wxLoginEvent.
        bindThirdAccountVM.bindResultLiveData.observe(this) {
            if (it) {
                dataBinding?.apply {
                    wechatStatusText.text = "已绑定"
                    wechatLayout.isClickable = false
                }
                SystemUserCache.setWechatStatus(1)
                // Uses the same "isAuthentication" key that a successful real-name result also
                // writes.
                CacheManager.getInstance(this).putString("isAuthentication", "1")
                ToastUtils.showToast(this, "微信认证成功~")

            }

        }

        // Closes the loading dialog shown before enableAtVerify(true). A null value does nothing
        // more, so the switch keeps its previous state.
        atVerifyViewModel.verifyEnabled.observe(this) { isVerifyEnabled ->
            dismissDialog()
            isVerifyEnabled?.let {
                PrefsUtils.putBoolean("account_transaction_verify_enable_status",
                    isVerifyEnabled)
                if (isVerifyEnabled) {
                    dataBinding?.phoneCheckSwitch?.turnOn()
                } else {
                    dataBinding?.phoneCheckSwitch?.turnOff()
                }
                val eventData = AccountTransactionVerifyBean()
                // Other EventBus subscribers receive the new state as 1 for enabled and 0 for
                // disabled.
                eventData.recycleSwitch = if (isVerifyEnabled) 1 else 0
                EventBus.getDefault().post(eventData)
            }
        }

        // Step 1 follows a verification-code request and starts the dialog countdown with false;
        // other steps are ignored.
        identifyingCodeVM.stepLiveData.observe(this) {
            when (it) {
                1 -> {
                    verifyCodeDialog?.startCountdown(false, "")
                }

            }
        }

        // Result 1 starts the countdown with true. Result 2 means the code was accepted, so the
        // dialog closes and verification is switched off, which the verifyEnabled observer then
        // reflects.
        identifyingCodeVM.resultLiveData.observe(this) {
            when (it) {
                1 -> {
                    verifyCodeDialog?.startCountdown(true, "")
                }

                2 -> {
                    ToastUtils.showToast(this, "验证成功")
                    verifyCodeDialog?.cancel()
                    atVerifyViewModel.enableAtVerify(false)
                }
            }

        }

        // Clears the authorization UMShareAPI stored for the given platform; null emissions are
        // skipped.
        bindThirdAccountVM.platformLiveData.observe(this) {
            if (it != null) {
                UMShareAPI.get(this).deleteOauth(this, it, null)
            }
        }
    }

    override fun loadData() {
    }

    override fun initData() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded before the RESULT_OK check, so QQ and Weibo auth callbacks reach the share API
        // whatever their request code or result.
        bindThirdAccountVM.shareApi?.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // For example, if the edit screen returns updateName "abc", the row shows "abc"; a
            // missing or empty extra leaves the old name on screen.
            if (requestCode == editNameRequestCode) {
                //跳转“修改用户名”页面后返回来onActivityResult
                if (null != data && !TextUtils.isEmpty(data.getStringExtra("updateName"))) {
                    val updateName = data.getStringExtra("updateName")
                    dataBinding?.userNameText?.text = updateName
                }
            } else if (requestCode == realNameRequestCode) {
                // Updates the view and four cache entries at once so later reads on this and other
                // screens see the user as verified.
                dataBinding?.apply {
                    authStatusText.text = "已认证"
                }
                CacheManager.getInstance(this).putString("isAuthentication", "1")
                CacheManager.getInstance(this).putString("isIdAuthentication", "1")
                SystemUserCache.setRealNameAuthentication(1)
                SystemUserCache.setCommonRealNameType(1)
            }
        }
    }

    @Subscribe
    fun wxLoginEvent(paramWXLoginEvent: AuthEvent) {
        // Closes any open dialog first. A failed event or an empty code only shows the failure
        // toast; a valid code goes to configureAccount("wechat", code), whose outcome arrives
        // through bindResultLiveData.
        dismissDialog()
        if (!ListUtils.isAuthFailed(paramWXLoginEvent) && !TextUtils.isEmpty(paramWXLoginEvent.code)) {
            // For example, if code "abc" arrives twice, the first call stores it in wechatId and
            // binds, and the second returns here.
            if (!TextUtils.isEmpty(wechatId) && TextUtils.equals(wechatId, paramWXLoginEvent.code))
                return
            wechatId = paramWXLoginEvent.code
            wechatId?.let { bindThirdAccountVM.configureAccount("wechat", it) }
        } else {
            ToastUtils.showToast(this, "绑定失败")
        }
    }

    override fun onClick(v: View?) {
        // Read once per tap, so each branch decides on the same cached user.
        val user = SystemUserCache.currentUser
        when (v?.id) {
            R.id.relative_user_name -> {
                // When updUsername is 2 the tap is ignored; any other value, null included, opens
                // the name editor.
                val isEdit = user?.updUsername == 2
                if (!isEdit) {
                    //修改用户名
                    val close = Intent(this, UpdateUserInfoActivity::class.java)
                    close.putExtra("fragment_flag", 4)
                    startActivityForResult(close, editNameRequestCode)
                }
            }

            R.id.relative_user_phone -> {
                // With a phone set, the editor opens with fragment_flag 1; without one,
                // BindTelActivity opens without a result, and the new number appears through
                // onResume or the -1006 event.
                if (!TextUtils.isEmpty(user?.tel)) {
                    //绑定手机
                    val close = Intent(this, UpdateUserInfoActivity::class.java)
                    close.putExtra("fragment_flag", 1)
                    startActivityForResult(close, phoneRequestCode)
                } else {
                    val intent = Intent(this, BindTelActivity::class.java)
                    startActivity(intent)
                }

            }

            R.id.relative_change_password -> {
                //修改密码
                val intent = Intent(this, UpdateUserInfoActivity::class.java)
                intent.putExtra("fragment_flag", 3)
                startActivityForResult(intent, editInfoRequestCode)
            }

            R.id.relative_weChat -> {
                bindThirdAccountVM.bindWechat(this)
            }

            R.id.relative_qq -> {
                bindThirdAccountVM.bindQq(this)
            }

            R.id.relative_sina -> {
                bindThirdAccountVM.bindSina(this)
            }

            R.id.relative_authentication -> {
                // realNameType 1 shows the stored details, 2 opens the anti-addiction screen, and
                // any other value opens RealNameActivity; the last two report back under
                // realNameRequestCode.
                if (1 == SystemUserCache.realNameType) {
                    val intent=Intent(this,AuthenticationMsgActivity::class.java)
                    this.startActivity(intent)
                } else {
                    if (2 != SystemUserCache.realNameType) {
                        val intent = Intent(this, RealNameActivity::class.java)
                        intent.putExtra("moduleCode", "common_real_name_type")
                        intent.putExtra("authentication_type",SystemUserCache.authenticationType)
                        startActivityForResult(intent, realNameRequestCode)
                    } else {
                        val intent = Intent(this, RealNameAntiAddictionActivity::class.java)
                        startActivityForResult(intent, realNameRequestCode)
                    }
                }
            }

            R.id.id_tv_cancellation_account -> {
                val bundle = Bundle()
                bundle.putString("url", PrefsUtils.getString("yy_account_written_off_config"))
                RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
            }

            R.id.sw_phone_number_check -> {
                // An unchecked switch means the user is turning verification on; without a bound
                // phone, the bind prompt is shown instead and nothing else happens.
                if (TextUtils.isEmpty(user?.tel)&&dataBinding?.phoneCheckSwitch?.checked==false) {
                    DialogFactory.showThreeTextDialog(
                        this,
                        getString(R.string.str_enable_verify),
                        getString(R.string.str_phone_number_check_tips),
                        getString(R.string.cancel),
                        getString(R.string.str_go_binding),
                        BindTelDialogListener()
                    ).show()
                    return
                }
                dataBinding?.apply {
                    // Turning off goes through SMS verification; turning on shows a non-cancelable
                    // loading dialog that the verifyEnabled observer closes.
                    if (phoneCheckSwitch.checked) {
                        showVerifyCodeDialog()
                    } else {
                        showNonCancelableDialog(getString(R.string.loading))
                        atVerifyViewModel.enableAtVerify(true)
                    }
                }
            }
        }
    }

    /**
     * The first lambda requests a code for the cached phone, sending an empty string when there is
     * none; the second submits the entered phone and code. The window is set to bottom, full width
     * and content height only once, when the dialog is created.
     */
    private fun showVerifyCodeDialog() {
        if (verifyCodeDialog == null) {
            verifyCodeDialog = TransactionVerifyCodeDialog(this,
                {
                    val paramsMap = RequestParams.buildBasicObjectParams(this)
                    val systemUser = SystemUserCache.currentUser
                    paramsMap["mobile"] = systemUser?.tel ?: ""
                    paramsMap["identityType"] = "yybox"
                    paramsMap["productCode"] = "yybox"
                    paramsMap["imei"] = SystemUtil.getImei(this)
                    identifyingCodeVM.requestVerifyCode(paramsMap)
                }, { phoneNumber, verifyCode ->
                    identifyingCodeVM.submitVerifyCode(phoneNumber, verifyCode)
                })

            val lp = verifyCodeDialog?.window?.attributes
            lp?.gravity = Gravity.BOTTOM
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            verifyCodeDialog?.window?.attributes = lp
            verifyCodeDialog?.window?.setBackgroundDrawable(null)
        }
        // Clears any code left from an earlier show and resets the title and text before each
        // display.
        verifyCodeDialog?.clearVerifyCode()
        verifyCodeDialog
            ?.setTitleText("进行操作")
            ?.setContent("关闭回收与交易短信验证")
            ?.setContentColor(R.color.main_color)
            ?.show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so changes made in the edit and bind screens show up
        // without handling their results.
        refreshAccountInfo()
    }

    @Subscribe
    fun onEvent(status: Int) {
        if (status == -1006) {
            val user = SystemUserCache.currentUser
            dataBinding?.phoneText?.text= StringUtils.maskSensitive(user?.tel)
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to the activity. Button position 3 opens
     * BindTelActivity by route, and any other position does nothing here.
     */
    class BindTelDialogListener : BmCommonDialog.Callback {
        override fun onButtonClick(dialog: BmCommonDialog?, position: Int) {
            when (position) {
                3 -> {
                    RouterHelper.navigate("/userCenter/BindTelActivity")
                }
            }
        }

    }


}
