/*
 * Binds home-page trade listings with a load-more footer. Each row shows a title, a struck-through
 * recharge total, and a price and time that switch between listing and completed-deal values. It
 * also shows an own-account badge and a divider that is hidden on the last item. Clicks on
 * ll_content are routed as child clicks.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.accounttransaction.util.CentConverter
import app.common.ImageLoaderUtils
import app.download.util.SystemUserCache

/**
 * 首页交易适配器
 */
class AtHomeAdapter(data: MutableList<AtHomeBean>) :
    BaseQuickAdapter<AtHomeBean, BaseViewHolder>(R.layout.adapter_transaction, data),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.ll_content)
    }
    override fun convert(holder: BaseViewHolder, item: AtHomeBean) {
        holder.setText(R.id.tv_game_name, item.gameName)
            .setText(R.id.tv_introduction, item.tradeTitle)
        holder.getViewOrNull<TextView>(R.id.tv_cumulative)?.apply {
            // OR keeps the paint's existing flags and adds strike-through.
            this.paint.flags = this.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG// 添加删除线
            text = "${item.totalRecharge}${this@AtHomeAdapter.context.getString(R.string.bamenbi)}"

            // Price and time are set inside this apply block. A blank clinchTime shows price and
            // shelvesTime; otherwise the row shows amount with the transaction-time label before
            // clinchTime.
            if (TextUtils.isEmpty(item.clinchTime)) {
                holder.setText(R.id.price_number, CentConverter.format(item.price))
                    .setText(R.id.showtime, item.shelvesTime)
            } else {
                holder.setText(R.id.price_number, CentConverter.format(item.amount))
                    .setText(R.id.showtime,
                        this@AtHomeAdapter.context.getString(R.string.transaction_time) + item.clinchTime)
            }
        }
        // The badge is visible only when a user is logged in and owns the item; with no current
        // user the expression is true, so the badge is gone.
        holder.setGone(R.id.item_myaccout,
            SystemUserCache.getCurrent()?.let {
                item.userId != it.id
            } ?: true,
        )

        ImageLoaderUtils.displayImage(context, item.thumbnail,
            holder.getViewOrNull<ImageView>(R.id.transaction_img),
            R.drawable.default_transaction_pic)

        // Adapter position counts header rows. For example, one header and 5 items put the last
        // item at position 5, and 5-1 = 4 = size-1, so its divider is hidden.
        if (holder.bindingAdapterPosition - headerLayoutCount == data.size - 1) {
            holder.setGone(R.id.line, true)
        } else {
            holder.setGone(R.id.line, false)
        }
    }
}
