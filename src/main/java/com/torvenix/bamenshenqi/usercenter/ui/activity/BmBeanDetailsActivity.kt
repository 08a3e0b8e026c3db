/*
 * Shows the details of one cash-flow record passed in the starting intent as a FlowingInfo.
 * initData sets up a white action bar whose back button finishes the page. initView fills the
 * labels: income and refund records get one type label, a plus sign and the main color. Every
 * other flag gets another label, a minus sign and dark grey.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.config.AppConfig
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityBeanDetailsBinding

/**
 * 收支详情页面
 */

class BmBeanDetailsActivity : BmBaseActivity<ActivityBeanDetailsBinding>() {
    override fun getLayoutId() = R.layout.activity_bean_details

    override fun getPageName(): String {
        return getString(R.string.expenditure_details_title)
    }

    override fun initData() {
        initActionBar()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The intent must carry a FlowingInfo under "flowing". A missing extra makes this cast
        // throw.
        val info = intent.getSerializableExtra("flowing") as FlowingInfo
        if (info.transFlag == AppConfig.TRANS_FLAG_INCOME || info.transFlag == AppConfig.TRANS_FLAG_REFUND) {
            binding?.transTypeText?.text = getString(R.string.eight_gate_notes)
            // For example, an income record whose transAmountStr is "12.5" shows "+12.5". The
            // amount string is used as given, with no formatting here.
            binding?.amountText?.text = "+" + info.transAmountStr
            binding?.amountText?.setTextColor(ContextCompat.getColor(this, R.color.main_color))
        } else {
            binding?.transTypeText?.text = getString(R.string.eight_coins_for_account)
            binding?.amountText?.text = "-" + info.transAmountStr
            binding?.amountText?.setTextColor(ContextCompat.getColor(this, R.color.black_4d4d4d))
        }

        // TextUtils.isEmpty is true for null as well as empty strings, so each of these fields
        // shows empty text when the record has no value.
        binding?.nameText?.text = if (TextUtils.isEmpty(info.transName)) ""  else  info.transName
        binding?.flagText?.text = if (TextUtils.isEmpty(info.transFlagStr)) "" else info.transFlagStr
        binding?.createTimeText?.text = if (TextUtils.isEmpty(info.createTime)) ""  else info.createTime
        binding?.transNoText?.text = if (TextUtils.isEmpty(info.transNo)) "" else info.transNo
    }


    private fun initActionBar() {
        binding?.actionBar?.apply {
            setMiddleTitleResAndColor(
                    R.string.expenditure_details_title,
                    "#000000"
            )
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)

            backBtn?.setOnClickListener {
                finish()
            }
        }
    }
}
