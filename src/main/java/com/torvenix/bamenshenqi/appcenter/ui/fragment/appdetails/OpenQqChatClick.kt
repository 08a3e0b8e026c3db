/*
 * Ignores the clicked view and hands AppConfig.CURRENT_CHANNEL_QQ to QqUtils.openQqChat.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.view.View
import app.common.QqUtils
import app.config.AppConfig

object OpenQqChatClick : (View) -> Unit {
    override fun invoke(it: View) {
        QqUtils.openQqChat(AppConfig.CURRENT_CHANNEL_QQ)
    }
}
