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
     * Filled from the "combination" extra in initView; stays null when payprocess is "3" or the
     * extra is empty, so no payment-method row is shown then.
     */
    var payCombination: Array<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_billdetails
    }

    override fun initData(){
        setupActionBar()
    }

    private fun setupActionBar() {
        binding2?.actionBar?.setMiddleTitleResAndColor(R.string.bill_details, "#000000")
        binding2?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding2?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding2?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    override fun initView(){
        // A missing or empty extra shows as an empty string, never "null". The same pattern is
        // used for every text extra below.
        binding2?.titleText?.text = if (TextUtils.isEmpty(intent.getStringExtra("transname"))) {
            ""
        } else {
            intent.getStringExtra("transname")
        }
        binding2?.createTimeValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("createtime"))) {
            ""
        } else {
            intent.getStringExtra("createtime")
        }
        binding2?.orderNumberValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("orderno"))) {
            ""
        } else {
            intent.getStringExtra("orderno")
        }
        binding2?.orderAmountText?.text = if (TextUtils.isEmpty(intent.getStringExtra("transamountstr"))) {
            ""
        } else {
            intent.getStringExtra("transamountstr")
        }
        val combination = intent.getStringExtra("combination")
        // Payprocess "3" shows the full transaction amount as the actual payment and skips the
        // combination rows entirely, even when "combination" is present.
        val getIstPayProcess = TextUtils.equals("3", intent.getStringExtra("payprocess"))
        if (getIstPayProcess){
            binding2?.actualPaymentValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("transamountstr"))) {
                ""
            } else {
                intent.getStringExtra("transamountstr")
            }
            binding2?.actualPaymentValueText?.visibility = View.VISIBLE
            binding2?.actualPaymentText?.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(combination)) {
            // For example, "2,3" gives ["2","3"], which shows the B-coin card row and the voucher
            // row. A non-empty string always splits into at least one element.
            payCombination = combination?.split(Regex(","))?.toTypedArray()
            if (payCombination?.size == 1) {
              updateFirstPayment()

            } else {
               updateFirstPayment()
                updateSecondPayment()
            }


        }
    }

    /**
     * Code "1", "2" or "3" shows one row with its amount prefixed by "-" as a deduction. Any other
     * code shows nothing.
     */
    private fun updateFirstPayment() {
        if (payCombination?.get(0) == "1") {//b币支付
            binding2?.bmCoinValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbamountstr")))
            "" else "-" + intent.getStringExtra("bmbamountstr")

            binding2?.bmCoinText?.visibility = View.VISIBLE
            binding2?.bmCoinValueText?.visibility = View.VISIBLE

        } else if (payCombination?.get(0) == "2") {//b币卡支付
            binding2?.bmCoinCardValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbcardamountstr")))""
            else "-" + intent.getStringExtra("bmbcardamountstr")

            binding2?.bmCoinCardValueText?.visibility = View.VISIBLE
            binding2?.bmCoinCardText?.visibility = View.VISIBLE
        } else if (payCombination?.get(0) == "3") {//代金券支付
            binding2?.voucherValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("voucheramountstr")))
            ""else "-"+intent.getStringExtra("voucheramountstr")
            binding2?.voucherValueText?.visibility = View.VISIBLE
            binding2?.voucherText?.visibility = View.VISIBLE
        }
    }


    /**
     * Only called when the split has two or more elements, so index 1 exists.
     */
    fun updateSecondPayment(){
        if (payCombination?.get(1) == "1") {//b币支付
            binding2?.bmCoinValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbamountstr")))
                "" else "-" + intent.getStringExtra("bmbamountstr")
            binding2?.bmCoinText?.visibility = View.VISIBLE
            binding2?.bmCoinValueText?.visibility = View.VISIBLE

        } else if (payCombination?.get(1) == "2") {//b币卡支付
            binding2?.bmCoinCardValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbcardamountstr")))""
            else "-" + intent.getStringExtra("bmbcardamountstr")
            binding2?.bmCoinCardValueText?.visibility = View.VISIBLE
            binding2?.bmCoinCardText?.visibility = View.VISIBLE

        } else if (payCombination?.get(1) == "3") {//代金券支付
            binding2?.voucherValueText?.text = if (TextUtils.isEmpty(intent.getStringExtra("voucheramountstr")))""
            else "-"+intent.getStringExtra("voucheramountstr")
            binding2?.voucherValueText?.visibility = View.VISIBLE
            binding2?.voucherText?.visibility = View.VISIBLE
        }
    }
    override fun getPageName(): String {
        return getString(R.string.bill_details)
    }


}
