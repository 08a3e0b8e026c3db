package app.register.dialog

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An icon in a line of text (a label before a name), centred on the text's line. */
class IconSpan(drawable: Drawable?) : ImageSpan(drawable ?: android.graphics.drawable.ColorDrawable()) {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        canvas.save()
        val transY = top + (bottom - top - d.bounds.height()) / 2f
        canvas.translate(x, transY)
        d.draw(canvas)
        canvas.restore()
    }
}
