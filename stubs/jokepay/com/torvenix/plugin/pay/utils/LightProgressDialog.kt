/*
 * Stand-in for the payment plugin's progress dialog (com.torvenix.plugin.pay, not in this tree):
 * a plain dialog with a spinner and a message.
 */
package com.torvenix.plugin.pay.utils

import android.app.AlertDialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

object LightProgressDialog {
    @JvmStatic
    fun create(context: Context, message: CharSequence?): AlertDialog {
        val row = LinearLayout(context)
        row.setPadding(40, 40, 40, 40)
        row.addView(ProgressBar(context))
        row.addView(TextView(context).apply { text = message; setPadding(30, 0, 0, 0) })
        return AlertDialog.Builder(context).setView(row).create()
    }
}
