/*
 * Turns EventBus events into navigation, toasts, dialogs and calls to abstract hooks that a
 * concrete main activity must implement. Handlers either act on their own, such as opening login,
 * detail or phone-binding screens, or hand off to hooks such as refreshRedPoint, selectTab,
 * showTab and uploadPushParams. The fields msgNum, registerHelper and messageCountUpdated carry
 * state that these handlers write for the subclass. Each sticky handler that removes its event
 * does so before acting, so the same event is not delivered to it again. Handlers with no
 * threadMode run on whatever thread posted the event.
 */
package com.torvenix.bamenshenqi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import app.shared.transaction.model.TransferEvent
import app.common.AppVersionUtils
import app.common.JumpRouter
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.download.task.ListUtils
import app.download.util.SystemUserCache
import app.register.dialog.RegisterSuccessDialog
import app.ui.dialog.DialogFactory
import app.ui.dialog2.RecurringUserDialog
import com.bun.miitmdid.content.ContextKeeper
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.appcenter.data.event.HomeScollEvent
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.BmRecurringUserEntity
import com.torvenix.bamenshenqi.basecommons.bean.GameIntentMainBus
import com.torvenix.bamenshenqi.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.bamenshenqi.basecommons.eventbus.app.IntentTransactionEvent
import com.torvenix.bamenshenqi.basecommons.eventbus.transaction.IntentMainBus
import com.torvenix.bamenshenqi.basecommons.eventbus.usercenter.OneKeyLoginEvent
import com.torvenix.bamenshenqi.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.bamenshenqi.databinding.ActivityMainBinding
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.bamenshenqi.usercenter.event.LoginOrRegisterFailEvent
import com.torvenix.bamenshenqi.usercenter.event.MessageCountEntity
import com.torvenix.bamenshenqi.usercenter.event.RedPointEvent
import com.torvenix.bamenshenqi.usercenter.ui.activity.BindTelActivity
import com.torvenix.bamenshenqi.vm.MainVM
import accounttransaction.model.MenuShowEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MainEventBusActivity<T : ViewDataBinding> : BmBaseActivity<ActivityMainBinding>() {

    /**
     * Unread message count, overwritten only by RedPointEvent values of zero or more.
     */
    var msgNum = 0
    /**
     * Holds the dialog that registerSuccess builds for a typed registration; it stays null until
     * one arrives.
     */
    var registerHelper: RegisterSuccessDialog? = null
    /**
     * Neither tab index is read or written elsewhere in this class.
     */
    var homeTabIndex = 0
    var secondaryTabIndex = 0

    /**
     * Set to true by updateMessageCount; nothing in this class resets it.
     */
    var messageCountUpdated = false

    /**
     * Supplied by the subclass; this class never reads it.
     */
    abstract val mainVM: MainVM?

    var menuVisible = true

    /**
     * Runs on the posting thread, so JumpRouter.openJumpUrl is called from whatever thread sent
     * the TransferEvent.
     */
    @Subscribe
    fun jumpToTransferGame(event: TransferEvent?) {
        // A null event or empty url is ignored. Otherwise the jumpType is forwarded, with empty
        // name and title extras.
        if (event != null && !TextUtils.isEmpty(event.url)) {
            val bundle = Bundle()
            bundle.putInt("jumpType", event.jumpType)
            bundle.putString("name", "")
            bundle.putString("title", "")
            JumpRouter.openJumpUrl(this, event.url, bundle)
        }
    }


    @Subscribe(sticky = true)
    fun loginOrRegisterFail(failEvent: LoginOrRegisterFailEvent) {
        // Removing the sticky copy first means this failure is reported once, not again on a later
        // delivery.
        EventBus.getDefault().removeStickyEvent(failEvent)
        // isFlag true is treated as a login failure and goes to LoginActivity. False is treated as
        // a registration failure and goes to the phone-registration route.
        if (failEvent.isFlag) {
            ToastUtils.show(ContextKeeper.getApplicationContext(), getString(R.string.login_fail_try_manual))
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            ToastUtils.show(ContextKeeper.getApplicationContext(), getString(R.string.register_fail_try_manual))
            RouterHelper.navigate("/userCenter/RegisterByTelActivity")
        }
    }

    @Subscribe
    fun menuShow(menuShowEvent: MenuShowEvent?) {
        onMenuShow()
    }

    abstract fun onMenuShow()

    /**
     * A negative msgNum keeps the previous count but still redraws. For example, with msgNum 5, an
     * event carrying -1 leaves 5 and calls refreshRedPoint.
     */
    @Subscribe
    fun onEvent(redPointEvent: RedPointEvent) {
        if (redPointEvent.msgNum >= 0) {
            msgNum = redPointEvent.msgNum
        }
        refreshRedPoint()
    }

    abstract fun refreshRedPoint()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventGameVideo(intentMainBus: GameIntentMainBus) {
        // Only stauts 1 opens phone binding; any other value does nothing.
        if (intentMainBus.stauts == 1) {
            startActivity(Intent(this, BindTelActivity::class.java))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventIntentDetails(intentMainBus: IntentMainBus) {
        // Status 0 opens the app detail page with appId as an extra, status 1 opens phone binding,
        // and other values are ignored.
        when (intentMainBus.status) {
            0 -> {
                val intent = Intent(this, BmAppDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putString("appId", intentMainBus.appId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            1 -> startActivity(Intent(this, BindTelActivity::class.java))
        }
    }

    /*推送id上传*/
    @Subscribe
    fun onEventPushService(pushInfo: PushInfo) {
        // The upload is skipped only when a cached user has id -1. With no cached user at all,
        // userId is null and the upload still happens.
        val user = SystemUserCache.getSystemUserCache()
        val userId = user?.id
        if (userId == null || userId != -1L) {
            val params = RequestParams.buildBasicParams(this)
            val currentUser = SystemUserCache.getSystemUserCache()
            // A token is added only when a cached user exists and its token is non-null.
            if (currentUser != null) {
                val token = currentUser.token
                if (token != null) {
                    params.put("token", token)
                }
            }
            val system = SystemUserCache.getSystemUserCache()
            params["userId"] = (system?.id).toString()
            val pushClientId = pushInfo.pushClientId
            // The push client id and the package name are each added only when present, so the map
            // can lack either key.
            if (pushClientId != null) {
                params["getuiClientId"] = pushClientId
            }
            val packageName = AppVersionUtils.getPackageName(this)
            if (!TextUtils.isEmpty(packageName)) {
                params["packageName"] = packageName
            }
            uploadPushParams(params)
        }
    }

    abstract fun uploadPushParams(params: Map<String, String>)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventScroll(event: HomeScollEvent) {
        // Flag 1 selects tab 2 and flag 2 selects tab 1; other flags leave the tab unchanged.
        when (event.flag) {
            1 -> selectTab(2)
            2 -> selectTab(1)
        }
    }

    abstract fun selectTab(index: Int)

    @Subscribe
    fun oneKeyLogin(event: OneKeyLoginEvent) {
        onOneKeyLogin()
    }

    abstract fun onOneKeyLogin()

    /**
     * The sticky copy is removed first. An empty registerType goes straight to the default page.
     * Otherwise the username and password are passed in a bundle to a RegisterSuccessDialog kept
     * in registerHelper.
     */
    @Subscribe(sticky = true)
    fun registerSuccess(registerEntity: OnekeyRegisterEntity) {
        EventBus.getDefault().removeStickyEvent(registerEntity)
        if (TextUtils.isEmpty(registerEntity.registerType)) {
            goToDefaultPage()
        } else {
            val bundle = Bundle()
            bundle.putString("key_username", registerEntity.username)
            bundle.putString("key_password", registerEntity.password)
            registerHelper = RegisterSuccessDialog(this, bundle)
        }
    }

    abstract fun goToDefaultPage()

    @Subscribe
    fun updateMessageCount(messageCountEntity: MessageCountEntity?) {
        messageCountUpdated = true
    }

    /**
     * This overload shares its name with the MenuShowEvent handler, but EventBus routes by
     * parameter type, so this one receives only IntentTransactionEvent and always calls showTab(3,
     * false).
     */
    @Subscribe
    fun menuShow(transactionEvent: IntentTransactionEvent?) {
        showTab(3, false)
    }

    abstract fun showTab(type: Int, reset: Boolean)

    /**
     * The dialog appears only when ListUtils reports the entity valid and its reward list has at
     * least one entry. A null or empty reward list shows nothing.
     */
    fun showRecurringReward(recurringUser: BmRecurringUserEntity) {
        if (!ListUtils.isInvalid(recurringUser) && recurringUser.reward != null) {
            val rewardListEntity = recurringUser.reward
            if ((rewardListEntity?.size ?: 0) > 0) {
                val dialog = RecurringUserDialog(this, recurringUser)
                dialog.show()
            }
        }
    }

    /**
     * This sticky handler does not remove the event. The complete flag alone picks between the two
     * hooks.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete) {
        if (event.complete) onLoginSucceeded() else onLoginFailed()
    }

    abstract fun onLoginSucceeded()
    abstract fun onLoginFailed()

    /**
     * A null title or content becomes an empty string. The dialog gets a single confirm button and
     * null as the last argument, then is shown right away.
     */
    fun showSystemAbnormality(abnormalityEntity: SystemAbnormalityEntity) {
        val title = abnormalityEntity.title?:""
        val content = abnormalityEntity.content?:""
        val btn = getString(R.string.confirm)
        val dialog = DialogFactory.showInputDialog(this, title, content, btn, null)
        dialog.show()
    }
}
