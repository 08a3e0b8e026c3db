/*
 * Shows the signed-in user's real-name record. On opening, it sets a privacy notice whose leading
 * asterisk is red, then asks ModuleRealNameViewModel for the record using the cached token. The
 * result reaches updateUserInfo only through the userRealNameInfo observer, which fills the name
 * and ID card fields.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.BmUserIDInfo
import com.torvenix.bamenshenqi.basecommons.viewmodel.ModuleRealNameViewModel
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityAuthenticationMsgBinding
import app.common.RequestParams
import app.download.task.ListUtils
import app.download.util.SystemUserCache

@Route(path = "/userCenter/AuthenticationMsgActivity")
class AuthenticationMsgActivity : BmBaseActivity<ActivityAuthenticationMsgBinding>() {
    private val realNameViewModel: ModuleRealNameViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_authentication_msg

    override fun initData() {}

    override fun initView() {
        initActionBar()
        binding?.noticeText?.text = setNoticeText()
        val params = RequestParams.buildBasicObjectParams(this)
        // When no user is cached, the request still goes out, with an empty token instead of being
        // skipped.
        params["token"] = SystemUserCache.getInstance()?.token ?: ""
        realNameViewModel.getUserRealNameInfo(params)
    }

    override fun initObservers() {
        // Fires on each new value while the activity is active, so a later result replaces an
        // earlier one. A failed request, or a user with no verified record, posts null: nothing
        // to show.
        realNameViewModel.userRealNameInfo.observe(this) {
            it?.let { info -> updateUserInfo(info) }
        }
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setMiddleTitleResAndColor(R.string.real_name_title, "#000000") //设置Acticitybar中间的文本内容
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)//设置Actionbar左侧的返回按钮
            backBtn?.setOnClickListener { onBackButtonClick(it) }//设置Actionbar返回按钮点击事件
        }
    }

    private fun onBackButtonClick(v: View) {
        finish()
    }

    /**
     * Colors only the range 0 to 1, the asterisk. With INCLUSIVE_EXCLUSIVE, text inserted at the
     * start would take the red, but text added after the asterisk would not.
     */
    private fun setNoticeText(): SpannableString {
        val spannableString: SpannableString =
            SpannableString("* 本次实名配合公安系统联网认证，用户身份信息高度保密不会泄露给任何机构及个人，身份信息仅作为认证用途；")
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF5343")),
            0, 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Each field is written only when its value is non-empty, so a blank name or ID number leaves
     * whatever the layout already shows. The whole update is skipped when ListUtils.isEmpty
     * reports the info as empty.
     */
    private fun updateUserInfo(userIDInfo: BmUserIDInfo) {
        if (!ListUtils.isEmpty(userIDInfo)) {
            if (!TextUtils.isEmpty(userIDInfo.realName)) binding?.realNameText?.text = userIDInfo.realName
            if (!TextUtils.isEmpty(userIDInfo.idCardNumber))
                binding?.idCardText?.text = userIDInfo.idCardNumber

        }
    }

    /**
     * Uses the same string as the action bar title.
     */
    override fun getPageName(): String {
        return getString(R.string.real_name_title)
    }
}
