/*
 * Lays out at most the first three children left to right, wrapping to a new row when the next
 * child plus its horizontal margins would pass the width inside the padding, and shows no more
 * than two rows. onMeasure measures those children and adds up row widths and heights to size the
 * view, unless the spec is EXACTLY. onLayout then runs the same wrapping pass against the final
 * width, storing rows in lines and their heights in lineHeights, and places each child. Children
 * must carry MarginLayoutParams, which both generate methods supply.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FlowLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(context, attrs, defStyle) {

    /**
     * Rows built by onLayout; cleared and rebuilt on every layout pass, so nothing carries over
     * between passes.
     */
    private val lines = ArrayList<MutableList<View>>()
    /**
     * Height of the row at the same index in lines: its tallest child plus that child's top and
     * bottom margins.
     */
    private val lineHeights = ArrayList<Int>()

    /**
     * 生成margin
     */
    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    // Children added in code (keyword labels) get MarginLayoutParams too.
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    /**
     * 最多布局前3个子view, 只显示前两行
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        lines.clear()
        lineHeights.clear()
        // Wrapping here uses the final width, while onMeasure uses the spec size; the rule is the
        // same in both, so the rows match what was measured.
        val viewGroupWidth = width //获取自己定义的宽度
        var lineView: MutableList<View> = ArrayList() //一行所有的view
        var lineHeightTemp = 0 //行高
        var lineWidthTemp = 0 //行宽
        val limitLine = 3 //只限定前3个子view
        var childCount = childCount
        if (childCount > limitLine) {
            childCount = limitLine
        }
        var i = 0
        while (i < childCount) { //遍历所有的view
            val child = getChildAt(i) //取到子view
            val mlp = child.layoutParams as MarginLayoutParams //获取子view的margin
            val cObjWidth = child.measuredWidth
            val cObjHeight = child.measuredHeight
            // Example: a width of 300 with 10 padding on each side leaves 280. Children 120, 120
            // and 100 wide, margins included, fill 240 on row one, and 240 + 100 = 340 > 280, so
            // the third starts row two.
            if (cObjWidth + lineWidthTemp + mlp.leftMargin + mlp.rightMargin > viewGroupWidth - paddingLeft - paddingRight) { //换行
                lineHeights.add(lineHeightTemp)
                lines.add(lineView)
                //换行后的行高，和行宽
                lineHeightTemp = mlp.topMargin + cObjHeight + mlp.bottomMargin
                lineWidthTemp = 0
                lineView = ArrayList()
            }
            lineWidthTemp += cObjWidth + mlp.leftMargin + mlp.rightMargin //统计行宽
            lineHeightTemp = Math.max(lineHeightTemp, cObjHeight + mlp.topMargin + mlp.bottomMargin) //统计行高
            lineView.add(child) //每行的view
            i++
        }
        // The last row never reaches the wrap branch, so it is saved here.
        lineHeights.add(lineHeightTemp) //保存最后一行行高
        lines.add(lineView) //保存最后一行的数据
        var left = paddingLeft //初始化left
        var top = paddingTop //初始化top
        val lineCount = lines.size
        for (i in 0 until lineCount) {
            // Rows from index 2 on are never passed to layout(), so their children keep whatever
            // bounds they had before.
            if (i > 1) return //只显示这布局的前两行元素  第3行以上全部不显示
            lineView = lines[i]
            lineHeightTemp = lineHeights[i]
            val size = lineView.size
            for (j in 0 until size) { //布局每行
                val child = lineView[j]
                // GONE children still count when rows are formed above; only their placement is
                // skipped.
                if (child.visibility == GONE) continue
                val cScl = child.layoutParams as MarginLayoutParams
                val cLeft = left + cScl.leftMargin
                val cTop = top + cScl.topMargin
                child.layout(cLeft, cTop, cLeft + child.measuredWidth, cTop + child.measuredHeight)
                // left moves past the whole margin box, so the next child starts after this one's
                // right margin.
                left += child.measuredWidth + cScl.leftMargin + cScl.rightMargin
            }
            left = paddingLeft
            top += lineHeightTemp
        }
    }

    /**
     * 只测量前3个子view
     *
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec) //параметры ширины
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec) //Режим параметра ширины
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec) //параметры высоты
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec) //Режим параметра высоты
        var width = 0 //自己的宽度
        var height = 0 //自己的高度
        var lineWidth = 0 //每行中的宽度
        var lineHeight = 0 //每行中高度
        val limitLine = 3 //只测量前3个子view 其它不测量
        var curLineCount = 0 //当前行数
        var childCount = childCount
        if (childCount > limitLine) childCount = limitLine
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // measureChild takes the parent specs minus padding, so the measured sizes read below
            // are current.
            measureChild(child, widthMeasureSpec, heightMeasureSpec) //必须写不然得不到子view的宽高
            val mlp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + mlp.leftMargin + mlp.rightMargin
            val childHeight = child.measuredHeight + mlp.topMargin + mlp.bottomMargin
            if (lineWidth + childWidth > sizeWidth - paddingLeft - paddingRight) {//需要换行
                curLineCount++
                if (curLineCount < 2) { //只显示前两行的 其它全部不显示
                    width = Math.max(width, lineWidth)
                    lineWidth = childWidth
                    height += lineHeight
                    lineHeight = childHeight
                }
            } else {
                lineWidth += childWidth
                lineHeight = Math.max(lineHeight, childHeight)
            }
            // The last child closes its row here, since no later wrap adds it.
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width)
                height += lineHeight
            }
        }
        // EXACTLY takes the spec size. AT_MOST and UNSPECIFIED use the content plus padding,
        // without clamping to the AT_MOST size.
        setMeasuredDimension(if (modeWidth == MeasureSpec.EXACTLY) sizeWidth else width + paddingLeft + paddingRight,
                if (modeHeight == MeasureSpec.EXACTLY) sizeHeight else height + paddingTop + paddingBottom)
    }
}
