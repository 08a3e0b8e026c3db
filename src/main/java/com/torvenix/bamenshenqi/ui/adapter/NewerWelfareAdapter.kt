/*
 * Binds reward rows. Each row shows the amount with its "元" unit sized at 16sp, the name, and an
 * "x<num>" count when showCount is true.
 */
package com.torvenix.bamenshenqi.ui.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.welfarecenter.bean.RewardInfoBean
import me.jessyan.autosize.utils.AutoSizeUtils

class NewerWelfareAdapter : BaseQuickAdapter<RewardInfoBean.GoodsInfosBean, BaseViewHolder>(R.layout.item_newer_dialog), LoadMoreModule {

    /**
     * Read at bind time, so rows already on screen change only when they are rebound.
     */
    var showCount = false

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: RewardInfoBean.GoodsInfosBean) {
        item.run { 
            holder.setText(R.id.tv_sum, formatAmount(amount))
                    .setText(R.id.tv_record, name)
            if (showCount) {
                val num = String.format("x%d", num)
                holder.setText(R.id.tv_count, num)
                        .setGone(R.id.tv_count, false)
            } else {
                holder.setGone(R.id.tv_count, true)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun formatAmount(amount: Int): SpannableString {
        // The span covers the single character right after the digits. For amount 25, the text
        // "25元" gets its size span from index 2 to 3, which is the unit character.
        val amountSpanStr = SpannableString(String.format("%d元", amount))
        val size = AutoSizeUtils.sp2px(context, 16f)
        // 设置"元"字体大小
        amountSpanStr.setSpan(
            AbsoluteSizeSpan(size), amount.toString().length,
            amount.toString().length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return amountSpanStr
    }
}
