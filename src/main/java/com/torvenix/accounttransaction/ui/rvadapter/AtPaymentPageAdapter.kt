/*
 * Lists payment channels for the payment page. Each row gets an icon chosen from paymentMode, its
 * button name and an optional discount badge. Every row except the last gets a divider. A reward
 * note is built from the constructor's transactionReturnMultiple, which is the same for every row.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean.PayChannelBean
import app.common.ImageLoaderUtils

/**
 * 支付页适配器
 */
class AtPaymentPageAdapter(val transactionReturnMultiple : Int) :
    BaseQuickAdapter<PayChannelBean, BaseViewHolder>(R.layout.atjoke_item_paychannel),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PayChannelBean) {
        // Exact, case-sensitive match; BankPay reuses the UnionPay icon, and Jdpay and any unknown
        // mode get the generic logo.
        when (item.paymentMode) {
            "WeChatPay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon,
                    R.drawable.joke_pay_weixin)
            }

            "Alipay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon,
                    R.drawable.joke_pay_zhifubao)
            }

            "Unionpay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon,
                    R.drawable.joke_pay_unionpay)
            }

            "Qpay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon,
                    R.drawable.joke_pay_qq_wallet)
            }
            "Jdpay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon,
                    R.drawable.joke_pay_logo)
            }
            "BankPay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon,
                    R.drawable.joke_pay_unionpay)
            }
            else -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon,
                    R.drawable.joke_pay_logo)
            }
        }

        holder.setText(R.id.joke_item_pay_name, item.payButtonName)
        // A positive discount shows the badge, e.g. 8 gives "8折"; zero or below hides the whole
        // discount group.
        if (item.discount > 0) {
            holder.setGone(R.id.linear_pay_discount,false)
            holder.setText(R.id.joke_item_pay_discount,"${item.discount}折")
            // The badge background is rebuilt on every bind, with its color read through the
            // application context.
            holder.getViewOrNull<View>(R.id.joke_item_pay_discount)?.background = ImageLoaderUtils.createRoundedBackground(context,
                ContextCompat.getColor(BaseApplication.getBaseApplication(), R.color.color_ff7f2c),
                3,
            )
        } else {
            holder.setGone(R.id.linear_pay_discount,true)
        }
        // indexOf uses equals and returns the first match; the row at the last index loses its
        // divider.
        if (data.indexOf(item) == data.size - 1) {
            holder.setVisible(R.id.adapter_line, false)
        } else {
            holder.setVisible(R.id.adapter_line, true)
        }

        // For example, 3 gives "（返3倍积分）"; otherwise the text is cleared, so a reused row keeps no
        // old note.
        if (transactionReturnMultiple > 0) {
            holder.setText(R.id.tv_reback_sum, String.format("（返%d倍积分）", transactionReturnMultiple))
        } else {
            holder.setText(R.id.tv_reback_sum, "")

        }
    }


}
