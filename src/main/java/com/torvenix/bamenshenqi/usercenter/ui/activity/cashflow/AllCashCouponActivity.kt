/*
 * Shows a paged list of cash coupons under a styled action bar; tapping a coupon opens its detail
 * screen, and the right title opens a web explanation page. The base page-load activity drives the
 * list, refresh and paging through the layout, recycler and refresh ids and the adapter built
 * here. The "flag" extra goes into the view model before the base setup runs, and the same flag is
 * passed on to the detail screen.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.adapter.CashCouponAdapter
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityAllCashCouponBinding
import com.torvenix.bamenshenqi.usercenter.vm.cashflow.AllCashCouponVM
import app.common.RouterHelper
import app.config.AppConfig

class AllCashCouponActivity : BasePageLoadActivity<CashCouponBean, ActivityAllCashCouponBinding>(),
    OnItemClickListener {

    /**
     * The JVM getter is renamed so that it does not clash with the getViewModel() override below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: AllCashCouponVM by viewModels()


    override fun getLayoutId(): Int = R.layout.activity_all_cash_coupon

    override fun getRecyclerViewId(): Int {
        return R.id.recyclerView
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }



    /**
     * Sets the action bar titles, colours and back icon, and wires its back button and right-title
     * clicks.
     */
    private fun createLayoutManager() {
        binding?.actionBar?.setMiddleTitleResAndColor(R.string.voucher, "#000000")

        binding?.actionBar?.setRightTitleResAndColor(R.string.explain, "#000000")

        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)

        binding?.actionBar?.backBtn?.setOnClickListener {
            onBackClicked(it)
        }

        binding?.actionBar?.rightTitle?.setOnClickListener {
            setEmptyView(it)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private var cashCouponAdapter: CashCouponAdapter? = null
    override fun initData() {
        createLayoutManager()
        // Runs before super.initData() so the view model holds the flag when the base setup
        // starts; getStringExtra gives null if the extra is missing.
        viewModel.setFlag(intent.getStringExtra("flag"))

        super.initData()
    }

    override fun createAdapter(): BaseQuickAdapter<CashCouponBean, BaseViewHolder>? {
        // The adapter starts with a null data list, and the activity itself handles its item
        // clicks.
        cashCouponAdapter = CashCouponAdapter(null, AppConfig.CASH_COUPON_LIST_TYPE)
        cashCouponAdapter?.setOnItemClickListener(this)
        return cashCouponAdapter

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on the adapter built in createAdapter; ids are sent as strings.
        val item: CashCouponBean = adapter.data[position] as CashCouponBean
        startActivity(
            Intent(this, VoucherDetailsActivity::class.java)
                .putExtra("id", item.id.toString())
                .putExtra(
                    "flag",
                    intent.getStringExtra("flag")
                ).putExtra("relationId", item.relationId.toString())
        )
    }


    override fun getPageName(): String {
        return getString(R.string.voucher);
    }

    // Opens the voucher explanation page in the web view
    private fun setEmptyView(view: View) {
        val bundle = Bundle()
        bundle.putString("url", AppConfig.CARD_INTRO_URL)
        bundle.putString("title", "卡券说明")
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")

    }


    /**
     * Hands the delegated view model to the base class.
     */
    override fun getViewModel(): AllCashCouponVM {
        return viewModel;
    }


}
