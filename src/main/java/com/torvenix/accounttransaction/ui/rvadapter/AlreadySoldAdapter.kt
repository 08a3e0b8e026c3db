/*
 * Binds seller-side trade rows (InAuditBean) for a paginated list and runs a per-row countdown for
 * items awaiting buyer receipt. convert first resets the optional views and cancels any timer left
 * on the recycled holder, then fills the views for the item's status. For status 6, it records an
 * end time per bean in countdownEnds on the first bind and starts a CountDownTimer through
 * startCountdown. startCountdown files that timer in timers, keyed by the hashCode of the holder's
 * countdown view. timers is shared state that getTimers hands out, so callers can cancel running
 * timers.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.os.CountDownTimer
import android.os.SystemClock
import android.util.SparseArray
import java.util.IdentityHashMap
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.accounttransaction.util.CountdownTimerHelper
import app.common.ImageLoaderUtils
import app.common.MoneyFormatter
import app.download.util.ConvertUtils
import android.widget.ImageView

class AlreadySoldAdapter :
    BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_already_sold),
    LoadMoreModule {

    /**
     * Holds only the most recently created timer, because each startCountdown overwrites it;
     * per-row timers are tracked in timers.
     */
    private var countDownTimer: CountDownTimer? = null
    private val timers = SparseArray<CountDownTimer>()
    /**
     * Keyed by bean identity, not equals, so two equal beans get separate end times; entries are
     * never removed here.
     */
    private val countdownEnds = IdentityHashMap<InAuditBean, Long>()

    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        // Holders are reused, so every optional view starts gone and each status branch turns back
        // on only what it needs.
        holder.setGone(R.id.linear_countdown, true)
        holder.setGone(R.id.linear_received, true)
        holder.setGone(R.id.tv_confirm_receipt, true)
        holder.setGone(R.id.tv_countdown, true)
        val countdownKey = holder.getView<AppCompatTextView>(R.id.tv_countdown).hashCode()
        // Cancel and drop the timer still ticking for the item this holder showed before;
        // otherwise it would keep writing its time into the reused view.
        timers.get(countdownKey)?.cancel()
        timers.remove(countdownKey)
            when (item.goodsStatus) {

                3 -> {//交易完成
                    holder.setText(R.id.tv_transaction_status, "交易完成")
                    holder.setTextColor(R.id.tv_transaction_status,ContextCompat.getColor(context,R.color.main_color))
                    holder.setVisible(R.id.linear_received, true)
                    holder.setText(R.id.tv_received_status, "实到账:")
                    holder.setText(R.id.tv_received_amount, item.realAmountStr)
                }


                6 -> {//卖家已发货，等待买家签收
                    holder.setText(R.id.tv_transaction_status, "待买家确认收货")
                    holder.setTextColor(R.id.tv_transaction_status,ContextCompat.getColor(context,R.color.color_FF9800))
                    holder.setText(R.id.tv_confirm_receipt,ConvertUtils.htmlToSpanned(context.getString(R.string.confirm_receipt_time,item.autoDeliveryHour)))
                    holder.setText(R.id.tv_received_status, "预计到账:")
                    holder.setText(R.id.tv_received_amount, item.realAmountStr)
                    // flag is stored on the bean, so the end time is recorded only on the first bind
                    // of that item. Every bind starts a timer for this holder from the time left.
                    if (!item.flag) {    //判断是否已经调用过 startCountdown 方法
                        // elapsedRealtime is monotonic, so the end time is not shifted by
                        // wall-clock changes; residueTime is in seconds, hence the factor of 1000.
                        countdownEnds[item] = SystemClock.elapsedRealtime() + item.residueTime * 1000
                        item.flag = true
                    }
                    val endAt = countdownEnds[item]
                    // Time left in seconds, clamped at 0. For example, residueTime 120 first bound
                    // at t and rebound 30 s later gives (t+120000-(t+30000))/1000 = 90. If flag
                    // was already true but no end is recorded, the raw residueTime is used.
                    val left = if (endAt == null) item.residueTime else maxOf(0L, (endAt - SystemClock.elapsedRealtime()) / 1000)
                    startCountdown(left, holder)
                    holder.setVisible(R.id.linear_received, true)
                    holder.setVisible(R.id.linear_countdown, true)
                    holder.setVisible(R.id.tv_confirm_receipt, true)
                }

                7 -> {//交易失败
                    holder.setText(R.id.tv_transaction_status, "交易失败")
                    holder.setTextColor(R.id.tv_transaction_status,ContextCompat.getColor(context,R.color.color_FF3B30))
                    holder.setVisible(R.id.linear_countdown, true)
                    holder.setText(R.id.tv_confirm_receipt,ConvertUtils.htmlToSpanned(item.handleReason))
                    holder.setVisible(R.id.tv_confirm_receipt, true)
                }

                else -> {
                    holder.setText(R.id.tv_transaction_status, "交易完成")
                    holder.setTextColor(R.id.tv_transaction_status,ContextCompat.getColor(context,R.color.main_color))
                    holder.setVisible(R.id.linear_received, true)
                    holder.setText(R.id.tv_received_status, "实到账：")
                    holder.setText(R.id.tv_received_amount, item.realAmountStr)
                }
            }
            // The unread marker is hidden once sellerReadStatus is 1.
            holder.setGone(R.id.tv_red_point, item.sellerReadStatus == 1)
            holder.setText(R.id.tv_commission, "手续费:${item.serviceChargeStr}元")
            holder.setText(R.id.showtime, item.createTime)
            holder.setText(R.id.tv_introduction, item.tradeTitle)
            holder.setText(R.id.tv_game_name, item.gameName)
            holder.setText(
                R.id.price_number,
                MoneyFormatter.formatCentsFloor(item.amount)
            )
            val ivTransaction = holder.getViewOrNull<ImageView>(R.id.transaction_img) as ImageView
            ImageLoaderUtils.displayRoundedImage(
                context,
                item.thumbnail,
                ivTransaction,
                5,
                R.drawable.customer_agent
            )
        // The divider is hidden under the last data item.
        holder.setGone(R.id.line, getItemPosition(item) == data.size - 1)

    }

    /**
     * Returns the live map, not a copy, so the caller can cancel every running timer.
     */
    fun getTimers(): SparseArray<CountDownTimer> {
        return timers
    }

    private fun startCountdown(residusTime: Long, holder: BaseViewHolder) {
        // Seconds become milliseconds; a zero time left still creates and starts a timer.
        countDownTimer = CountdownTimerHelper.createTimer(residusTime * 1000,
            CountdownListener(holder))
        countDownTimer?.start()
        // 使用 SparseArray 来管理 CountDownTimer 实例
        timers.get(holder.getView<AppCompatTextView>(R.id.tv_countdown).hashCode())?.cancel()
        // Stored under the same view-hashCode key that convert uses to cancel it on the next bind
        // of this holder.
        timers.put(holder.getView<AppCompatTextView>(R.id.tv_countdown).hashCode(), countDownTimer)

    }
}
