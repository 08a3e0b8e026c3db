/*
 * Stand-in for the payment plugin (com.torvenix.plugin.pay), which is not part of this source
 * tree: the app hands it the current activity and the application at start and before a
 * recharge. No payment is made here: no order is ever in progress (JokeOrderNo stays null).
 */
package com.torvenix.plugin.pay

import android.app.Activity
import android.app.Application

object JokePlugin {
    /** The order number of the payment in progress; null: none. */
    @JvmField
    var JokeOrderNo: String? = null

    @JvmStatic
    fun init(activity: Activity, application: Application) {
    }
}
