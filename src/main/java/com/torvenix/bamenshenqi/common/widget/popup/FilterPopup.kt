/*
 * Builds a full-width PopupWindow holding a title row and four date-range choices, which init adds
 * after the content view exists. A click on a choice posts a DateBean on the default EventBus and
 * dismisses the popup. show drops the popup under the anchor, or without an anchor at the top of
 * the Activity's window. When the context is not an Activity, show does nothing.
 */
package com.torvenix.bamenshenqi.common.widget.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.torvenix.bamenshenqi.basecommons.bean.DateBean
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A date-range filter under an anchor: each choice posts the range as a DateBean on the EventBus
 * (the list that opened it reloads with it) and closes the popup.
 */
class FilterPopup(private val context: Context, private val anchor: View?) {

    private val titleView = TextView(context).apply {
        setPadding(pad(16), pad(12), pad(16), pad(8))
        setTextColor(Color.parseColor("#909090"))
    }
    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(titleView)
    }
    /**
     * The final true makes the popup focusable, and with a background drawable set, a touch
     * outside dismisses it.
     */
    private val popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    init {
        // -1 selects no range, and range returns a DateBean of two empty strings for any negative
        // value.
        addChoice("全部", -1)
        addChoice("近7天", 7)
        addChoice("近30天", 30)
        addChoice("近90天", 90)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun show() {
        if (anchor != null) popup.showAsDropDown(anchor) else (context as? Activity)?.window?.decorView?.let { popup.showAtLocation(it, Gravity.TOP, 0, 0) }
    }

    private fun addChoice(label: String, days: Int) {
        content.addView(TextView(context).apply {
            text = label
            setTextColor(Color.parseColor("#333333"))
            setPadding(pad(16), pad(12), pad(16), pad(12))
            setOnClickListener {
                EventBus.getDefault().post(range(days))
                popup.dismiss()
            }
        })
    }

    private fun range(days: Int): DateBean {
        if (days < 0) return DateBean("", "")
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val end = Calendar.getInstance()
        // The start is counted back on a copy of end, so both carry the current time; e.g. 7 gives
        // a start seven calendar days before today, and both are formatted as year-month-day.
        val start = (end.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -days) }
        return DateBean(format.format(start.time), format.format(end.time))
    }

    /**
     * Converts dp to pixels by display density, truncating toward zero.
     */
    private fun pad(dp: Int) = (dp * context.resources.displayMetrics.density).toInt()
}
