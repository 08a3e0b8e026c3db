/*
 * Binds one cash coupon per row: an icon loaded from a URL with a placeholder, an optional
 * usage-limit line, the title, validity and expiry text, and a scope line. When combinationPay
 * equals AppConfig.PRIORITY_Q, the scope is rendered as HTML with an appended orange note about
 * paying together with a card. Type 0 caps the list at two rows.
 */
package com.torvenix.bamenshenqi.usercenter.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CashCouponBean
import app.common.ImageLoaderUtils
import app.config.AppConfig
import app.download.util.ConvertUtils

class CashCouponAdapter(data: MutableList<CashCouponBean>?, private val mType : Int) : BaseQuickAdapter<CashCouponBean, BaseViewHolder>
    (R.layout.item_bm_cashcoupon, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CashCouponBean) {
        // The daijin drawable is passed as the placeholder for the coupon icon.
        ImageLoaderUtils.loadUrlWithPlaceholder(
            context,
            item.icon,
            holder.getViewOrNull<ImageView>(R.id.bm_icon_type),
            R.drawable.daijin
        )

        // Empty limit text removes the line from the layout. Otherwise it is filled and made
        // visible again, which matters for a recycled row where it had been gone.
        if (TextUtils.isEmpty(item.limitUseContent)){
            holder.setGone(R.id.tv_trumpet_use,true)
        }else{
            holder.setText(R.id.tv_trumpet_use, item.limitUseContent)
            holder.setVisible(R.id.tv_trumpet_use,true)
        }

        holder.apply {
            setText(R.id.bm_cashcoupon_title, if(TextUtils.isEmpty(item.name))"" else item.name)
            setText(R.id.bm_cashcoupon_time, if(TextUtils.isEmpty(item.validityStr))"" else item.validityStr)
            // Example: scope "X" becomes "X" followed by the orange "(可与卡组合支付)" note, parsed as
            // HTML. An empty scope shows only the plain note text.
            if (item.combinationPay == AppConfig.PRIORITY_Q) {//可以组合支付呢
                getView<TextView>(R.id.bm_cashcoupon_scope).run {
                    text = if (TextUtils.isEmpty(item.suitScopeStr)) {
                        "可与卡组合支付"
                    } else {
                        ConvertUtils.htmlToSpanned(item.suitScopeStr + "<font color=\"#FF9800\">(可与卡组合支付)</font>")
                    }
                }
            } else {//不可以组合支付
                setText(R.id.bm_cashcoupon_scope, if(TextUtils.isEmpty(item.suitScopeStr))"" else item.suitScopeStr)
            }
            setText(R.id.bm_cashcoupon_type, if(TextUtils.isEmpty(item.expireStr))"" else item.expireStr)

        }

    }

    override fun getItemCount(): Int {
        // Type 0 returns 2 once the data holds two or more coupons, and the base count below that.
        // Other types always use the base count.
        return if (mType == 0) if (data.size < 2) super.getItemCount() else 2 else super.getItemCount()
    }
}
