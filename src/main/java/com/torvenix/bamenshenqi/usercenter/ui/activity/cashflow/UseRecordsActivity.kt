/*
 * Shows a paged list of usage records for one relationId. The base page-load activity is given the
 * view model, refresh layout id, recycler view id and adapter. initData sets up the title bar and
 * puts the relationId on the view model before calling super.initData, so the value is set before
 * the base class runs its own setup.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow

import android.view.View
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.adapter.UseRecordsAdapter
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.UseRecordsBean
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityUseRecordsBinding
import com.torvenix.bamenshenqi.usercenter.vm.cashflow.UseRecordsVM

class UseRecordsActivity : BasePageLoadActivity<UseRecordsBean, ActivityUseRecordsBinding>() {

    /**
     * The delegated property would create a JVM getter named getViewModel that clashes with the
     * override below, so the getter is renamed.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: UseRecordsVM by viewModels()

    override fun getViewModel() = viewModel

    var useRecordsAdapter: UseRecordsAdapter? = null
    override fun getLayoutId(): Int = R.layout.activity_use_records

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun getRecyclerViewId(): Int = R.id.recyclerView

    override fun initData() {
        createLayoutManager()
        // A missing extra leaves relationId null on the view model.
        viewModel.relationId = intent.getStringExtra("relationId")
        super.initData()
    }

    override fun getPageName(): String = getString(R.string.usage_record)

    override fun createAdapter(): BaseQuickAdapter<UseRecordsBean, BaseViewHolder>? =
        UseRecordsAdapter(null).also {
            useRecordsAdapter = it
        }

    // 初始化标题栏
    private fun createLayoutManager() {
        mBinding?.actionBar?.apply {
            setMiddleTitleResAndColor(R.string.usage_record,"#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { view -> onBackClick(view) }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(view: View?) {
        finish()
    }
}
