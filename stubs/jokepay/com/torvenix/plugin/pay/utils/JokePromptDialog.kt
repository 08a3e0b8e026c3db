/*
 * Stand-in for the payment plugin's prompt (com.torvenix.plugin.pay, not in this tree): a message
 * with a left and a right button.
 */
package com.torvenix.plugin.pay.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

class JokePromptDialog private constructor(private val context: Context) {
    interface OnClickListener {
        fun onLiftClick(dialog: JokePromptDialog, view: View)
        fun onRightClick(dialog: JokePromptDialog, view: View)
    }

    private var content: CharSequence? = null
    private var left: CharSequence? = null
    private var right: CharSequence? = null
    private var listener: OnClickListener? = null
    private var dialog: AlertDialog? = null

    fun setContent(text: CharSequence?) = apply { content = text }
    fun setLeftButtonText(text: CharSequence?) = apply { left = text }
    fun setRightButtonText(text: CharSequence?) = apply { right = text }
    fun setOnclick(l: OnClickListener?) = apply { listener = l }

    fun show() {
        dialog = AlertDialog.Builder(context).setMessage(content)
            .setNegativeButton(left, null).setPositiveButton(right, null).create()
        dialog?.setOnShowListener { d ->
            val alert = d as AlertDialog
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { listener?.onLiftClick(this, it) }
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { listener?.onRightClick(this, it) }
        }
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = JokePromptDialog(context)
    }
}
