package com.torvenix.bamenshenqi.mvp.ui.activity.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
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
        val list = binding.root.findViewById<LinearLayout>(R.id.ll_reward_details)
        data.filterIsInstance<RewardDetailsEntity>().forEach { entity ->
            list.addView(TextView(context).apply { text = entity.completeDate })
            entity.rewardList?.forEach { reward ->
                list.addView(TextView(context).apply { text = listOfNotNull(reward.rewardText, reward.amountStr).joinToString(" ") })
            }
        }
    }
}
