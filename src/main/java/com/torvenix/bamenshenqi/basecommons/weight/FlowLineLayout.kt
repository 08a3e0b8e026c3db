/*
 * Measures and places visible children in rows, wrapping when the next child's width plus its
 * horizontal margins would pass the inner width. onMeasure and onLayout apply the same wrap rule
 * to the same children. onMeasure uses the measure spec's width and onLayout uses the width it is
 * laid out at, so the rows only agree when those widths match. The layout-param overrides make
 * every child carry MarginLayoutParams, which both passes cast to.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new line when the next child would not fit
 * (the keyword and tag rows of the game detail).
 */
open class FlowLineLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ViewGroup(context, attrs, defStyle) {

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = MarginLayoutParams(p)

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    /**
     * Returning false for other params makes ViewGroup convert them through
     * generateLayoutParams(p), so the MarginLayoutParams casts below hold.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is MarginLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With an UNSPECIFIED width all children go on one row; otherwise the limit excludes
        // horizontal padding.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Passing 0 as the used width measures each child as if it were alone in the row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The lineWidth > 0 test puts a child wider than maxWidth on its own row instead of
            // leaving an empty row before it; e.g. with maxWidth 300, children 120, 120 and 120
            // give rows of 240 and 120.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                width = maxOf(width, lineWidth)
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += childWidth
            lineHeight = maxOf(lineHeight, childHeight)
        }
        // The last open row is added here, because the loop only closes a row when a later child
        // wraps.
        width = maxOf(width, lineWidth) + paddingLeft + paddingRight
        height += lineHeight + paddingTop + paddingBottom
        // EXACTLY keeps the given width, AT_MOST caps the content width at the spec size, and
        // UNSPECIFIED reports the content width; height goes through resolveSize.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) widthSize else minOf(width, if (widthMode == MeasureSpec.AT_MOST) widthSize else width),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var left = paddingLeft
        var top = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // This is the same wrap rule as onMeasure, tested on the current x position; left
            // starts at paddingLeft, so the first child of a row never wraps.
            if (left > paddingLeft && left + childWidth > maxRight) {
                left = paddingLeft
                top += lineHeight
                lineHeight = 0
            }
            val cl = left + lp.leftMargin
            val ct = top + lp.topMargin
            child.layout(cl, ct, cl + child.measuredWidth, ct + child.measuredHeight)
            left += childWidth
            // Row height includes vertical margins, as in onMeasure, so the next row starts below
            // the tallest child's bottom margin.
            lineHeight = maxOf(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }
}
