/*
 * Draws a row of rounded bars as a page indicator for a MagicIndicator host, with the selected bar
 * wider and in a different colour from the rest. The host feeds scroll events into onPageScrolled
 * and onPageSelected, which store the current index, the next index and the fractional offset,
 * then request a redraw. onDraw reads that shared state to shrink the current bar and grow the
 * next one by the same amount while cross-fading their colours. onSizeChanged computes the centred
 * start point from the page count and sizes in effect at that moment, and the size setters take dp
 * values and convert them to pixels.
 */
package com.torvenix.bamenshenqi.usercenter.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import app.common.DisplayUtils
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * 页面指示器
 */

class ScaleCircleNavigator @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), IPagerNavigator {

    /**
     * 当前view的宽与高
     */
    private var width:Int = 0
    private var height:Int = 0

    /**
     * 指示器的绘制起点，使其在当前view中居中
     */
    private var startX = 0
    private var startY = 0

    var mPositionOffset = 0f
    var mAllOffset = 0f

    private var currentIndex = 0
    private var nextIndex = 0

    private var pageCount = 0

    /**
     * Default colours as packed ARGB ints; init splits them into channels so onDraw can blend
     * them.
     */
    private var selectColor = -0xb2b3
    private var normalColor = -0x272728
    private var selectAlpha: Int = 0
    private var selectRed: Int = 0
    private var selectGreen: Int = 0
    private var selectBlue: Int = 0

    private var normalAlpha: Int = 0
    private var normalRed: Int = 0
    private var normalGreen: Int = 0
    private var normalBlue: Int = 0

    private var lineHeight: Int = DisplayUtils.dip2px(context, 4f)
    private var selectLineWidth: Int = DisplayUtils.dip2px(context, 10f)
    private var normalLineWidth: Int = DisplayUtils.dip2px(context, 4f)
    /**
     * Amount the current bar shrinks and the next bar grows over one full scroll; both width
     * setters recompute it so it stays in step with the two widths.
     */
    private var lineWidthDiff = selectLineWidth - normalLineWidth
    private var radius: Int = DisplayUtils.dip2px(context, 4f)

    private var padding: Int = DisplayUtils.dip2px(context, 4f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Masking with 0xff keeps each channel in 0–255, dropping the sign bits that shr carries down
     * from a negative colour int.
     */
    init {
        selectAlpha = selectColor shr 24 and 0xff
        selectRed = selectColor shr 16 and 0xff
        selectGreen = selectColor shr 8 and 0xff
        selectBlue = selectColor and 0xff
        normalAlpha = normalColor shr 24 and 0xff
        normalRed = normalColor shr 16 and 0xff
        normalGreen = normalColor shr 8 and 0xff
        normalBlue = normalColor and 0xff
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With pageCount 0 the loop draws nothing.
        for (i in 0 until pageCount) {
            val rectF = RectF()
            //计算left right top bottom..
            when {
                i == 0 -> {
                    rectF.left = startX.toFloat()
                }
                // Bars after the current one are pushed right by one selected width, reduced by
                // offset × lineWidthDiff only for the next bar, so that bar's left edge slides
                // left while its right edge stays put.
                i > currentIndex -> {  //因为i是大于currentIndex的，所以需要先计算选中圆点的宽度
                    rectF.left = (startX + padding * i + (selectLineWidth - (if (i == nextIndex) mPositionOffset * lineWidthDiff else 0f) + normalLineWidth * (i - 1))).toFloat()
                }
                else -> {
                    rectF.left = (startX + padding * i + normalLineWidth * i).toFloat()
                }
            }

            when {
                // Right edges of bars after the current one never move, so the next bar widens
                // from normal to selected width as its left edge slides.
                i > currentIndex -> {
                    rectF.right = (startX + padding * i + (selectLineWidth + normalLineWidth * i)).toFloat()
                }
                i < currentIndex -> {
                    rectF.right = (startX + padding * i + normalLineWidth * (i + 1)).toFloat()
                }
                else -> {
                    // The remaining case is the current bar, which narrows from selectLineWidth to
                    // normalLineWidth as the offset goes from 0 to 1. Example in pixels with
                    // padding 4, normal 4, select 10, startX 0, current 0 and offset 0.5: bar 0
                    // spans 0–7 and bar 1 spans 11–18, both 7 wide.
                    rectF.right = (startX + padding * i + (if (i == currentIndex) selectLineWidth - mPositionOffset * lineWidthDiff else normalLineWidth.toFloat()) + normalLineWidth * i).toFloat()
                }
            }

            rectF.top = startY.toFloat()
            rectF.bottom = (startY + lineHeight).toFloat()
            //计算颜色变化
            val currentColor = Color.argb(
                    (selectAlpha - (selectAlpha - normalAlpha) * mPositionOffset).toInt(),
                    (selectRed - (selectRed - normalRed) * mPositionOffset).toInt(),
                    (selectGreen - (selectGreen - normalGreen) * mPositionOffset).toInt(),
                    (selectBlue - (selectBlue - normalBlue) * mPositionOffset).toInt())
            // The two colours are linear per-channel blends in opposite directions: with a channel
            // of 200 in selectColor, 100 in normalColor and offset 0.25, the current bar gets 175
            // and the next bar 125.
            val nextColor = Color.argb(
                    (normalAlpha + (selectAlpha - normalAlpha) * mPositionOffset).toInt(),
                    (normalRed + (selectRed - normalRed) * mPositionOffset).toInt(),
                    (normalGreen + (selectGreen - normalGreen) * mPositionOffset).toInt(),
                    (normalBlue + (selectBlue - normalBlue) * mPositionOffset).toInt())
            // Only the current and next bars take blended colours; on the last page nextIndex
            // equals pageCount and matches no bar.
            when (i) {
                currentIndex -> {
                    paint.color = currentColor
                }
                nextIndex -> {
                    paint.color = nextColor
                }
                else -> {
                    paint.color = normalColor
                }
            }
            // Below Lollipop the bars are drawn as plain rectangles without rounded corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
            } else {
                canvas.drawRect(rectF, paint)
            }

        }
    }

