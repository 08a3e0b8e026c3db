/*
 * Shows a fixed toast for every broadcast it receives, whatever the intent holds.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.ToastUtils

/**
 * 创建桌面快捷方式成功的广播接收
 */
class ShortcutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ToastUtils.show("创建桌面成功~")
    }
}
