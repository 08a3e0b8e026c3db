/*
 * Binds each TrumpetEntity into one row of the trumpet selection list, filling the name, the role
 * name, a source-type badge, the tips text, a check mark and an availability label.
 * BaseQuickAdapter supplies the context and holder helpers, and LoadMoreModule adds paging.
 * convert is called once for each row that is bound, and it reads only the item passed to it.
 * Because rows are recycled, each view that convert reaches is either set or cleared on the branch
 * that handles it.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.ImageLoaderUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.bamenshenqi.accounttransaction.R

/**
 * 选择喇叭列表的适配器
 */
class SelectTrumpetAdapter : BaseQuickAdapter<TrumpetEntity, BaseViewHolder>(R.layout.recycle_item_select_trumpet), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: TrumpetEntity) {
        holder.setText(R.id.tv_role, item?.name)
        // tv_role_name shows the formatted role name when roleName has text; an empty or null
        // roleName clears the view.
        if (!TextUtils.isEmpty(item?.roleName)) {
            // role_name is a format pattern with roleName substituted into it. For example, a
            // pattern holding one %s with roleName "A" shows the pattern with A in place of %s.
            holder.setText(R.id.tv_role_name, String.format(context.getString(com.torvenix.bamenshenqi.accounttransaction.R.string.role_name), item?.roleName))
        } else {
            // The view is cleared explicitly so that a recycled row does not keep the role name of
            // the item it showed before.
            holder.setText(R.id.tv_role_name, "")
        }
        // getViewOrNull returns null when the layout has no tv_trumpet_state, so each badge call
        // below is a safe call and is skipped in that case.
        val tvTrumpetState = holder.getViewOrNull<TextView>(R.id.tv_trumpet_state)
        // sourceType selects the badge text and colours: 1 is create in green, 2 is buying in
        // orange and 3 is treasure in purple. The background is drawn by
        // ImageLoaderUtils.createBackground from a second colour resource that is paired with each
        // text colour.
        when (item?.sourceType) {
            1 -> {
                tvTrumpetState?.setText(context.getString(R.string.create))
                tvTrumpetState?.setTextColor(ContextCompat.getColor(context, com.torvenix.bamenshenqi.accounttransaction.R.color.color_22A658))
                tvTrumpetState?.setBackground(ImageLoaderUtils.createBackground(context, ContextCompat.getColor(context, com.torvenix.bamenshenqi.accounttransaction.R.color.color_3322A658)))
            }
            2 -> {
                tvTrumpetState?.setText(context.getString(R.string.buying))
                tvTrumpetState?.setTextColor(ContextCompat.getColor(context, com.torvenix.bamenshenqi.accounttransaction.R.color.color_FF9800))
                tvTrumpetState?.setBackground(ImageLoaderUtils.createBackground(context, ContextCompat.getColor(context, com.torvenix.bamenshenqi.accounttransaction.R.color.color_33FF9800)))
            }
            3 -> {
                tvTrumpetState?.setText(context.getString(R.string.treasure))
                tvTrumpetState?.setTextColor(ContextCompat.getColor(context, com.torvenix.bamenshenqi.accounttransaction.R.color.color_AB47BC))
                tvTrumpetState?.setBackground(ImageLoaderUtils.createBackground(context, ContextCompat.getColor(context, com.torvenix.bamenshenqi.accounttransaction.R.color.color_33AB47BC)))
            }
        }
        holder.setText(R.id.tv_transaction_history, item?.tips)

        //展示 勾选框
        val flagIV = holder.getViewOrNull<ImageView>(R.id.iv_select_trumpet)
        // The check mark shows only when isFlag is exactly true. A false or null value uses GONE,
        // so the icon takes no space.
        flagIV?.visibility = if (item?.isFlag == true) View.VISIBLE else View.GONE

        // availableness drives tv_frozen: 0 shows 已冻结, 1 hides the label, 2 shows 暂不支持 and 3 shows
        // 无法交易.
        when (item?.availableness) {
            0 -> {
                holder.setText(R.id.tv_frozen, "已冻结")
                holder.setVisible(R.id.tv_frozen, true)
            }
            1 -> {
                holder.setGone(R.id.tv_frozen, true)
            }
            2 -> {
                holder.setText(R.id.tv_frozen, "暂不支持")
                holder.setVisible(R.id.tv_frozen, true)
            }
            3 -> {
                holder.setText(R.id.tv_frozen, "无法交易")
                holder.setVisible(R.id.tv_frozen, true)
            }
        }
    }
}
