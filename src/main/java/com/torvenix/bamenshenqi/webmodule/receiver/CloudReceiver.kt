/*
 * Handles an incoming broadcast by reading its phoneNum string extra and logging the intent under
 * tag lxy.
 */
package com.torvenix.bamenshenqi.webmodule.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class CloudReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        //接收电话号码
        val phoneNum = intent.getStringExtra("phoneNum")

        Log.i("lxy",intent.toString())

    }

}
