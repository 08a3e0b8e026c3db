/*
 * Shows one bill's details, taken entirely from string extras on the launching intent. Title,
 * creation time, order number and amount are copied into text views, and each is blank when its
 * extra is null or empty. When "payprocess" is "3", the amount is shown again as the actual
 * payment. Otherwise, the comma-separated "combination" extra is parsed into payCombination, and
 * updateFirstPayment and updateSecondPayment read its first two codes to reveal the matching
 * deduction rows.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityBilldetailsBinding
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity

/**
 * 账单详情
 */
@Route(path = "/appCenter/BillDetailsActivity")
class BillDetailsActivity : BmBaseActivity<ActivityBilldetailsBinding>() {
    /**
     * Codes split from the "combination" extra. It stays null unless initView reaches the
     * combination branch, and the two payment-update methods read index 0 and index 1 from it.
     */
    var payCombination: Array<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_billdetails
    }

    override fun initData(){
        setupActionBar()
    }

    private fun setupActionBar() {
        binding?.actionBar?.setMiddleTitleResAndColor(R.string.bill_details, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    override fun initView(){
        // A null or empty extra sets the view to an empty string rather than leaving whatever text
        // the layout had.
        binding?.titleText?.text = if (TextUtils.isEmpty(intent.getStringExtra("transname"))) {
            ""
        } else {
            intent.getStringExtra("transname")
        }
        binding?.createTimeValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("createtime"))) {
            ""
        } else {
            intent.getStringExtra("createtime")
        }
        binding?.orderNumberValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("orderno"))) {
            ""
        } else {
            intent.getStringExtra("orderno")
        }
        binding?.orderAmountText?.text = if (TextUtils.isEmpty(intent.getStringExtra("transamountstr"))) {
            ""
        } else {
            intent.getStringExtra("transamountstr")
        }
        val combination = intent.getStringExtra("combination")
        // Only an exact "3" takes this branch, and then the combination extra is ignored, so no
        // per-method deduction rows are shown.
        val getIstPayProcess = TextUtils.equals("3", intent.getStringExtra("payprocess"))
        if (getIstPayProcess){
            binding?.actualPaymentValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("transamountstr"))) {
                ""
            } else {
                intent.getStringExtra("transamountstr")
            }
            binding?.actualPaymentValueText?.visibility = View.VISIBLE
            binding?.actualPaymentText?.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(combination)) {
            // Example: "1,3" becomes ["1","3"], which reveals the coin row and the voucher row.
            // Any codes after the second are never read.
            payCombination = combination?.split(Regex(","))?.toTypedArray()
            if (payCombination?.size == 1) {
              updateFirstPayment()

            } else {
               // The combination is non-empty and the size is not 1 here, so the split produced at
               // least two items and index 1 exists.
               updateFirstPayment()
                updateSecondPayment()
            }


        }
    }

    private fun updateFirstPayment() {
        // Code 1 maps to the coin row, 2 to the coin card row and 3 to the voucher row, and any
        // other code shows nothing. The amount gets a leading "-" as a deduction, but an empty
        // extra leaves the row blank with no sign.
        if (payCombination?.get(0) == "1") {//b币支付
            binding?.bmCoinValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbamountstr")))
            "" else "-" + intent.getStringExtra("bmbamountstr")

            binding?.bmCoinText?.visibility = View.VISIBLE
            binding?.bmCoinValueText?.visibility = View.VISIBLE

        } else if (payCombination?.get(0) == "2") {//b币卡支付
            binding?.bmCoinCardValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbcardamountstr")))""
            else "-" + intent.getStringExtra("bmbcardamountstr")

            binding?.bmCoinCardValueText?.visibility = View.VISIBLE
            binding?.bmCoinCardText?.visibility = View.VISIBLE
        } else if (payCombination?.get(0) == "3") {//代金券支付
            binding?.voucherValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("voucheramountstr")))
            ""else "-"+intent.getStringExtra("voucheramountstr")
            binding?.voucherValueText?.visibility = View.VISIBLE
            binding?.voucherText?.visibility = View.VISIBLE
        }
    }


    /**
     * Applies the same code-to-row mapping to the second code. If both codes are equal, the same
     * row is written twice with the same text.
     */
    fun updateSecondPayment(){
        if (payCombination?.get(1) == "1") {//b币支付
            binding?.bmCoinValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbamountstr")))
                "" else "-" + intent.getStringExtra("bmbamountstr")
            binding?.bmCoinText?.visibility = View.VISIBLE
            binding?.bmCoinValueText?.visibility = View.VISIBLE

        } else if (payCombination?.get(1) == "2") {//b币卡支付
            binding?.bmCoinCardValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbcardamountstr")))""
            else "-" + intent.getStringExtra("bmbcardamountstr")
            binding?.bmCoinCardValueText?.visibility = View.VISIBLE
            binding?.bmCoinCardText?.visibility = View.VISIBLE

        } else if (payCombination?.get(1) == "3") {//代金券支付
            binding?.voucherValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("voucheramountstr")))""
            else "-"+intent.getStringExtra("voucheramountstr")
            binding?.voucherValueText?.visibility = View.VISIBLE
            binding?.voucherText?.visibility = View.VISIBLE
        }
    }
    override fun getPageName(): String {
        return getString(R.string.bill_details)
    }


}
