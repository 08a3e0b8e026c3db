/*
 * Binds payment-channel rows for a BaseQuickAdapter list with load-more support. convert maps each
 * channel's paymentMode to an icon, sets the button label, and shows a rounded discount tag only
 * for a positive discount. Because rows are recycled, every branch writes the icon and the
 * discount visibility, so no row keeps the previous item's state.
 */
package com.torvenix.bamenshenqi.basecommons.view.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.ImageLoaderUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean

class PaymentPageAdapter(data : MutableList<JokePayChannelBean.PayChannelBean>?) :
    BaseQuickAdapter<JokePayChannelBean.PayChannelBean, BaseViewHolder>(R.layout.joke_item_paychannel,data),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: JokePayChannelBean.PayChannelBean) {
        // Exact, case-sensitive string match: "Unionpay" and "BankPay" share one icon, and any
        // value not listed falls back to the generic logo.
        when (item.paymentMode) {
            "Alipay" -> {
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_zhifubao)
            }
            "WeChatPay" -> {
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_weixin)
            }
            "Qpay" -> {
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_qq_wallet)
            }
            "Unionpay", "BankPay" -> {
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay)
            }
            else -> {
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo)
            }
        }
        helper.setText(R.id.joke_item_pay_name, item.payButtonName)
        when {
            // Only a positive discount shows the tag; zero or a negative value hides the whole
            // discount container.
            item.discount>0 -> {
                helper.setGone(R.id.linear_pay_discount,false)
                // The label is the discount's own toString followed by 折, with no rounding or
                // formatting.
                helper.setText(R.id.joke_item_pay_discount, item.discount.toString() + "折")
                // getViewOrNull skips the background step if the layout has no tag view; the
                // background is a rounded drawable in color_ff7f2c.
                helper.getViewOrNull<TextView>(R.id.joke_item_pay_discount)?.background =
                    ImageLoaderUtils.ImageLoaderHolder.getRoundedDrawable(
                        context,
                        ContextCompat.getColor(context, R.color.color_ff7f2c),
                        3
                    )
            }
            else -> {
                // true hides the container; text left in the tag by an earlier bind stays there
                // but is not shown.
                helper.setGone(R.id.linear_pay_discount,true)
            }
        }
    }
}
