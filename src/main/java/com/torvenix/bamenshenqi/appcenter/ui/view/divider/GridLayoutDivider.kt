/*
 * Reserves a strip of size pixels to the right of and below every grid cell and paints those
 * strips in one colour, so cells are parted by solid gaps.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Gaps of the given width in dp and colour between the cells of an image grid. */
class GridLayoutDivider(context: Context, dividerDp: Int, color: Int) : RecyclerView.ItemDecoration() {
    /**
     * The dp width in pixels, truncated: 1dp gives 1 pixel at density 1.5 and 3 pixels at density
     * 3.
     */
    private val size = (dividerDp * context.resources.displayMetrics.density).toInt()
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, size, size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The right strip runs down to bottom plus size, so it also fills the corner square
            // below and right of the cell.
            c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), (child.bottom + size).toFloat(), paint)
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
        }
    }
}
