/*
 * Draws centered section headings in gaps above groups of RecyclerView rows, taking each
 * position's heading from a subclass through getSectionTitle. getItemOffsets reserves
 * sectionHeight pixels above a row whose title is non-empty and differs from the previous
 * position's title. onDrawOver repeats that same test for each attached child and writes the title
 * into the gap. The two tests must stay identical, or text lands on rows or gaps stay blank.
 */
package com.torvenix.bamenshenqi.msgcenter.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils

abstract class MessageExpireDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val sectionHeight = DisplayUtils.dip2px(context, 48f)
    val backgroundPaint: Paint = Paint()
    val textPaint: TextPaint = TextPaint()
    /**
     * Filled by getTextBounds for each drawn title and reused across draws.
     */
    val textBounds: Rect
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val currentTitle = getSectionTitle(position)
        if (TextUtils.isEmpty(currentTitle)) {
            return
        }
        // For the first row this asks for position -1, so subclasses must accept it; a null title
        // there never equals a non-empty one, so the first titled row gets a gap.
        val previousTitle = getSectionTitle(position - 1)
        if (!TextUtils.equals(currentTitle, previousTitle)) {
            outRect.top = sectionHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val left = parent.left
        val right = parent.right
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            val currentTitle = getSectionTitle(position)
            if (TextUtils.isEmpty(currentTitle)) {
                continue
            }
            val previousTitle = getSectionTitle(position - 1)
            if (!TextUtils.equals(previousTitle, currentTitle)) {
                val top = view.top.toFloat()
                textPaint.getTextBounds(currentTitle, 0, currentTitle?.length ?: 0, textBounds)
                // The baseline is centered in the gap: with sectionHeight 96 and text height 24,
                // it sits at top - 48 + 12 = top - 36.
                canvas.drawText(currentTitle ?: "", ((left + right) / 2 - textBounds.width() / 2).toFloat(), top - sectionHeight / 2 + textBounds.height() / 2, textPaint)
            }
        }
    }

    abstract fun getSectionTitle(adapterPosition: Int): String?

    init {
        backgroundPaint.run {
            isAntiAlias = true
            color = Color.parseColor("#f8f9fb")

        }
        textPaint.run {
            isAntiAlias = true
            color = Color.parseColor("#909090")
            textSize = DisplayUtils.sp2px(context, 12f).toFloat()
        }
        textBounds = Rect()
    }
}
