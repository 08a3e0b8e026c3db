/*
 * A screen with two switches, each kept in step with a Wi-Fi setting stored through WifiSettings.
 * initData reads each stored value into its toggle and then attaches a listener that writes
 * changes back. Clicks on the two rows reach onClick, which flips the matching toggle. Turning the
 * first switch on while on a mobile network pauses all downloads before the new value is saved.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity.setting

import android.view.View
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityDownloadSettingBinding
import com.torvenix.downframework.service.BMDownloadService
import com.lidroid.xutils.exception.DbException
import app.usercenter.BindingVariables
import app.core.common.base.binding.DataBindingConfig
import app.core.base.ui.listener.OnViewClickListener
import app.common.AppBranding
import app.download.util.WifiSettings

class DownloadSettingActivity : BmBaseActivity<ActivityDownloadSettingBinding>(), OnViewClickListener {

    /**
     * The activity itself is the only binding parameter, under the setting variable. It implements
     * OnViewClickListener, so the layout can use it as the row click handler.
     */
    override fun createBindingVariables(): DataBindingConfig {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), null)
        dataBindingConfig.addBindingParam(BindingVariables.setting, this)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_download_setting
    }

    override fun initData() {
        initActionBar()
        binding?.let {
            // The app name from AppBranding is put into the string resource's placeholder.
            it.tvBmUpdate.text = getString(R.string.wifi_automatic_download_bm_app, AppBranding.getAppName(this))
            // The initial state is set before any listener is attached, so these calls cannot save
            // anything or pause downloads.
            if (WifiSettings.isWifiOnly(this)) {
                it.toggleOne.toggleOn()
            } else {
                it.toggleOne.toggleOff()
            }
            it.toggleOne.setOnToggleChanged { isOpen ->
                if (isOpen && BmNetWorkUtils.isMobileNetwork()) {
                    val downloadManager = BMDownloadService.getDownloadManager(this)
                    try {
                        downloadManager.pauseAll()
                    } catch (e: DbException) {
                        e.printStackTrace()
                    }

                }
                // The value is saved for both on and off, after any pause attempt.
                WifiSettings.setWifiOnly(this, isOpen)
            }
            // The second toggle uses a separate getter and setter pair from the first.
            if (WifiSettings.isWifiOnlyEnabled(this)) {
                it.toggleTwo.toggleOn()
            } else {
                it.toggleTwo.toggleOff()
            }
            it.toggleTwo.setOnToggleChanged { isOpen ->
                WifiSettings.saveWifiFlag(this, isOpen)
            }
        }
    }

    override fun initView() {
    }

    override fun getPageName(): String {
        return getString(R.string.download_settings)
    }

    private fun initActionBar() {
        binding?.actionBar?.let {
            it.setMiddleTitleResAndColor(R.string.download_settings, "#000000")
            it.setActionBarBackgroundColor("#ffffff")
            it.setBackBtnResource(R.drawable.back_black)
            it.backBtn?.setOnClickListener { finish() }
        }
    }

    /**
     * Each row id flips its own toggle, and any other id or a null view does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tb_app_wifi_switch -> {
                binding?.toggleOne?.toggle()

            }
            R.id.tb_bm_wifi_switch -> {
                binding?.toggleTwo?.toggle()
            }
        }
    }
}
