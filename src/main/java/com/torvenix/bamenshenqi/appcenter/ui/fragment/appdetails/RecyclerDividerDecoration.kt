/*
 * Vertical list divider that gives an item a bottom inset equal to the divider height, and draws
 * the divider, only while the divider's top edge lies strictly inside the list and above its last
 * 7dp. getItemOffsets measures the given view directly, while onDraw tests every visible child the
 * same way and reuses one drawable by resetting its bounds per child.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import kotlin.math.roundToInt

/**
 * 列表分割线：仅当分割线顶部位于列表内且距列表底部超过 7dp 时，才留出间隔并绘制分割线。
 */
class RecyclerDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {
    private val childBounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (drawable == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        run {
            val child = view
            parent.getDecoratedBoundsWithMargins(child, childBounds)
            // translationY is added so the test uses where the item is drawn, not only its
            // laid-out position.
            val bottom = childBounds.bottom + child.translationY.roundToInt()
            val top = bottom - (drawable?.intrinsicHeight ?: 0)

            if (top < (parent.height - DisplayUtils.dp2pxApp(7f)) && top > 0 ) {
                outRect.set(0, 0, 0, drawable?.intrinsicHeight ?: 0)
            } else {
                outRect.set(0, 0, 0, 0) // 不要间隔
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left: Int
        val right: Int

        // With clipToPadding the divider spans and is clipped to the padded area; otherwise it
        // spans the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }


        for(i in 0 until parent.childCount){
            val child = parent.getChildAt(i)

            /*
             * Returns the bounds for the view including the decoration's Rect adjustments.
             */
            parent.getDecoratedBoundsWithMargins(child, childBounds)

            val bottom = childBounds.bottom + child.translationY.roundToInt()
            val top = bottom - (drawable?.intrinsicHeight ?: 0)
            // Example: list height 600 with 7dp at 14px gives a limit of 586, so a divider top of
            // 590 fails the test and that row gets no divider.
            val shouldDivider = top < (parent.height - DisplayUtils.dp2pxApp(7f)) && top > 0

            if (shouldDivider){
                drawable?.setBounds(left, top, right, bottom)   //设置矩形
                drawable?.draw(canvas)
            }
        }

        canvas.restore()
    }
}
