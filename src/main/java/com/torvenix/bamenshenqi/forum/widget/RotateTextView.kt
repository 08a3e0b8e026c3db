package com.torvenix.bamenshenqi.forum.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A badge text drawn turned by DEGREES about its centre (a comment's reward corner mark). */
class RotateTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.rotate(DEGREES, width / 2f, height / 2f)
        super.onDraw(canvas)
        canvas.restore()
    }

    companion object {
        const val DEGREES = 45f
    }
}
