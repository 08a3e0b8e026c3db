/*
 * Binds one audit record into a list row, filling in its texts, price and thumbnail, then styling
 * the row by auditStatus. Each bind first resets the action row, the divider and the reason text
 * to defaults. The status branch then changes only what its status needs, so a recycled row
 * carries nothing over from the item it showed before. Load-more paging comes from LoadMoreModule.
 */
package com.torvenix.accounttransaction.ui.rvadapter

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

class InAuditAdapter : BaseQuickAdapter<InAuditBean,BaseViewHolder>(R.layout.recycle_item_in_sale), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        var tvOrderStatus = holder.getViewOrNull<TextView>(R.id.tv_order_status)
        var tvReEdit = holder.getViewOrNull<TextView>(R.id.tv_re_edit)
        var tvOfficialIntroduction = holder.getViewOrNull<TextView>(R.id.tv_official_introduction)

        tvOrderStatus?.text = item.auditStatusName
        holder.setText(R.id.showtime, item.createTime)
        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)
        holder.setText(
            R.id.price_number, MoneyFormatter.formatCentsFloor(item.price)
        )

        // The cast throws if the layout has no transaction_img view, unlike the nullable lookups
        // around it.
        ImageLoaderUtils.loadImageWithPlaceholder(
            context, item.thumbnail,
            holder.getViewOrNull<View>(R.id.transaction_img) as ImageView, 5, R.drawable.customer_agent
        )

        // These defaults must come before the when, because only statuses 4 and 5 hide the button
        // row and divider, and only status 3 shows the reason text.
        var linearBtnState = holder.getViewOrNull<View>(R.id.linear_btnState)
        linearBtnState?.visibility = View.VISIBLE

        var dividerLine = holder.getViewOrNull<View>(R.id.line)
        dividerLine?.visibility = View.VISIBLE

        tvOfficialIntroduction?.visibility = View.GONE

        // Statuses 0 to 3 keep the server's auditStatusName and only pick a color. Status 3 also
        // shows the re-edit button and auditReason. Statuses 4 and 5 replace the label with the
        // closed string in grey.
        when (item.auditStatus) {
            0 -> {
                tvOrderStatus?.setTextColor(ContextCompat.getColor(context,R.color.color_AB47BC))
                tvReEdit?.visibility = View.GONE
            }
            1 -> {
                tvOrderStatus?.setTextColor(ContextCompat.getColor(context,R.color.color_FF9800))
                tvReEdit?.visibility = View.GONE
            }
            2 -> {
                tvOrderStatus?.setTextColor(ContextCompat.getColor(context,R.color.color_22A658))
                tvReEdit?.visibility = View.GONE
            }
            3 -> {
                tvOrderStatus?.setTextColor(ContextCompat.getColor(context,R.color.color_E63946))
                tvReEdit?.text = context.resources.getString(R.string.re_edit)
                tvReEdit?.visibility = View.VISIBLE
                tvOfficialIntroduction?.text = item.auditReason
                tvOfficialIntroduction?.visibility = View.VISIBLE
            }
            4, 5 -> {
                tvOrderStatus?.text = context.getString(R.string.closed)
                tvOrderStatus?.setTextColor(ContextCompat.getColor(context,R.color.color_909090))

                linearBtnState?.visibility = View.GONE

                dividerLine?.visibility = View.GONE
            }

        }

        // Runs last, so it settles the divider for every status. With 4 items, the row at position
        // 3 has it hidden and the others have it shown.
        holder.setGone(R.id.line, getItemPosition(item) == data.size - 1)
    }
}