    override fun onAttachToMagicIndicator() {

    }

    override fun onDetachFromMagicIndicator() {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * The integer part of position + positionOffset picks the current bar, and the fraction drives
     * both the width and the colour blending in onDraw.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mAllOffset = position + positionOffset
        currentIndex = mAllOffset.toInt()
        nextIndex = currentIndex + 1
        this.mPositionOffset = positionOffset

        invalidate()
    }

    /**
     * A settled selection resets the offset so the selected bar is drawn at full width and full
     * selected colour.
     */
    override fun onPageSelected(position: Int) {
        mAllOffset = position.toFloat()
        currentIndex = mAllOffset.toInt()
        nextIndex = currentIndex + 1
        mPositionOffset = 0f
        invalidate()
    }

    /**
     * Does nothing here; the number of bars comes only from setViewPagerCount.
     */
    override fun notifyDataSetChanged() {
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        width = w
        height = h
        // Centres the row, whose total width is one selected bar plus (pageCount − 1) normal bars
        // and gaps: a 100-pixel view with three pages, select 10, normal 4 and padding 4 gives a
        // 26-pixel row and startX 37.
        startX = ((width - (selectLineWidth + (pageCount - 1) * normalLineWidth + (pageCount - 1) * padding)) / 2f).toInt()
        startY = ((height - lineHeight) / 2)
    }

    /**
     * The size setters take dp and store pixels; unlike setViewPagerCount they do not call
     * invalidate.
     */
    fun setLineHeight(lineHeight: Int) {
        this.lineHeight = DisplayUtils.dip2px(context, lineHeight.toFloat())
    }

    fun setLineNormalWidth(lineNormalWidth: Int) {
        normalLineWidth = DisplayUtils.dip2px(context, lineNormalWidth.toFloat())
        lineWidthDiff = selectLineWidth - normalLineWidth
    }

    fun setLineSelectWidth(lineSelectWidth: Int) {
        selectLineWidth = DisplayUtils.dip2px(context, lineSelectWidth.toFloat())
        lineWidthDiff = selectLineWidth - normalLineWidth
    }

    /**
     * Re-splits the colour so the blends in onDraw use the new channels.
     */
    fun setNormalColor(color: Int) {
        normalColor = color
        normalAlpha = color shr 24 and 0xff
        normalRed = color shr 16 and 0xff
        normalGreen = color shr 8 and 0xff
        normalBlue = color and 0xff
    }

    fun setPadding(padding: Int) {
        this.padding = DisplayUtils.dip2px(context, padding.toFloat())
    }

    fun setRadius(radius: Int) {
        this.radius = DisplayUtils.dip2px(context, radius.toFloat())
    }

    fun setSelectColor(color: Int) {
        selectColor = color
        selectAlpha = color shr 24 and 0xff
        selectRed = color shr 16 and 0xff
        selectGreen = color shr 8 and 0xff
        selectBlue = color and 0xff
    }

    /**
     * Sets how many bars the loop in onDraw draws.
     */
    fun setViewPagerCount(viewPager: Int) {
        pageCount = viewPager
        invalidate()
    }

}
