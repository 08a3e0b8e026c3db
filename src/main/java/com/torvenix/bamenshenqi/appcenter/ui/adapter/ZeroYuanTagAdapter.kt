/*
 * Binds each game to a row whose coupon container is rebuilt on every bind, with one inflated
 * coupon per voucher. A coupon is greyed and marked received when its receiveStatus is 1, and
 * shows a bar of the share still left. A receive tap on an unreceived coupon goes to the single
 * OnVoucherReceiveListener. The listener gets the game's data index and the coupon's index, so it
 * can update that voucher and rebind.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppVoucherEntity

/**
 * @Description: 0元专区标签列表：游戏及其代金券，每张券一个领取按钮
 */
class ZeroYuanTagAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_zero_yuan_tag, data), LoadMoreModule {

    /**
     * position is the game's index in the data list, without headers; voucherPosition is the
     * coupon's index in that game's vouchers.
     */
    interface OnVoucherReceiveListener {
        fun onVoucherReceive(position: Int, voucherPosition: Int, entity: AppVoucherEntity?)
    }

    private var listener: OnVoucherReceiveListener? = null

    fun setOnVoucherReceiveListener(listener: OnVoucherReceiveListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.setText(R.id.tv_app_name, item.app?.name)
        val container = holder.getView<LinearLayout>(R.id.ll_coupon_container)
        // Recycled rows still hold the last game's coupons, so they are removed first. Null
        // vouchers leave the container empty.
        container.removeAllViews()
        item.vouchers?.forEachIndexed { index, voucher ->
            val coupon = LayoutInflater.from(context).inflate(R.layout.item_zero_yuan_coupon, container, false)
            val received = voucher.receiveStatus == 1
            coupon.background = ContextCompat.getDrawable(context,
                if (received) R.drawable.bg_zero_yuan_coupon_gray else R.drawable.bg_zero_yuan_coupon)
            coupon.findViewById<TextView>(R.id.tv_coupon_amount).text = voucher.amount
            // 剩余数量占总数量的百分比
            val percent = if (voucher.totalNum > 0) voucher.remainNum * 100 / voucher.totalNum else 0
            coupon.findViewById<TextView>(R.id.tv_coupon_percent).text = "$percent%"
            coupon.findViewById<ProgressBar>(R.id.progress_bar).progress = percent
            val button = coupon.findViewById<TextView>(R.id.btn_coupon_receive)
            button.setText(if (received) R.string.one_received else R.string.receive)
            button.setOnClickListener {
                // receiveStatus is checked again at click time, so a voucher marked received after
                // binding is ignored even before its row is redrawn.
                if (voucher.receiveStatus != 1) {
                    // The holder's adapter position counts header rows, so subtracting
                    // headerLayoutCount gives the index into data.
                    listener?.onVoucherReceive(holder.bindingAdapterPosition - headerLayoutCount, index, voucher)
                }
            }
            container.addView(coupon)
        }
    }
}
