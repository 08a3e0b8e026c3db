/*
 * Runs real-name verification. It reads the moduleCode and authentication_type extras, titles the
 * action bar from them, hands both to RealNameVM.configure, and then asks the view model to load
 * the ID card number. The loading LiveData shows or hides a non-cancelable dialog. Any
 * submitResult value is handled as success: it posts AuthStatusEvent(true), writes "1"
 * verification flags to the caches, refreshes phone data, and finishes with RESULT_OK.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.core.common.base.binding.DataBindingConfig
import app.common.ToastUtils
import app.download.util.CacheManager
import app.download.util.SystemUserCache
import app.event.AuthStatusEvent
import app.usercenter.BindingVariables
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRealNameBinding
import com.torvenix.bamenshenqi.usercenter.vm.RealNameVM
import org.greenrobot.eventbus.EventBus

@Route(path = "/userCenter/RealNameActivity")
class RealNameActivity : BmBaseActivity<ActivityRealNameBinding>() {

    private val viewModel by viewModels<RealNameVM>()

    override fun getPageName(): String = getString(R.string.real_name_new_title)

    override fun initView() {
    }

    override fun initData() {
        // Runs first, so configure has the extras before loadIdCardNumber is called.
        initFromExtras()
        viewModel.loadIdCardNumber()
    }

    override fun createBindingVariables(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BindingVariables.VM, viewModel)
        return config
    }

    override fun getLayoutId() = R.layout.activity_real_name

    override fun initObservers() {
        viewModel.loading.observe(this, ::onLoadingChanged)
        viewModel.submitResult.observe(this, ::onAuthSuccess)
    }

    @SuppressLint("SetTextI18n")
    private fun initFromExtras() {
        // A missing intent or extra falls back to "" for the module code and -1 for the type.
        val intentExtra = intent?.getStringExtra("moduleCode") ?: ""
        val authType = intent?.getIntExtra("authentication_type", -1) ?: -1
        binding?.actionBar?.let {
            it.setActionBarBackgroundColor("#ffffff")
            it.setBackBtnResource(R.drawable.back_black)
            // Only these two module codes get real_name_new_title. Every other code, including "",
            // gets real_name_title.
            if (TextUtils.equals("reward_real_name_type", intentExtra)
                || TextUtils.equals("exchange_real_name_type", intentExtra)
            ) {
                it.setMiddleTitleResAndColor(R.string.real_name_new_title, "#000000")
            } else {
                it.setMiddleTitleResAndColor(R.string.real_name_title, "#000000")
            }
            it.backBtn?.setOnClickListener {
                onBackClick(it)
            }
        }
        viewModel.configure(intentExtra, authType)
    }

    fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            // Non-cancelable, so the user cannot dismiss it while a request is pending. A false
            // value removes it.
            showNonCancelableDialog(getString(R.string.loading))
        } else {
            dismissDialog()
        }
    }

    fun onAuthSuccess(success: Boolean?) {
        // The value passed in is never read. Each emission runs the full success sequence below.
        EventBus.getDefault().post(AuthStatusEvent(true))
        CacheManager.ConfigStore.getInstance(this).putString("isAuthentication", "1")
        CacheManager.ConfigStore.getInstance(this).putString("isIdAuthentication", "1")
        SystemUserCache.setCommonRealNameType(1)
        SystemUserCache.setCommonRealNameStatus(1)
        CommonDataRefreshUtil.refreshPhone()
        app.common.ToastUtils.show("认证成功")
        // The empty Intent with RESULT_OK tells a caller that started this screen for a result
        // that verification succeeded.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    fun onBackClick(view: View) {
        finish()
    }

}
