/*
 * Shows the invite-friends page and shares an invitation link through the Umeng share panel. The
 * layout gets viewModel.observable as its data and the activity as its click handler, and initView
 * requests the invitation info. Clicks open the rules web page, open IncomeDetailsActivity, or,
 * for the invite button, check the network and that the user has a bound phone before calling
 * viewModel.invitingShare. Each non-null InvitingBean posted to invitingLiveData opens the share
 * panel. The activity is also the share listener: it shows toasts for the outcomes and calls
 * viewModel.statistics after a successful share, and onActivityResult forwards results to
 * UMShareAPI so those callbacks can arrive.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityInvitingFriendsBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.BindTelActivity
import com.torvenix.bamenshenqi.welfarecenter.bean.InvitingBean
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.InvitingFriendsViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import app.core.common.base.binding.DataBindingConfig
import app.core.base.commons.listener.ClickListener
import app.common.ContextUtils
import app.common.EventTracker
import app.common.RouterHelper
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.ui.dialog.DialogFactory
import app.usercenter.BindingVariables
import account.local.ShareToasts

/**
 * 邀请好友
 */
@Route(path = "/userCenter/InvitingFriendsActivity")
class InvitingFriendsActivity : BmBaseActivity<ActivityInvitingFriendsBinding>(), ClickListener, UMShareListener {

    private val viewModel: InvitingFriendsViewModel by viewModels()


    /**
     * VIEW_DATA binds the view model's observable state into the layout, and CLICK_PROXY makes
     * this activity the target of the layout's clicks, which land in onClick.
     */
    override fun createBindingVariables(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            addBindingVariable(BindingVariables.VIEW_DATA, viewModel.observable)
            addBindingVariable(BindingVariables.CLICK_PROXY, this@InvitingFriendsActivity)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_inviting_friends
    }

    override fun initData() {
        initActionBar()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        initView()
    }

    override fun initView() {
        viewModel.invitingInfo()
    }

    override fun initObservers() {
        // Each non-null invitation bean opens the share panel once; a null value is ignored.
        viewModel.invitingLiveData.observe(this) {
            it?.run {
                shareInvitation(this)
            }
        }
    }

    override fun onStart(platform: SHARE_MEDIA?) {

    }

    /**
     * Only a successful share is reported to the view model through statistics; a cancel or an
     * error only shows a toast.
     */
    override fun onResult(platform: SHARE_MEDIA?) {
        ShareToasts.showShareSuccess(this)
        viewModel.statistics()
    }

    override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
        // The failing platform is handed to ShareToasts.checkInstalled.
        ShareToasts.checkInstalled(this, platform)
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
        ShareToasts.showShareCancel(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_detailed_rules -> {
                // 邀请好友活动规则
                EventTracker.trackEventWithLabel(this, "管理_邀请好友", "详细规则")
                val bundle = Bundle()
                // The web-view route reads the page address from "url" and its heading from
                // "title".
                bundle.putString("url", AppConfig.INVITE_RULE_URL)
                bundle.putString("title", "邀请好友活动规则")
                RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
            }
            // The income-details link, the card and the count row all open the same page and are
            // tracked under the same label.
            R.id.tv_income_details, R.id.linear_card, R.id.linear_count -> {
                EventTracker.trackEventWithLabel(this, "管理_邀请好友", "收入明细")
                startActivity(Intent(this, IncomeDetailsActivity::class.java))
            }
            R.id.tv_inviting -> {
                // 邀请好友
                EventTracker.trackEventWithLabel(this, "管理_邀请好友", "立即邀请")
                // When offline, a toast is shown and the click ends here, before the phone check
                // or any share request.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.showShort(this, R.string.network_err)
                    return
                }
                // Sharing needs a bound phone. A missing user or an empty tel leads to the bind
                // dialog instead of the share request.
                if (!TextUtils.isEmpty(SystemUserCache.getCurrentUser()?.tel)) {
                    viewModel.invitingShare()
                } else {
                    // The dialog is shown only while the activity is still alive, since showing a
                    // dialog on a destroyed context fails.
                    if (!ContextUtils.isContextDestroyed(this)) {
                        val bmCommonDialog = DialogFactory.showDialog(this,
                            getString(R.string.inviting_friends),
                            getString(R.string.no_welfare),
                            getString(R.string.bind),
                            object : BmCommonDialog.Callback {
                                override fun onButtonClick(dialog: BmCommonDialog?, type: Int) {
                                    // Only button type 3 does anything; every other type does
                                    // nothing here.
                                    when (type) {
                                        3 -> { // 绑定手机
                                            startActivity(Intent(this@InvitingFriendsActivity,
                                                BindTelActivity::class.java))
                                        }
                                    }
                                }
                            })
                        bmCommonDialog.show()
                    }
                }
            }
        }
    }

    private fun shareInvitation(bean: InvitingBean) {
        try {
            // The bean's url becomes the shared web link. An empty title or content is replaced by
            // a single space, and an empty icon falls back to the bundled logo as the thumbnail.
            val umWeb = UMWeb(bean.url)
            umWeb.setTitle(if (TextUtils.isEmpty(bean.title)) " " else bean.title)
            if (TextUtils.isEmpty(bean.icon)) {
                umWeb.setThumb(UMImage(this, R.drawable.logo_icon))
            } else {
                umWeb.setThumb(UMImage(this, bean.icon))
            }
            umWeb.description = if (!TextUtils.isEmpty(bean.content)) bean.content else " "
            // The panel offers five targets (QQ, Qzone, WeChat, WeChat Moments, Sina Weibo) and
            // reports each outcome back to this activity's listener methods.
            ShareAction(this)
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA)
                .setCallback(this)
                .open()
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Umeng's share SDK gets platform results through this forward, and that is how onResult,
        // onError and onCancel get called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Black title on a white bar; the back button closes the page.
     */
    private fun initActionBar() {
        binding?.actionBar?.apply {
            setMiddleTitleResAndColor(R.string.invitation, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
    }

    override fun getPageName(): String {
        return getString(R.string.invitation)
    }

}
