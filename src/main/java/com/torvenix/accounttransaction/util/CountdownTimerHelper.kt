package com.torvenix.accounttransaction.util

import android.os.CountDownTimer
import java.util.Locale

/**
 * Countdowns for orders and treasure rounds: ticks every second with the remaining time as
 * "HH:mm:ss" (hours may exceed 24). The timer is returned unstarted.
 */
object CountdownTimerHelper {

    interface Callback {
        fun onTick(time: String?, millisUntilFinished: Long)

        fun onFinish()
    }

    @JvmStatic
    fun createTimer(millis: Long, callback: Callback?): CountDownTimer? {
        if (millis <= 0) return null
        return object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                callback?.onTick(format(millisUntilFinished), millisUntilFinished)
            }

            override fun onFinish() {
                callback?.onFinish()
            }
        }
    }

    @JvmStatic
    fun format(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
