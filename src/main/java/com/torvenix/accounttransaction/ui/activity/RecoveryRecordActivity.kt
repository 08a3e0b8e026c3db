/*
 * Shows a paged list of recovery records, with the total count of recovered accounts and the total
 * amount above it. BasePageLoadActivity drives the paging; this class supplies the layout ids,
 * RecoveryRecordAdapter and RecoveryRecordViewModel. Each refresh also requests statistics, which
 * an observer writes into the two total texts. When opened with a non-empty "money" extra, it
 * first shows a success dialog with that amount.
 */
package com.torvenix.accounttransaction.ui.activity

import android.text.TextUtils
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.accounttransaction.ui.rvadapter.RecoveryRecordAdapter
import com.torvenix.accounttransaction.viewModel.RecoveryRecordViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityRecoveryRecordBinding
import com.torvenix.bamenshenqi.basecommons.base.activity.BasePageLoadActivity
import app.common.MoneyFormatter
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog

class RecoveryRecordActivity :
    BasePageLoadActivity<RecoveryRecordBean, ActivityRecoveryRecordBinding>() {
    /**
     * Created through the activity's viewModels delegate, so the same instance outlives
     * configuration changes; getViewModel returns it to the base class.
     */
    private val recordViewModel by viewModels<RecoveryRecordViewModel>()
    override fun getRecyclerViewId() = R.id.recovery_recycleView
    override fun getRefreshLayoutId() = R.id.refreshLayout

    /**
     * One adapter instance is created with the activity and handed to the base class by
     * createAdapter.
     */
    private val recordAdapter = RecoveryRecordAdapter()
    override fun getLayoutId() = R.layout.activity_recovery_record
    override fun getPageName(): String = getString(R.string.recovery_record)

    override fun getViewModel(): RecoveryRecordViewModel = recordViewModel

    override fun createAdapter(): BaseQuickAdapter<RecoveryRecordBean, BaseViewHolder>? {
        return recordAdapter
    }

    override fun initData() {
        super.initData()
        initActionBar()
        // A missing extra becomes an empty string, so no dialog is shown.
        val money = intent?.getStringExtra("money") ?: ""
        if (!TextUtils.isEmpty(money)) {
            BmCommonDialog.create(this@RecoveryRecordActivity, BmCommonDialog.TYPE_THREE)
                .setTitle(resources.getString(R.string.recovery_success))
                .setContent(resources.getString(R.string.recovery_money, money))
                .show()
        }
    }

    override fun initObservers() {
        super.initObservers()
        recordViewModel.getStatisticsLiveData().observe(this) {
            it?.let {
                // The count is shown as plain text, while the amount goes through
                // MoneyFormatter.formatCentsTwoDp.
                binding?.totalCountText?.text = "${it.totalRecycleAccount}"
                binding?.totalAmountText?.text = MoneyFormatter.formatCentsTwoDp(it.totalRecycleAmount)
            }
        }
    }

    override fun refreshData() {
        // Statistics are requested before the base refresh reloads the list, so the totals update
        // on every refresh.
        recordViewModel.requestStatistics()
        super.refreshData()
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setMiddleTitleResAndColor(R.string.recovery_record, "#000000")
            setActionBarBackgroundColor("#FFFFFF")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener {
                finish()
            }
        }

    }
}
