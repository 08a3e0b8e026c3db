/*
 * Draws its whole subtree in grayscale when the app_black_white_switch flag from PrefsUtils is on.
 * Each instance reads the flag once, in initGrayFilter, so a change affects only views created
 * afterwards. When the flag is on, draw and dispatchDraw render into an offscreen layer whose
 * paint carries a zero-saturation color filter. Restoring the canvas then composites that layer
 * back through the filter.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import app.common.PrefsUtils

/**
 * draw 和 dispatchDraw滤镜方法
 * 很不错的黑白化方法
 */
class GrayFrameLayout: FrameLayout {



    private val grayPaint = Paint()
    /**
     * Fixed at construction, and both draw overrides branch on it.
     */
    private var grayEnabled: Boolean = false
    constructor(context: Context): super(context) {
        initGrayFilter()
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initGrayFilter()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        initGrayFilter()
    }

    private fun initGrayFilter() {

        grayEnabled =  PrefsUtils.getFlag("app_black_white_switch")
        if (grayEnabled) {
            /**
             * 通过这个 来 设置饱和度 0 为 黑白， 1 为 饱和
             */
            val bitmapColor = ColorMatrix()
            // Saturation 0 turns every color into a gray of matching brightness, while 1 would
            // leave colors unchanged.
            bitmapColor.setSaturation(0f)
            grayPaint.colorFilter = ColorMatrixColorFilter(bitmapColor)
        }

    }

    override fun draw(canvas: Canvas?) {
        if (grayEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A null bounds rectangle makes the layer cover the whole canvas. From API 21 the
                // overload without save flags is used.
                canvas?.saveLayer(null, grayPaint)
            } else {
                canvas?.saveLayer(
                    null,
                    grayPaint,
                    Canvas.MATRIX_SAVE_FLAG
                        or Canvas.CLIP_SAVE_FLAG
                        or Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        or Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        or Canvas.CLIP_TO_LAYER_SAVE_FLAG
                )
            }

            super.draw(canvas)
            // Pairs with the saveLayer call above. Restore pops the layer and blends it onto the
            // canvas through grayPaint, which is where the filter takes effect.
            canvas?.restore()
        } else {
            super.draw(canvas)
        }

    }
    /**
     * View.draw calls dispatchDraw, so when both run, children end up inside two filtered layers,
     * and desaturating gray pixels leaves them unchanged. A ViewGroup that draws nothing of its
     * own can skip draw and reach dispatchDraw directly, and this override still applies the
     * filter then.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        if (grayEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas?.saveLayer(null, grayPaint)
            } else {
                canvas?.saveLayer(
                    null,
                    grayPaint,
                    Canvas.MATRIX_SAVE_FLAG
                            or Canvas.CLIP_SAVE_FLAG
                            or Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                            or Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                            or Canvas.CLIP_TO_LAYER_SAVE_FLAG
                )
            }

            super.dispatchDraw(canvas);
            canvas?.restore()
        } else {
            super.dispatchDraw(canvas);
        }
    }



}
