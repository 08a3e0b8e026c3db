/*
 * Shows the user's stored real-name details and lets them start verification in RealNameActivity.
 * initData sends basic request parameters plus the cached token to the view model. initObservers
 * passes each loaded result to showUserInfo. When verification returns, onActivityResult reads the
 * cached status again, and only a value of 1 sends RESULT_OK back to the caller and closes this
 * screen.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import app.core.common.base.binding.DataBindingConfig
import app.common.RequestParams
import app.download.util.SystemUserCache
import app.usercenter.BindingVariables
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.BmUserIDInfo
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRealNameAntiAddictionBinding
import com.torvenix.bamenshenqi.usercenter.vm.RealNameAntiAddictionVM

@Route(path = "/userCenter/RealNameAntiAddictionActivity")
class RealNameAntiAddictionActivity : BmBaseActivity<ActivityRealNameAntiAddictionBinding>() {

    /**
     * viewModels ties the view model to this activity's lifecycle, and createBindingVariables
     * hands the same instance to data binding.
     */
    val viewModel by viewModels<RealNameAntiAddictionVM>()
    /**
     * Request code matched in onActivityResult; results returned under any other code are ignored
     * there.
     */
    private val realNameRequestCode = 1008 //实名认证返回结果


    override fun getLayoutId() = R.layout.activity_real_name_anti_addiction
    override fun getPageName() = getString(R.string.bm_real_name_authentication)

    override fun initView() {
        binding?.authButton?.clickNoRepeat{
            //实名认证
            val intent =  Intent(this, RealNameActivity::class.java).apply {
                putExtra("moduleCode", "common_real_name_type")
                putExtra("authentication_type", SystemUserCache.getAuthenticationType())
            }
            startActivityForResult(intent,realNameRequestCode)
        }
    }

    override fun initData() {
        setupActionBar()
        //用户信息
        val map = RequestParams.buildBasicObjectParams(this)
        val userCache = SystemUserCache.getSystemUserCache()
        // With no cached user the token becomes an empty string, so the info request is still sent
        // rather than skipped.
        val token = userCache?.token ?: ""
        map["token"] = token
        viewModel.loadUserRealNameInfo(map)
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        viewModel.userInfoLiveData.observe(this) {
            showUserInfo(it)
        }
    }

    private fun setupActionBar() {
        binding?.actionBar?.apply {
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitleResAndColor(R.string.real_name_title, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
    }

    private fun showUserInfo(userInfo: BmUserIDInfo?) {
        if (null != userInfo) {
            // Empty fields are not written, so the layout's default text stays in place instead of
            // a blank label.
            if (!TextUtils.isEmpty(userInfo.realName)) {
                binding?.realNameText?.text = "姓    名：${userInfo.realName}"
            }
            if (!TextUtils.isEmpty(userInfo.idCardNumber)) {
                binding?.idCardText?.text = "身份证：${userInfo.idCardNumber}"
            }
        }
    }

    override fun createBindingVariables(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BindingVariables.viewModel, viewModel)
        return config
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            realNameRequestCode -> {
                //实名认证完成
                val realNameStatus = SystemUserCache.getRealNameStatus() ?: 0
                if (1 == realNameStatus) {
                    SystemUserCache.setRealNameStatus(1)
                    // The empty Intent carries no extras; the caller receives only the RESULT_OK
                    // code.
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
        }
    }
}
