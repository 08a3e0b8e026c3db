package com.torvenix.bamenshenqi.mvp.ui.activity.user

import android.content.Intent
import android.view.View
import app.common.RouterHelper
import app.download.util.SystemUserCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.DataObjectEvent
import com.torvenix.bamenshenqi.usercenter.databinding.ActivitySettingBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.AboutUsActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.setting.DownloadSettingActivity
import org.greenrobot.eventbus.EventBus

/**
 * 设置: account safety, download settings, about (with the update check), and signing out.
 */
@Route(path = "/userCenter/SettingActivity")
class SettingActivity : BmBaseActivity<ActivitySettingBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun getPageName(): String = getString(R.string.setting_title)

    override fun initView() {
        binding?.actionBar?.apply {
            setMiddleTitleResAndColor(R.string.setting_title, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
        binding?.apply {
            itemAccountSafe.setTexts(getString(R.string.account_and_safe), "")
            itemDownloadSetting.setTexts(getString(R.string.download_settings), "")
            itemAbout.setTexts(getString(R.string.about), "")
            itemAccountSafe.setOnClickListener { RouterHelper.navigate("/userCenter/AccountAndSafeActivity") }
            itemDownloadSetting.setOnClickListener {
                startActivity(Intent(this@SettingActivity, DownloadSettingActivity::class.java))
            }
            itemAbout.setOnClickListener { startActivity(Intent(this@SettingActivity, AboutUsActivity::class.java)) }
            tvLogout.setOnClickListener { logout() }
        }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // account safety and signing out are for a signed-in user
        val signedIn = SystemUserCache.getInstance()?.loginStatus == true
        binding?.itemAccountSafe?.visibility = if (signedIn) View.VISIBLE else View.GONE
        binding?.tvLogout?.visibility = if (signedIn) View.VISIBLE else View.GONE
    }

    private fun logout() {
        SystemUserCache.clearUserCache()
        EventBus.getDefault().post(DataObjectEvent(1, getString(R.string.logout), DataObjectEvent.TYPE_LOGOUT))
        finish()
    }
}
