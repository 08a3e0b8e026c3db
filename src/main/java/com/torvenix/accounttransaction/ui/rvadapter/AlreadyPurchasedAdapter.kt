/*
 * Binds purchased-order rows, choosing a status label, colour and extra views from the order's
 * goodsStatus. Status 7 shows a failure reason, and status 6 shows an automatic-receipt notice, a
 * customer service link and a live countdown. Countdowns are created through CountdownTimerHelper
 * and kept in countDownTimers, keyed by the identity hash of the row's countdown view. Because of
 * this key, a recycled row replaces and cancels its earlier timer. Each CountdownCallback writes
 * its ticks straight into the holder it was created for.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.util.CentConverter
import com.torvenix.accounttransaction.util.CountdownTimerHelper
import com.torvenix.bamenshenqi.accounttransaction.R
import app.common.ImageLoaderUtils
import app.common.QqUtils
import app.download.util.ConvertUtils
import com.torvenix.bamenshenqi.basecommons.utils.throttleClick

class AlreadyPurchasedAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_already_purchased), LoadMoreModule {
    /**
     * 存储每个item的CountDownTimer
     */
    val countDownTimers: SparseArray<CountDownTimer> = SparseArray()

    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        with(holder) {
            // Holders are recycled, so every optional view is hidden first and each status branch
            // re-shows only the views it needs.
            setGone(R.id.linear_countdown, true)
            setGone(R.id.tv_confirm_receipt, true)
            setGone(R.id.tv_countdown, true)
            setGone(R.id.tv_customer_service, true)
            when (item.goodsStatus) {
                3 -> {
                    holder.setText(R.id.tv_transaction_status, "交易成功")
                    holder.setTextColor(
                        R.id.tv_transaction_status, ContextCompat.getColor(context, R.color.main_color)
                    )
                }
                7 -> {
                    holder.setText(R.id.tv_transaction_status, "交易失败")
                    holder.setTextColor(
                        R.id.tv_transaction_status, ContextCompat.getColor(context, R.color.color_FF3B30)
                    )
                    holder.setVisible(R.id.linear_countdown, true)
                    holder.setText(
                        R.id.tv_confirm_receipt, ConvertUtils.htmlToSpanned(item.handleReason)
                    )
                    holder.setVisible(R.id.tv_confirm_receipt, true)
                }
                6 -> {
                    holder.setText(R.id.tv_transaction_status, "待确认收货")
                    holder.setTextColor(
                        R.id.tv_transaction_status, ContextCompat.getColor(context, R.color.color_FF9800)
                    )
                    holder.setText(
                        R.id.tv_confirm_receipt,
                        ConvertUtils.htmlToSpanned(context.getString(R.string.confirm_receipt_time, item.autoDeliveryHour))
                    )
                    // 防止多次启动倒数计时器
                    if (!item.flag) {
                        startCountdown(item.residueTime, this)
                        item.flag = true
                    }

                    holder.setVisible(R.id.linear_countdown, true)
                    holder.setVisible(R.id.tv_confirm_receipt, true)
                    holder.setVisible(R.id.tv_customer_service, true)
                }
                else -> {
                    holder.setText(R.id.tv_transaction_status, "交易成功")
                    holder.setTextColor(
                        R.id.tv_transaction_status, ContextCompat.getColor(context, R.color.main_color)
                    )
                }
            }

            holder.setText(R.id.showtime, item.createTime)
            holder.setText(R.id.tv_introduction, item.tradeTitle)
            holder.setText(R.id.tv_game_name, item.gameName)
            holder.setText(
                R.id.price_number, "-" + CentConverter.formatCentAmount(item.amount)
            )

            // 加载缩略图
            ImageLoaderUtils.loadRoundedUrlRadiusPlaceholder(
                context,
                item.thumbnail,
                (holder.getViewOrNull<View>(R.id.transaction_img) as? ImageView),
                5,
                R.drawable.customer_agent
            )
            // Only the last row hides its divider; with 5 items, the row at position 4 hides it.
            holder.setGone(R.id.line, getItemPosition(item) == data.size - 1)

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_customer_service)?.throttleClick {
                QqUtils.openCustomerService(context)
            }
        }
    }

    /**
     * 倒计时
     */
    private fun startCountdown(residueTime: Long, holder: BaseViewHolder) {
        // residueTime is taken as seconds and converted to milliseconds; for example 90 becomes
        // 90000. The helper may return null, in which case nothing starts.
        val countDownTimer = CountdownTimerHelper.createTimer(residueTime * 1000, CountdownCallback(holder))
        countDownTimer?.start()
        // The old timer for this view is cancelled after the new one has started, and is then
        // replaced in the map under the same key.
        countDownTimers.get(holder.getView<AppCompatTextView>(R.id.tv_countdown).hashCode())?.cancel()
        countDownTimers.put(holder.getView<AppCompatTextView>(R.id.tv_countdown).hashCode(), countDownTimer)
    }

    /**
     * The callback keeps the holder it was created with, so its ticks write to that holder's
     * countdown view.
     */
    private class CountdownCallback(
        private val holder: BaseViewHolder
    ) : CountdownTimerHelper.Callback {
        override fun onTick(s: String?, l: Long) {
            // Each tick re-shows the countdown view, because convert hides it on every bind.
            holder.setText(R.id.tv_countdown, "倒计时 $s")
            holder.setVisible(R.id.tv_countdown, true)
        }

        override fun onFinish() {
            // When the countdown ends, only the countdown text is hidden; the status label stays
            // as it was bound.
            holder.setGone(R.id.tv_countdown, true)
        }
    }

}
