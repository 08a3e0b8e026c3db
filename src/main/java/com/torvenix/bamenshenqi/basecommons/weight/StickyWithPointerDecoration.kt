package com.torvenix.bamenshenqi.basecommons.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView

/**
 * Sticky group headers (StickyDecoration) named by getTitle, each marked by a pointer: a small
 * orange dot at the left of the row that starts the group.
 */
abstract class StickyWithPointerDecoration(context: Context?) : StickyDecoration(context) {

    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F67B29") }
    private val radius = 4 * (context?.resources?.displayMetrics?.density ?: 1f)

    abstract fun getTitle(position: Int): String

    override fun getGroupName(position: Int): String? = getTitle(position)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            if (position < 0 || TextUtils.isEmpty(getTitle(position))) continue
            if (position == 0 || getTitle(position - 1) != getTitle(position)) {
                c.drawCircle(parent.paddingLeft + radius * 1.5f, view.top + radius * 2, radius, pointerPaint)
            }
        }
    }
}
