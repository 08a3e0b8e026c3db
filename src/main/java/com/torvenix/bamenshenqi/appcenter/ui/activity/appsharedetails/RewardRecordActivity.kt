/*
 * Shows a paged list of reward records for one target on top of a base page-load activity, with
 * the view model created lazily and returned by getViewModel. In initData the title bar is styled
 * with a black title on a white background and a back button that finishes the activity. The
 * "targetId" long extra is then read from the launching intent, defaulting to -1 when absent, and
 * handed to the view model before the base initialisation runs.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appsharedetails

import android.view.View
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityRewardRecordBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.RewardRecordAdapter
import com.torvenix.bamenshenqi.appcenter.vm.appsharedetails.RewardRecordVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.bamenshenqi.download.bean.ShareRewardBean

/**
 * 赏奖记录
 */
class RewardRecordActivity : BasePageLoadActivity<ShareRewardBean, ActivityRewardRecordBinding>() {

    private val rewardRecordVM by viewModels<RewardRecordVM>()

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun getRecyclerViewId(): Int = R.id.recyclerView

    override fun getLayoutId(): Int = R.layout.activity_reward_record

    override fun getViewModel(): RewardRecordVM = rewardRecordVM

    override fun createAdapter(): BaseQuickAdapter<ShareRewardBean, BaseViewHolder>? {
        return RewardRecordAdapter(null)
    }

    override fun initData() {
        createLayoutManager()

        // The target id is set before super.initData() so it is already on the view model when the
        // base class's initialisation runs.
        val targetId = intent.getLongExtra("targetId", -1)
        getViewModel().setTargetId(targetId)

        super.initData()
    }

    override fun getPageName(): String = getString(R.string.reward_record)

    /**
     * 设置标题
     */
    private fun createLayoutManager() {
        // 顶部标题栏
        binding?.actionBar?.setMiddleTitleResAndColor(R.string.reward_record, "#000000")
        // 顶部标题栏背景色
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")

        // 顶部标题栏 返回按钮
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // The listener routes to onBackClick, which ignores the view and closes this screen.
        binding?.actionBar?.backBtn?.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
