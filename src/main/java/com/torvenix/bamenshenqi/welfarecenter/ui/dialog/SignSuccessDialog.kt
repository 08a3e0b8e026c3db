/*
 * Builds a sign-in success dialog whose rows are filled through chained calls that each return the
 * dialog. These rows are extra text, available beans, coin card, week/month card and a video
 * reward button. The binding is a property declared above the init block, so it already exists
 * when init sets it as content and wires the close view and the reward button. The reward button
 * reads the listener at click time, so setListener can be called before or after the other calls.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.ui.dialog.BaseDialog
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.TaskRefIncentiveVideo
import com.torvenix.bamenshenqi.usercenter.databinding.DialogSignSuccessfullyPopBinding

/**
 * The context is force-unwrapped, so passing null throws when the dialog is constructed.
 */
class SignSuccessDialog(context: Context?) : BaseDialog(context!!) {

    companion object Factory {
        fun create(context: Context?): SignSuccessDialog {
            return SignSuccessDialog(context)
        }
    }

    private var listener: ((DialogInterface) -> Unit)? = null

    private val  binding = DialogSignSuccessfullyPopBinding.inflate(LayoutInflater.from(context))
    init {
        contentView = binding.root
        setContentView(contentView)

        binding.viewClose.clickNoRepeat(1000) { dismiss() }
        binding.tvRewardDoubleTake.clickNoRepeat(1000) {
            listener?.invoke(this)
        }
    }

    fun showExtraText(s: String?): SignSuccessDialog{
        binding.tvExtraText.visibility = View.VISIBLE
        binding.tvExtraText.text = s
        return this
    }

    fun showAvailableBeans(s: String?): SignSuccessDialog {
        binding.tvAvailableBeans.visibility = View.VISIBLE
        // The available_beans resource is used as a format string, with s as its argument.
        binding.tvAvailableBeans.text = String.format(context.resources.getString(R.string.available_beans), s)
        return this
    }

    @SuppressLint("SetTextI18n")
    fun showVideoReward(video: TaskRefIncentiveVideo?):SignSuccessDialog {
        video?.run {
            if (TextUtils.equals("add", videoRewardRule)) {
                binding.tvRewardDoubleTake.text = "额外+${ruleCardinalNumber.toInt()}积分"
            } else if (TextUtils.equals("multiply", videoRewardRule)) {
                binding.tvRewardDoubleTake.text = "×${ruleCardinalNumber}倍领取积分"
            }
            binding.tvRewardDoubleTake.visibility = View.VISIBLE
        }?:run {
            binding.tvRewardDoubleTake.visibility = View.GONE
        }
        return this
    }

    fun setListener(listener : (DialogInterface) -> Unit) : SignSuccessDialog{
        this.listener = listener
        return this
    }

    @SuppressLint("SetTextI18n")
    fun showCoinCard(i: Int) : SignSuccessDialog {
        binding.tvCoinCard.visibility = View.VISIBLE
        binding.tvCoinCard.text = "+${i}币卡"
        return this
    }

    @SuppressLint("SetTextI18n")
    fun showWeekMonthCard(amount: Int, status: Int) : SignSuccessDialog {
        // Status 2 and a zero amount both show the finished-round message. Otherwise the amount is
        // shown, so 3 gives 明日周卡月卡可领取3币卡.
        if (status == 2) {
            binding.tvWeekMonthCard.visibility = View.VISIBLE
            binding.tvWeekMonthCard.text = "周卡月卡本轮领取已完结"
        } else if (amount == 0) {
            binding.tvWeekMonthCard.visibility = View.VISIBLE
            binding.tvWeekMonthCard.text = "周卡月卡本轮领取已完结"
        } else {
            binding.tvWeekMonthCard.visibility = View.VISIBLE
            binding.tvWeekMonthCard.text = "明日周卡月卡可领取${amount}币卡"
        }
        return this
    }
}
