/*
 * Measures and places the adapter's image views itself, in rows of three square cells with spacing
 * between them. setAdapter rebuilds the children, onMeasure sizes each child and the grid's
 * height, and onLayout positions them using the same cell size, so those two methods must stay in
 * step.
 */
package com.torvenix.bamenshenqi.forum.widget.assninegridview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * A comment's images in a grid of three columns (one image alone takes two thirds of the width).
 */
class CommentAssNineGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ViewGroup(context, attrs, defStyle) {

    private val spacing = (4 * resources.displayMetrics.density).toInt()

    private var adapter: CommentImageAdapter? = null

    fun getAdapter(): CommentImageAdapter? = adapter

    /**
     * Clears the old images first; a null adapter leaves the grid empty. Each view is added to the
     * grid before it is bound.
     */
    fun setAdapter(adapter: CommentImageAdapter?) {
        this.adapter = adapter
        removeAllViews()
        adapter ?: return
        for (i in 0 until adapter.getCount()) {
            val view = adapter.createImageView(context)
            addView(view)
            adapter.bindImage(view, i)
        }
        requestLayout()
    }

    /**
     * Square cell edge from the content width. With width 300 and spacing 12, one child gets (300
     * - 12) * 2 / 3 = 192; any other count gets (300 - 24) / 3 = 92.
     */
    private fun cell(width: Int): Int =
        if (childCount == 1) (width - spacing) * 2 / 3 else (width - 2 * spacing) / 3

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val size = cell(width - paddingLeft - paddingRight)
        val spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(spec, spec)
        // Rows are rounded up: 4 images give (4 + 2) / 3 = 2 rows and a height of 2 * 92 + 12 =
        // 196 plus padding. No children give height 0.
        val rows = (childCount + 2) / 3
        val height = if (rows == 0) 0 else rows * size + (rows - 1) * spacing
        setMeasuredDimension(width, height + paddingTop + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val size = cell(r - l - paddingLeft - paddingRight)
        for (i in 0 until childCount) {
            // Column is i % 3 and row is i / 3, so the fifth image (i = 4) sits in column 1 of row
            // 1.
            val left = paddingLeft + (i % 3) * (size + spacing)
            val top = paddingTop + (i / 3) * (size + spacing)
            getChildAt(i).layout(left, top, left + size, top + size)
        }
    }
}
