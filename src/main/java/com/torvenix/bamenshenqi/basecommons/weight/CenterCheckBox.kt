/*
 * Draws a check box whose leading compound drawable is shifted so that the drawable and text are
 * centred together across the view's width.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

class CenterCheckBox : AppCompatCheckBox {
    //在代码里new的时候使用
    constructor(context: Context) : super(context)
    //一个参数的在布局中使用的时候使用
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        compoundDrawables.firstOrNull()?.let {
            val textPaint = this.paint
            val textWidth = textPaint.measureText(text.toString())
            val drawableWidth = it.intrinsicWidth
            val padding = paddingLeft + paddingRight
            // The float result is truncated before halving; for example, width 200, text 60,
            // drawable 40 and padding 20 give a margin of 40.
            val margin = (width - textWidth - drawableWidth - padding).toInt()/2
            // Bounds change after super.onDraw has drawn, so the drawing in this pass used the
            // previous bounds.
            it.setBounds(margin, 0, margin + drawableWidth, it.intrinsicHeight)
        }
    }


}
