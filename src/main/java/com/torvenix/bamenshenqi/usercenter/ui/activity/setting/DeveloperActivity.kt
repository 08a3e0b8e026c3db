/*
 * A debug screen that shows build and push details and opens any typed URL in a web view. initData
 * sets up the action bar and initView wires two click handlers on the binding. Tapping the text
 * view replaces its text with the details. The button sends the edit text's contents, under the
 * key url, to the /webModule/WebViewActivity route through RouterHelper.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity.setting

import android.os.Bundle
import android.text.TextUtils
import com.igexin.sdk.PushManager
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.onClick
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityDeveloperBinding
import app.common.AppInfoUtils as AppInfo
import app.common.AppVersionUtils
import app.common.RouterHelper
import app.common.ToastUtils

class DeveloperActivity : BmBaseActivity<ActivityDeveloperBinding>() {
    override fun getLayoutId() = R.layout.activity_developer

    override fun initData() {

        initActionBar()
    }

    private fun initActionBar() {

        // The title is black on a white bar, and the back button only closes this activity.
        binding?.actionBar?.setMiddleTitleAndColor(getString(R.string.developer_title),"#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    override fun initView() {
        initClickListeners()
    }

    private fun initClickListeners() {
        binding?.apply {
            // Tapping the info text fills it with build and push details
            textView.onClick {
                // Each value is read at tap time, so tapping again picks up changes such as a push
                // client id that was not set yet. Every line but the last ends in a newline, so
                // the text has no trailing blank line.
                textView.text = StringBuffer().apply {
                    append("渠道号：${AppInfo.getChannelName(this@DeveloperActivity)}").append("\n")
                    append("版本号：${AppVersionUtils.getVersionCode(this@DeveloperActivity)}").append("\n")
                    append("版本名：${AppVersionUtils.getVersionName(this@DeveloperActivity)}").append("\n")
                    append("统计点：${AppInfo.channelCodeFor(this@DeveloperActivity)}").append("\n")
                    append("包名：${AppInfo.getCurrentProcessName(this@DeveloperActivity)}").append("\n")
                    append("TDKey：${AppInfo.getTdAppId(this@DeveloperActivity)}").append("\n")
                    append("个推Cid：${PushManager.getInstance().getClientid(this@DeveloperActivity)}")
                }.toString()
            }
            button.onClick {
                val text = editText.text.toString()
                // Only an empty field is rejected with a toast. A field holding only spaces is not
                // empty and is passed on as the URL.
                if (TextUtils.isEmpty(text)){
                    ToastUtils.show("请先输入网址~")
                    return@onClick
                }
                val bundle = Bundle()
                bundle.putString("url", text)
                RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
            }
        }
    }

    /**
     * This screen gives no page name, while the download settings screen returns a string
     * resource.
     */
    override fun getPageName() :String? {
        return null
    }
}
