package com.torvenix.bamenshenqi.appcenter.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The scroll indicator under a horizontal menu: a grey track with an orange thumb of slideWidth
 * pixels, moved progress pixels from the left as the menu scrolls.
 */
class HorizontalMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var slideWidth = 0f
    private var progress = 0f

    fun setSlideWidth(slideWidth: Float) {
        this.slideWidth = slideWidth
        invalidate()
    }

    fun setmProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        paint.color = Color.parseColor("#E5E5E5")
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = Color.parseColor("#F67B29")
        rect.set(progress, 0f, progress + slideWidth, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
