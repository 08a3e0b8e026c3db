/*
 * A RecyclerView decoration that groups items by the name a subclass returns from getGroupName. It
 * draws a header above the first item of each group and keeps the header of the topmost visible
 * group pinned at the top. getItemOffsets reserves blank space above items that start a group, and
 * onDrawOver paints the background, the bold name and a divider into that space after the items
 * are drawn. Items whose name is null or empty get no space and no header. Sizes are converted
 * from dp and sp once at construction, so the context must be non-null.
 */
package com.torvenix.bamenshenqi.basecommons.weight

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
import app.register.dialog.utils.ResourceUtils

/**
 * 悬停的group装饰
 */
abstract class StickyDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    /**
     * The paints are built once in init and reused every frame; textBounds is a scratch rect that
     * each draw overwrites.
     */
    private val backgroundPaint: Paint
    private val headerPaint: Paint
    private val dividerPaint: Paint
    private val textPaint: TextPaint
    private val textBounds: Rect
    private val headerHeight = DisplayUtils.dip2px(context!!, 48f)
    /**
     * A taller space, used above group starts after position 0.
     */
    private val stickyHeaderHeight = DisplayUtils.dip2px(context!!, 56f)
    private val textPadding = DisplayUtils.dip2px(context!!, 16f)
    private val shadowHeight = DisplayUtils.dip2px(context!!, 8f)
    private val dividerHeight = ResourceUtils.getValue(context, 1)

    init {
        backgroundPaint = Paint()
        backgroundPaint.setAntiAlias(true)
        backgroundPaint.setColor(Color.parseColor("#ffffff"))
        headerPaint = Paint()
        headerPaint.setAntiAlias(true)
        headerPaint.setColor(Color.parseColor("#f8f9fb"))
        dividerPaint = Paint()
        dividerPaint.setAntiAlias(true)
        dividerPaint.setColor(Color.parseColor("#eeeeee"))
        textPaint = TextPaint()
        textPaint.setAntiAlias(true)
        textPaint.setColor(Color.parseColor("#000000"))
        textPaint.setTextSize(DisplayUtils.sp2px(context!!, 19f).toFloat())
        textPaint.setFakeBoldText(true)
        textBounds = Rect()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // getGroupName receives every position that arises here, including position - 1 and
        // RecyclerView.NO_POSITION for a view that is being removed.
        val position: Int = parent.getChildAdapterPosition(view)
        val groupName = getGroupName(position)
        if (TextUtils.isEmpty(groupName)) {
            return
        }
        // Items that share the previous item's group name get no offset; only a change of group
        // opens a gap.
        if (position == 0) {
            outRect.top = headerHeight
        } else {
            //上一个和当前不一样
            if (!TextUtils.equals(groupName, getGroupName(position - 1))) {
                outRect.top = stickyHeaderHeight
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val left = 0
        val right = parent.getWidth()
        val childCount = parent.getChildCount()
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            val groupName = getGroupName(position)
            if (TextUtils.isEmpty(groupName)) {
                continue
            }
            // Position 0 and the first visible child take the pinned path. Their header's lower
            // edge stays at least headerHeight from the top, so the header stays visible while the
            // item scrolls under it.
            if (position == 0 || i == 0) {
                // Example: with headerHeight 48 and a view top of -100, top becomes 48, and the
                // header spans 0 to 48.
                var top: Int = Math.max(view.getTop(), headerHeight)
                val next = parent.getChildAt(i + 1)
                val nextGroupName = getGroupName(position + 1)

                // Push-up: if next.top is 80, then 48 > 80 - 48 = 32, so top becomes 32. The
                // header spans -16 to 32 and slides off as the next group arrives.
                if (next != null && !TextUtils.equals(groupName, nextGroupName) && top > next.getTop() - headerHeight) {
                    //下一个和当前不一样,说明该滚动去下一组了
                    top = next.getTop() - headerHeight; //这一项的头部的位置
                }

                // Despite its name, bottom is the upper edge; the header rectangle runs from top -
                // headerHeight down to top.
                val bottom = top - headerHeight
                c.drawRect(left.toFloat(), bottom.toFloat(), right.toFloat(), top.toFloat(), backgroundPaint)
                textPaint.getTextBounds(groupName, 0, groupName!!.length, textBounds)
                // The baseline is the header's vertical middle plus half the text height, which
                // centres the glyphs.
                c.drawText(groupName, (left + textPadding).toFloat(),
                        top - headerHeight / 2 + textBounds.height() / 2f, textPaint)
                c.drawLine((left + textPadding).toFloat(), top.toFloat(), right.toFloat(),
                        (top - dividerHeight + dividerHeight).toFloat(), dividerPaint)
            } else if (!TextUtils.equals(getGroupName(position - 1), groupName)) {
                //上一个和当前不一样时才绘制分组头
                //item底部向上的位置
                var top = Math.max(view.getTop(), stickyHeaderHeight)
                // Later group starts use stickyHeaderHeight as the floor and height of their
                // header.
                val next = parent.getChildAt(i + 1)
                val nextGroupName = getGroupName(position + 1)
                if (next != null && !TextUtils.equals(groupName, nextGroupName) &&
                        top > next.getTop() - headerHeight) {
                    //下一个和当前不一样,说明该滚动去下一组了
                    top = next.getTop() - stickyHeaderHeight //这一项的头部的位置
                }
                val bottom = top - stickyHeaderHeight
                c.drawRect(left.toFloat(), bottom.toFloat(), right.toFloat(), top.toFloat(), backgroundPaint)
                textPaint.getTextBounds(groupName, 0, groupName!!.length, textBounds)
                c.drawText(groupName, (left + textPadding).toFloat(),
                        top - headerHeight / 2 + textBounds.height() / 2f, textPaint)
                // Paints a band shadowHeight tall in headerPaint across the upper part of the
                // header.
                c.drawRect(left.toFloat(), bottom.toFloat(), right.toFloat(), (bottom + shadowHeight).toFloat(), headerPaint)
                c.drawLine((left + textPadding).toFloat(), top.toFloat(), right.toFloat(),
                        (top - dividerHeight + dividerHeight).toFloat(), dividerPaint)
            }
        }
    }

    /**
     * Returns the group label for an adapter position; null or empty means the item belongs to no
     * group.
     */
    abstract fun getGroupName(position: Int): String?

}
