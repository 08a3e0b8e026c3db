/*
 * Draw-rules dialog with no title bar. Its close button dismisses it, and updateNumbers fills one
 * text line with the issue's goods number and its two draw values, then shows that line.
 */
package com.torvenix.accounttransaction.notice.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import com.torvenix.bamenshenqi.accounttransaction.R

/**
 * 夺宝规则（含幸运码计算方法）；已开奖时显示本期的数值A、数值B。
 */
class TreasureRulesDialog(context: Context) : Dialog(context) {

    private val numbersText: TextView

    init {
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_treasure_rules)
        numbersText = findViewById(R.id.tv_rules_numbers)
        findViewById<View>(R.id.btn_rules_close).setOnClickListener { dismiss() }
    }

    /** 已开奖：显示本期的开奖数值 */
    fun updateNumbers(numberA: Long, numberB: Long, goodsNo: Long) {
        numbersText.text = context.getString(R.string.str_treasure_rules_numbers, goodsNo, numberA, numberB)
        numbersText.visibility = View.VISIBLE
    }
}
