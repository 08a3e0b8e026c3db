/*
 * Shows a paged, refreshable list of FlowingInfo records on top of BasePageLoadActivity. The
 * activity supplies the layout, view model, refresh and recycler view ids and adapter, and the
 * base class does the loading. Tapping a row serialises that record into BmBeanDetailsActivity
 * under the "flowing" key.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.adapter.RevenueExpenditureAdapter
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRevenueExpenditureBinding
import com.torvenix.bamenshenqi.usercenter.vm.RevenueExpenditureVM

class RevenueExpenditureActivity : BasePageLoadActivity<FlowingInfo, ActivityRevenueExpenditureBinding>(), OnItemClickListener {

    private val revenueExpenditureVM: RevenueExpenditureVM by viewModels()
    private val refreshLayoutId = R.id.refreshLayout
    private val recyclerViewId = R.id.recyclerView


    override fun getLayoutId(): Int {
        return R.layout.activity_revenue_expenditure
    }

    /**
     * The action bar is styled before the base class's own initData runs, so the bar setup does
     * not depend on anything the base initialisation does.
     */
    override fun initData() {
        initActionBar()
        super.initData()
    }

    override fun getViewModel() = revenueExpenditureVM

    override fun getRefreshLayoutId() = refreshLayoutId

    override fun getRecyclerViewId() = recyclerViewId

    /**
     * The adapter starts with null data and is stored in the inherited adapter field as well as
     * returned, because onItemClick later reads rows from that field.
     */
    override fun createAdapter(): BaseQuickAdapter<FlowingInfo, BaseViewHolder>? {
        adapter = RevenueExpenditureAdapter(null)
        adapter?.setOnItemClickListener(this)
        return adapter
    }

    /**
     * The row is read from the inherited adapter field, not from the adapter parameter. If that
     * data list is null, the extra is put as null.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(this, BmBeanDetailsActivity::class.java)
        val  bundle = Bundle()
        bundle.putSerializable("flowing", this.adapter?.data?.get(position))
        intent.putExtras(bundle)
        startActivity(intent)
    }


    /**
     * The back button only finishes this activity, with no result set.
     */
    private fun initActionBar(){
        getBinding()?.actionBar?.setMiddleTitleResAndColor(R.string.expenditure_details_title, "#000000")
        getBinding()?.actionBar?.setActionBarBackgroundColor("#ffffff")
        getBinding()?.actionBar?.setBackBtnResource(R.drawable.back_black)
        getBinding()?.actionBar?.backBtn?.setOnClickListener(this::onBackClick)
    }

    override fun getPageName(): String {
        return getString(R.string.expenditure_details_title)
    }


    private fun onBackClick(view: View){
        finish()
    }
}
