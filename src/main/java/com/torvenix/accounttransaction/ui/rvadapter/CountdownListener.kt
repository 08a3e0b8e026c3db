/*
 * Callback bound to one row holder. Each tick writes the formatted remaining time after a
 * countdown label and shows the view, and finish hides it.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.accounttransaction.util.CountdownTimerHelper

class CountdownListener(private val holder: BaseViewHolder):CountdownTimerHelper.Callback{
    override fun onTick(formattedTime: String?, totalTime: Long) {
        holder.setText(R.id.tv_countdown, "倒计时 $formattedTime")
        holder.setVisible(R.id.tv_countdown, true)
    }

    override fun onFinish() {
        holder.setGone(R.id.tv_countdown, true)
    }
}
