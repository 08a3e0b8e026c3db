/*
 * Binds closed trade rows with a fixed grey closed label, shelf time, title and game name. Each
 * row also shows the listing price formatted with MoneyFormatter.formatCentsFloor, a rounded
 * thumbnail, and a divider that is hidden on the last item.
 */
package com.torvenix.accounttransaction.ui.rvadapter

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

class ClosedAdapter :BaseQuickAdapter<InAuditBean,BaseViewHolder>(R.layout.recycle_item_already_purchased),LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        // The status label is the same for every row, so no status field of the bean is read.
        holder.getViewOrNull<TextView>(R.id.tv_transaction_status)?.apply {
            text = this@ClosedAdapter.context.resources.getString(R.string.closed)
            setTextColor(ContextCompat.getColor(this@ClosedAdapter.context, R.color.color_909090))
        }
        holder.setText(R.id.showtime,item.shelvesTime)
        holder.setText(R.id.tv_introduction,item.tradeTitle)
        holder.setText(R.id.tv_game_name,item.gameName)
        // Uses the bean's price field, unlike the sold list, which shows amount.
        holder.setText(R.id.price_number, MoneyFormatter.formatCentsFloor(item.price))
        val ivTransaction = holder.getViewOrNull<ImageView>(R.id.transaction_img) as ImageView
        ImageLoaderUtils.displayRoundedImage(
            context,
            item.thumbnail,
            ivTransaction,
            5,
            R.drawable.customer_agent
        )
        // The divider is gone only when the item sits at the last data position.
        holder.setGone(R.id.line,getItemPosition(item)==data.size-1)
    }
}
