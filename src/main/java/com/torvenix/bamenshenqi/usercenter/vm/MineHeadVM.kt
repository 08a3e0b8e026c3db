/*
 * Handles clicks on a profile header and keeps its MineHeadModel in step. Most handlers log an
 * analytics event and open a screen by router path, and some first clear an unread red point. The
 * coupon, VIP label and login paths read the Context and LifecycleOwner given to attach, so attach
 * must run before them. redPointCancel sends the clear request through MineRepo in viewModelScope
 * and only logs the result or error.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.net.NetConfig
import app.common.EventTracker
import app.common.GlideImageLoader
import app.common.JumpRouter
import app.common.Logger
import app.common.RedPointStore
import app.common.RouterHelper
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.login.auth.ThirdPartyLoginPresenter
import app.settings.AppSettings
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class MineHeadVM : BaseViewModel() {
    /**
     * Handlers write its red point fields directly, and each write notifies data binding at once,
     * without waiting for the server.
     */
    var model: MineHeadModel = MineHeadModel()
    /**
     * Set only through attach, and it can differ from view.context: coupon, VIP label and login
     * code use this one.
     */
    var context: Context? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Created on the first redPointCancel call.
     */
    val repo by lazy { MineRepo() }

    fun onGateCoinClick(view: View) {
        // Returns before tracking or navigation, so a limited login leaves red points and
        // needRefresh as they were.
        if (SystemUserCache.UserManager.isLoginLimited()) return
        EventTracker.trackEventWithLabel(view.context, "我的", "平台币")
        RouterHelper.navigate("/userCenter/MyEightGateCoinActivity")
        // The server cancel runs asynchronously, while the flag below changes right away.
        if (AppSettings.getAccountInfo()?.hasUnreadBmb() == true) {
            redPointCancel(view.context, RedPointStore.BMB_CODE)
            model.cardRedpointVisible = View.GONE
        }
        // Set whether or not a red point was cleared.
        NetConfig.needRefresh = true
    }

    fun onCouponClick(view: View) {
        if (SystemUserCache.UserManager.isLoginLimited()) return
        // With no attached context, the red point and navigation are skipped, but needRefresh is
        // still set.
        context?.let {
            if (AppSettings.getAccountInfo()?.hasUnreadKqb() == true) {
                redPointCancel(it, RedPointStore.KQB_CODE)
                model.cardRedpointVisible = View.GONE
            }
            RouterHelper.navigate("/userCenter/CouponPackageActivity")
        }
        NetConfig.needRefresh = true
    }

    fun updateVipLabel() {
        // Yields null when no context is attached, which clears the label image.
        model.vipImg = context?.let { ContextCompat.getDrawable(it, R.drawable.vip_label_level1) }
    }

    fun onVipClick(view: View) {

        if (SystemUserCache.UserManager.isLoginLimited()) return

        // Marks the VIP code read on the account info locally and also sends the cancel to the
        // server.
        if (AppSettings.getAccountInfo()?.hasUnreadVip() == true) {
            AppSettings.getAccountInfo()?.markRead(RedPointStore.VIP_CODE)
            redPointCancel(view.context, RedPointStore.VIP_CODE)
            model.vipRedpointVisible = View.GONE
        }

        EventTracker.trackEventWithLabel(view.context, "我的页面点击", "VIP会员")
        RouterHelper.navigate("/userCenter/MemberCenterActivity")
    }

    fun onSettingClick(view: View) {
        EventTracker.trackEventWithLabel(view.context, "我的", "设置")
        RouterHelper.navigate("/userCenter/SettingActivity")
    }

    fun onRealNameClick(view: View) {
        val realNameState = SystemUserCache.UserManager.getRealNameState()
        // States 1 and 2 open their own screens. Any other value opens the verification screen;
        // for example, state 0 with a null authentication type sends authentication_type 0.
        when (realNameState) {
            1 -> RouterHelper.navigate("/userCenter/AuthenticationMsgActivity")
            2 -> RouterHelper.navigate("/userCenter/RealNameAntiAddictionActivity")
            else -> {
                // Stops before building the bundle if the view's context is destroyed. Only this
                // branch logs an event.
                if (GlideImageLoader.isContextDestroyed(view.context)) return
                val bundle = Bundle()
                bundle.putString("moduleCode", "common_real_name_type")
                bundle.putInt("authentication_type", SystemUserCache.UserManager.getAuthenticationType() ?: 0)
                RouterHelper.navigate(bundle, "/userCenter/RealNameActivity")
                EventTracker.trackEventWithLabel(view.context, "我的", "实名认证")
            }
        }
    }

    fun onMessageClick(view: View) {
        if (SystemUserCache.UserManager.isLoginLimited()) return
        EventTracker.trackEventWithLabel(view.context, "我的", "消息")
        RouterHelper.navigate("/userCenter/MessageCenterActivity")
    }


    fun onDailySignClick(view: View) {
        if (SystemUserCache.UserManager.isLoginLimited()) return
        EventTracker.trackEventWithLabel(view.context, "我的", "每日签到")
        RouterHelper.navigate("/appCenter/SignTaskActivity")
    }

    fun onPointsClick(view: View) {
        EventTracker.trackEventWithLabel(view.context, "我的页面点击", "积分")
        JumpRouter.openWebView(view.context, AppConfig.BMDOU_URL, 1, null)
    }


    fun onLoginClick(view: View) {
        EventTracker.trackEventWithLabel(view.context, "我的", "立即登录")
        val isLoginStatus = SystemUserCache.UserManager.getCurrentUser()?.isLoginStatus() ?: false
        // Login starts only if the user is not logged in, the attached context is an Activity and
        // a LifecycleOwner was attached. Otherwise the click is only tracked.
        if (!isLoginStatus && context is Activity) {
            lifecycleOwner?.let {
                ThirdPartyLoginPresenter.getInstance()?.startLogin(context as? Activity, it)
            }
        }
    }

    fun onCopyClick(view: View) {
        val cm = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // With no current user the clip text is null; the toast is shown anyway.
        cm.setPrimaryClip(ClipData.newPlainText(null, SystemUserCache.UserManager.getCurrentUser()?.userName))
        ToastUtils.showToast(BaseApplication.getAppContext(), "已复制")
    }


    fun onAvatarClick(view: View) {
        EventTracker.trackEventWithLabel(view.context, "我的", "头像")
        val isLoginStatus = SystemUserCache.UserManager.getCurrentUser()?.isLoginStatus() ?: false
        // Logged-in users open their profile; others take the same login path as onLoginClick.
        if (isLoginStatus) {
            RouterHelper.navigate("/userCenter/UserInfoActivity")
        } else {
            if (context is Activity) {
                lifecycleOwner?.let {
                    ThirdPartyLoginPresenter.getInstance()?.startLogin(context as? Activity, it)
                }
            }
        }
    }

    fun onBindTelClick(view: View) {
        // Navigates only when the phone number is null or empty, so a bound number makes the click
        // do nothing.
        if (TextUtils.isEmpty(SystemUserCache.UserManager.getCurrentUser()?.tel)) {
            RouterHelper.navigate("/userCenter/BindTelActivity")
        }

    }


  //取消一键红点
    fun redPointCancel(context: Context,code : String) {
        // Errors are caught and logged, so a failed cancel never reaches the UI and the model's
        // red point stays hidden.
        viewModelScope.launch {
            repo.redPointCancel(context,code)
                .catch { e ->
                    Logger.logDebug(e.message)
                }
                .collect { result ->
                    Logger.logDebug(result)
                }
        }
    }

    fun attach(context: Context?, lifecycleOwner: LifecycleOwner?) {
        // Replaces both fields. Passing null detaches them, after which handlers that need them
        // skip that work.
        this.context = context
        this.lifecycleOwner = lifecycleOwner
    }

}
