package com.torvenix.bamenshenqi.mvp.ui.activity.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.bamenshenqi.mvp.ui.activity.rvadapter.RewardDetailsAdapter
import com.torvenix.bamenshenqi.usercenter.bean.RewardDetailsSection
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.DialogRewardDetailsBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.RewardDetailsEntity

/** The rewards of a rebate application: each completion date, then each reward of that date. */
class RewardDetailsDialog(context: Context, cancelable: Boolean, data: List<Any>) : Dialog(context) {

    companion object Factory {
        fun create(context: Context, cancelable: Boolean, data: List<Any>) = RewardDetailsDialog(context, cancelable, data)
    }

    init {
        val binding = DataBindingUtil.inflate<DialogRewardDetailsBinding>(LayoutInflater.from(context), R.layout.dialog_reward_details, null, false)
        setContentView(binding.root)
        setCancelable(cancelable)
        val sections = data.filterIsInstance<RewardDetailsEntity>().flatMap { entity ->
            listOf(RewardDetailsSection(true, entity.completeDate, false)) + entity.rewardList.orEmpty().map { RewardDetailsSection(it) }
        }
        binding.root.findViewById<RecyclerView>(R.id.rv_reward_details).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RewardDetailsAdapter(R.layout.item_reward_details_content, R.layout.item_reward_details_head, sections.toMutableList())
        }
    }
}
