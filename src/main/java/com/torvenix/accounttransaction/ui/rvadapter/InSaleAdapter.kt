/*
 * Binds one item listed for sale into a list row, using the same layout and bean type as the audit
 * adapter. It always shows the same fixed status label and a price-edit button. The price text
 * prefers newPrice as given and falls back to the formatted price. A counter line appears only
 * when some users have asked for a lower price.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.bamenshenqi.accounttransaction.R
import app.common.ImageLoaderUtils
import app.common.MoneyFormatter

class InSaleAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_in_sale),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InAuditBean) {

        var tvOrderStatus = holder.getViewOrNull<TextView>(R.id.tv_order_status)
        var tvCancelTransaction = holder.getViewOrNull<TextView>(R.id.tv_cancel_transaction)
        var tvReEdit = holder.getViewOrNull<TextView>(R.id.tv_re_edit)

        // Button styles are set on every bind rather than once, so a recycled row never keeps
        // another row's look.
        tvCancelTransaction?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
        tvCancelTransaction?.background = ImageLoaderUtils.createStrokeBackground(
            context,
            ContextCompat.getColor(context, R.color.color_D9D9D9), 3
        )
        tvOrderStatus?.text = "出售中"
        holder.setText(R.id.showtime, item.shelvesTime)
        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)

        // A null or empty newPrice falls back to item.price passed through MoneyFormatter.
        // Otherwise newPrice is shown exactly as it is, with no formatting.
        if (TextUtils.isEmpty(item.newPrice)) {
            holder.setText(
                R.id.price_number, MoneyFormatter.formatCentsFloor(item.price)
            )
        } else {
            holder.setText(
                R.id.price_number, item.newPrice
            )
        }

        ImageLoaderUtils.loadImageWithPlaceholder(
            context, item.thumbnail,
            holder.getViewOrNull<ImageView>(R.id.transaction_img), 5, R.drawable.customer_agent
        )

        tvOrderStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_22A658))
        // The re-edit view is reused here as the price-edit button and restyled with orange text
        // and an orange stroke.
        tvReEdit?.visibility = View.VISIBLE
        tvReEdit?.text = context.resources.getString(R.string.editing_price)
        tvReEdit?.setTextColor(ContextCompat.getColor(context, R.color.color_FF9800))
        tvReEdit?.background = ImageLoaderUtils
            .createStrokeBackground(context, ContextCompat.getColor(context, R.color.color_FF9800), 3)

        // For example, a priceReductionUserNum of 3 shows the count 3 followed by the fixed
        // suffix, while 0 or less hides the line.
        if (item.priceReductionUserNum > 0) {
            holder.setText(R.id.tv_expect_price_count,
                item.priceReductionUserNum.toString() + "人期望降价")
            holder.setGone(R.id.tv_expect_price_count, false)
        } else {
            holder.setGone(R.id.tv_expect_price_count, true)
        }

        // Hides the divider only under the last row.
        holder.setGone(R.id.line, getItemPosition(item) == data.size - 1)
    }
}
