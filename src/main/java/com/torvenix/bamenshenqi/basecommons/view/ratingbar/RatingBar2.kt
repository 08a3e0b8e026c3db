/*
 * Builds each star in one reused Path and draws it twice: first grey, then orange under a clip
 * whose width is the share of starStep that falls on that star. setStar clamps the score and
 * invalidates, so starStep is the only input to drawing, and subclasses may also assign it.
 * Measuring asks for 14 dp per star plus padding.
 */
package com.torvenix.bamenshenqi.basecommons.view.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/**
 * A row of STAR_COUNT stars showing a score: whole stars filled, a half star filled to its
 * fraction, the rest grey. Display only.
 */
open class RatingBar2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    /** The score shown, 0..STAR_COUNT. */
    var starStep: Float = 0f
        protected set

    fun setStar(star: Float) {
        // Values outside 0..STAR_COUNT are clamped, so 7 becomes 5 and -1 becomes 0.
        starStep = star.coerceIn(0f, STAR_COUNT.toFloat())
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (14 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(size * STAR_COUNT + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(size + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Star size is the smaller of one fifth of the inner width and the inner height. Stars
        // stay square, and any leftover width is left empty on the right.
        val size = ((width - paddingLeft - paddingRight) / STAR_COUNT.toFloat()).coerceAtMost((height - paddingTop - paddingBottom).toFloat())
        for (i in 0 until STAR_COUNT) {
            // With starStep 3.4, stars 0 to 2 get a fill of 1, star 3 gets 0.4 and star 4 gets 0.
            val fill = (starStep - i).coerceIn(0f, 1f)
            val left = paddingLeft + i * size
            star(left + size / 2, paddingTop + size / 2, size / 2)
            paint.color = Color.parseColor("#E5E5E5")
            canvas.drawPath(path, paint)
            if (fill > 0f) {
                canvas.save()
                // Clipping to the left fraction leaves the grey right part showing. save and
                // restore drop the clip before the next star is drawn.
                canvas.clipRect(left, 0f, left + size * fill, height.toFloat())
                paint.color = Color.parseColor("#F67B29")
                canvas.drawPath(path, paint)
                canvas.restore()
            }
        }
    }

    private fun star(cx: Float, cy: Float, r: Float) {
        path.reset()
        for (k in 0 until 10) {
            // The ten vertices alternate between the outer radius r and an inner radius of 0.45r,
            // 36° apart, starting straight up at -90°.
            val radius = if (k % 2 == 0) r else r * 0.45f
            val angle = Math.PI / 5 * k - Math.PI / 2
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            if (k == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }

    companion object {
        const val STAR_COUNT = 5
    }
}
