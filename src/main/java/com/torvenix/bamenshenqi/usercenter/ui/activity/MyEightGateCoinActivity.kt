/*
 * Shows the user's platform-coin balance and a recharge entry, with a contact line and a recharge
 * button whose visibility comes from AppConfig and PrefsUtils. Each onResume asks
 * MyEightGateCoinVM to loadUserExtend, and initObservers routes its channel and peas LiveData into
 * onChannelsChanged and onPeasChanged. A channel coded "bmb_recharge" picks the recharge path. If
 * its switch is open, a user without a phone number first sees a binding dialog, and anyone else
 * goes straight to BmRechargeActivity. If the switch is closed, a toast is shown. Balance updates
 * are shown and also posted on the EventBus.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.core.common.base.binding.DataBindingConfig
import app.common.EventTracker
import app.common.PrefsUtils
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.ui.dialog.DialogFactory
import app.usercenter.BindingVariables
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.BamenPeas
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.ChannelBean
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityMyEightGateCoinBinding
import com.torvenix.bamenshenqi.usercenter.vm.MyEightGateCoinVM
import org.greenrobot.eventbus.EventBus

@Route(path = "/userCenter/MyEightGateCoinActivity")
class MyEightGateCoinActivity : BmBaseActivity<ActivityMyEightGateCoinBinding>() {

    /**
     * Scoped to this activity by viewModels. The same instance feeds the binding config and both
     * observers.
     */
    val viewModel by viewModels<MyEightGateCoinVM>()

    override fun getPageName(): String = getString(R.string.my_bamen_bean_title)

    override fun initView() {
    }

    override fun initData() {
        initActionBar()
        mDataBind?.let {
            // An empty APP_SECRET_ID hides the whole contact row. Otherwise the row is shown with
            // that value appended to the contact text.
            if (TextUtils.isEmpty(AppConfig.APP_SECRET_ID)) {
                it.linearLayout.visibility = View.GONE
            } else {
                val str = "如遇问题请联系客服：${AppConfig.APP_SECRET_ID}"
                it.contactServiceText.text = str
                it.linearLayout.visibility = View.VISIBLE
            }

            // The stored recharge switch flag alone decides whether the button is visible.
            if (PrefsUtils.getFlag(AppConfig.KEY_RECHARGE_SWITCH)) {
                it.button.visibility = View.VISIBLE
            } else {
                it.button.visibility = View.GONE
            }
        }
    }

    override fun createBindingVariables(): DataBindingConfig? {
        // The view model is passed twice: as the config's own argument and as the VIEW_MODEL
        // binding variable the layout reads.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BindingVariables.VIEW_MODEL, viewModel)
        return config
    }

    override fun getLayoutId() = R.layout.activity_my_eight_gate_coin

    override fun initObservers() {
        // Method references bound to this lifecycle owner, so updates arrive only while the
        // activity is active.
        viewModel.channelsLiveData.observe(this, ::onChannelsChanged)
        viewModel.peasLiveData.observe(this, ::onPeasChanged)
    }

    private fun initActionBar() {
        mDataBind?.let {
            // When actionBar is null, all title, colour and click setup is skipped. The right
            // title opens the details screen.
            it.actionBar?.run {
                setMiddleTitleResAndColor(R.string.my_bamen_bean_title, "#000000")
                setRightTitleResAndColor(R.string.details_title, "#000000")
                setActionBarBackgroundColor("#ffffff")
                setBackBtnResource(R.drawable.back_black)
                backBtn?.setOnClickListener {
                    onBackClick(it)
                }
                rightTitle?.setOnClickListener {
                    onDetailsClick(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is fetched again whenever the screen comes back,
        // for example after BmRechargeActivity closes.
        viewModel.loadUserExtend()
    }

    fun onChannelsChanged(channels: List<ChannelBean>?) {
        // Null lists are ignored, and so are lists whose size is at most AppConfig.LIST_MIN_SIZE.
        if (channels == null || channels.size <= AppConfig.LIST_MIN_SIZE) return

        // Every channel is checked. Each entry coded "bmb_recharge" triggers its own action, so a
        // duplicate entry would act twice.
        channels.forEach {
            if (TextUtils.equals("bmb_recharge", it.code)) {
                // 充值入口
                if (TextUtils.equals(AppConfig.SWITCH_OPEN.toString(), it.switchFlag)) {
                    // No current user, or a user with an empty tel, counts as having no bound
                    // phone.
                    if (TextUtils.isEmpty(SystemUserCache.getCurrentUser()?.tel)) {
                        DialogFactory.showDialog(this, getString(R.string.bind_tel_tips),
                            getString(R.string.next_times),
                            getString(R.string.bind),
                            object : BmCommonDialog.Callback {
                                override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                                    // A which of 3 opens BindTelActivity and 2 opens
                                    // BmRechargeActivity. Any other value does nothing.
                                    when (which) {
                                        3 ->
                                            startActivity(
                                                Intent(
                                                    this@MyEightGateCoinActivity,
                                                    BindTelActivity::class.java
                                                )
                                            )

                                        2 ->
                                            startActivity(
                                                Intent(
                                                    this@MyEightGateCoinActivity,
                                                    BmRechargeActivity::class.java
                                                )
                                            )

                                        else -> {}
                                    }
                                }

                            }).show()
                    } else {
                        startActivity(Intent(this, BmRechargeActivity::class.java))
                    }
                } else {
                    ToastUtils.show(this, "抱歉，充值暂未开放，如有问题，请联系客服")
                }
            }
        }
    }

    fun onPeasChanged(peas: BamenPeas?) {
        peas?.let {
            mDataBind?.myBmBeanText?.let {
                // An empty bmbAmountStr is shown as "0" rather than a blank field.
                it.text = if (TextUtils.isEmpty(peas.bmbAmountStr)) "0" else peas.bmbAmountStr
            }
            // Posts the same BamenPeas object so other EventBus subscribers receive the new
            // balance.
            EventBus.getDefault().post(peas)

        } ?: run {
            // A null result gets a toast only when the network is down. Otherwise it passes
            // silently.
            if (!BmNetWorkUtils.isNetworkConnected()) {
                ToastUtils.show(this, "网络断开了，请检查后重试")
            }
        }
    }

    fun onDetailsClick(view: View) {
        // The event is tracked before the details screen is started.
        EventTracker.trackEventWithLabel(this, "我的_平台币", "明细")
        startActivity(Intent(this, RevenueExpenditureActivity::class.java))
    }

    fun onBackClick(view: View) {
        finish()
    }
}
