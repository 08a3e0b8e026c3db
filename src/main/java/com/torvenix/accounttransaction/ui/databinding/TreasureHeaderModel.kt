/*
 * Holds the text and visibility state of a treasure-draw header for data binding, filled from a
 * TakeTreasureBean by bind. bind derives the period, status and bubble texts, then either shows a
 * fixed end time or starts a CountDownTimer that rewrites endTimeText on every tick and writes the
 * remaining time back into the bean. Only endTimeText is @Bindable, so ticks refresh just that
 * property, while bind and the timer's finish use notifyChange for all of them. The timer belongs
 * to this model: bind cancels the previous one before starting another, and cancelCountDown stops
 * it from outside.
 */
package com.torvenix.accounttransaction.ui.databinding

import android.os.CountDownTimer
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.ui.dialog.DialogFactory
import androidx.databinding.library.baseAdapters.BR
import com.torvenix.accounttransaction.util.CountdownTimerHelper
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication

/**
 * 夺宝头部信息
 */
class TreasureHeaderModel : BaseObservable {
    private val application = BaseApplication.instance()

    /**
     * 期数信息
     */
    var termText = ""

    /**
     * 状态信息
     */
    var statusText = ""

    /**
     * 气泡提示
     */
    private var bubbleText = ""

    @Bindable
    var endTimeText = ""

    var ended = false
    var bubbleVisibility = 0
    var verifyVisibility = 0

    private var countDownTimer: CountDownTimer? = null

    constructor() : super()

    /**
     * Binds immediately, so a model constructed from a bean is ready to display.
     */
    constructor(mTake: TakeTreasureBean) : this() {
        bind(mTake)
    }

    /**
     *更新界面信息
     */
    fun bind(mTake: TakeTreasureBean) {
        verifyVisibility = if (mTake.verifyType == 1) View.VISIBLE else View.GONE
        // An endStatus of 1 sets ended, and that case runs the countdown below; any other value
        // shows the fixed endTime text.
        ended = mTake.endStatus == 1
        termText = application.getString(R.string.str_period_num_suffix, mTake.termNo)
        updateStatus(mTake)
        // The old timer is cancelled before any new one starts, so rebinding never leaves two
        // timers writing endTimeText.
        countDownTimer?.cancel()
        if (!ended) {
            endTimeText = application.getString(
                R.string.str_ended_time_suffix,
                mTake.endTime
            )
        } else {
            startCountDown(mTake)
        }
        bubbleText = buildBubbleText(mTake)
        notifyChange()
    }

    /**
     * 显示气泡的对话框
     */
    fun showBubbleDialog(view: View) {
        val context = view.context
        // Shows the bubble text built at the last bind, with an empty title.
        val dialog = DialogFactory.showSimpleDialog(context, "", bubbleText, null)
        dialog.show()
    }

    private fun updateStatus(mTake: TakeTreasureBean) {
        // A buyStatus of 1 or any non-zero level shows the bubble and fills the purchase info with
        // level, bought count and limit; otherwise the bubble is hidden and the text depends on
        // verifyType and processingTerm.
        val status = if (mTake.buyStatus == 1 || mTake.level != 0) {
            bubbleVisibility = View.VISIBLE
            application.getString(
                R.string.str_buy_treasure_info,
                mTake.level,
                mTake.buyTreasureNum,
                mTake.limitNum
            )
        } else {
            bubbleVisibility = View.GONE
            if (mTake.verifyType == 1) {
                // When verifyType is 1 and processingTerm is 0, a fixed upgrade prompt is shown
                // instead of the not-joined string.
                if (mTake.processingTerm == 0)
                    "升级V1参与夺宝"
                else
                    application.getString(
                        R.string.str_treasure_the_period_not_join
                    )
            } else {
                application.getString(
                    R.string.str_treasure_the_period_not_join
                )
            }
        }
        statusText = status
    }

    /**
     * 开始倒计时.
     */
    private fun startCountDown(mTake: TakeTreasureBean) {
        countDownTimer = CountdownTimerHelper.createTimer(
            mTake.countdown,
            object : CountdownTimerHelper.Callback {
                override fun onTick(time: String?, endTime: Long) {
                    endTimeText = application.getString(
                        R.string.str_end_time_suffix,
                        time
                    )
                    notifyPropertyChanged(BR.endTimeText)
                    // Saving the remaining time in the bean lets a later bind restart the
                    // countdown from where it stopped.
                    mTake.countdown = endTime
                }

                override fun onFinish() {
                    // On finish the bean is switched to type 102, treasureStatus 1, endStatus 0
                    // and countdown 0; the model's own texts keep their values until bind runs
                    // again.
                    mTake.setType(102)
                    mTake.treasureStatus = 1
                    mTake.endStatus = 0
                    mTake.countdown = 0
                    notifyChange()
                }
            })
        countDownTimer?.start()
    }


    /**
     * 取消定时器
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
    }


    /**
     * 生成气泡提示文字
     */
    private fun buildBubbleText(mTake: TakeTreasureBean): String {
        // A treasureStatus of 0 picks the processing wording and any other value the closed
        // wording; both take level and limitNum.
        return if (mTake.treasureStatus == 0) {
            application.getString(
                R.string.str_buy_treasure_bubble_processing_info,
                mTake.level,
                mTake.limitNum
            )
        } else {
            application.getString(
                R.string.str_buy_treasure_bubble_close_info,
                mTake.level,
                mTake.limitNum
            )
        }
    }
}
