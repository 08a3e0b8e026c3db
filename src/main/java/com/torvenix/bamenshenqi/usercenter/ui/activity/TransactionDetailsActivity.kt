/*
 * Shows the result of a successful platform-coin recharge. When the view is set up, it posts a
 * sticky LoginSuccessEvent, shows the amount passed in the "money" intent extra, and asks
 * TransactionDetailsVM for fresh recharge data. The observer on rechargeLiveData hands each
 * BmRechargeBean to onRechargeResult. That method caches the points, shows or hides the privilege
 * views from the bean's switch flag, and shows the VIP badge for the bean's level.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import app.core.common.base.binding.DataBindingConfig
import app.common.event.LoginSuccessEvent
import app.download.util.SystemUserCache
import app.usercenter.BindingVariables

import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.BmRechargeBean
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityTransactionDetailsBinding
import com.torvenix.bamenshenqi.usercenter.vm.TransactionDetailsVM

import org.greenrobot.eventbus.EventBus

class TransactionDetailsActivity : BmBaseActivity<ActivityTransactionDetailsBinding>() {
    val viewModel: TransactionDetailsVM by viewModels()

    override fun createBindingVariables(): DataBindingConfig? {
        // The same view model is given both as the config's model and as the VIEW_MODEL binding
        // variable, so the layout's expressions can reach it.
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        dataBindingConfig.addBindingParam(BindingVariables.VIEW_MODEL, viewModel)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int = R.layout.activity_transaction_details

    override fun initData() {
        initActionBar()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A sticky post is kept by EventBus, so subscribers that register after this call still
        // receive the event.
        EventBus.getDefault().postSticky(LoginSuccessEvent())
        // The "money" extra is read as a string and inserted as-is between the fixed prefix and
        // suffix.
        binding?.successText?.text = "成功充值${intent.getStringExtra("money")}平台币"
        viewModel.rechargeSucceed()
    }

    override fun initObservers() {
        viewModel.rechargeLiveData.observe(this) {
            onRechargeResult(it)
        }
    }

    override fun getPageName(): String = getString(R.string.transaction_details)

    private fun onRechargeResult(bean: BmRechargeBean?) {
        // A null bean leaves the cached points, the privilege views and the VIP badge untouched.
        if (bean != null) {
            SystemUserCache.setPoints(bean.points)
            // With no switchVo, the privilege views keep whatever visibility they already had.
            bean.switchVo?.let {
                // TextUtils.equals treats null as unequal to "1", so only the exact string "1"
                // shows the privilege views.
                if (TextUtils.equals("1", it.bmbCardPrivilege)) {
                    binding?.privilegeText?.visibility = View.VISIBLE
                    binding?.privilegeButton?.visibility = View.VISIBLE
                } else {
                    binding?.privilegeText?.visibility = View.GONE
                    binding?.privilegeButton?.visibility = View.GONE
                }
            }
            updateVipLevel(bean.vipLevel)
        }
    }

    private fun updateVipLevel(level: Int) {
        // Level 0 or any negative level takes the else branch and hides the badge.
        if (level > 0) {
            val levels = intArrayOf(
                R.drawable.vip_label_level1,
                R.drawable.vip_label_level2,
                R.drawable.vip_label_level3,
                R.drawable.vip_label_level4,
                R.drawable.vip_label_level5,
                R.drawable.vip_label_level6,
                R.drawable.vip_label_level7,
                R.drawable.vip_label_level8,
                R.drawable.vip_label_level9
            )
            // The level is 1-based, so level 1 picks index 0 (vip_label_level1) and level 9 picks
            // index 8.
            binding?.vipIcon?.setImageDrawable(ContextCompat.getDrawable(this, levels[level - 1]))
            binding?.vipContainer?.visibility = View.VISIBLE
        } else {
            // The icon is cleared as well as hidden, so no earlier badge stays in the view.
            binding?.vipIcon?.setImageDrawable(null)
            binding?.vipContainer?.visibility = View.GONE
        }
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setMiddleTitleResAndColor(R.string.transaction_details, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener {
                onBackClick(it)
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
