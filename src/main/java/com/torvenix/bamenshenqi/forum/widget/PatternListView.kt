/*
 * Builds a vertical column with one full-width ImageView per pattern, each drawn over a background
 * of the pattern's colour. A tap forwards that pattern's image url to the listener set through
 * setOnClickResultlistener.
 */
package com.torvenix.bamenshenqi.forum.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.ImageLoaderUtils
import app.common.widget.gallery.pattern.GoodsImagePattern

/**
 * A column of pictures (goods screenshots, article images), each on its placeholder colour; a tap
 * reports the picture's url.
 */
class PatternListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var onClickResult: ((String?) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setPatternImages(context: Context, images: List<GoodsImagePattern>?) {
        // Each call replaces the previous column; a null list leaves it empty.
        removeAllViews()
        // This is 8dp in pixels, for example 24 at density 3. It is the bottom margin under each
        // image, and twenty of it (480 px there) is each image's minimum height.
        val gap = (8 * resources.displayMetrics.density).toInt()
        images?.forEach { pattern ->
            val image = ImageView(context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
                minimumHeight = gap * 20
                // If Color.parseColor rejects the colour string, or it is null, the background
                // falls back to light grey instead of throwing out of the loop.
                setBackgroundColor(runCatching { Color.parseColor(pattern.patterColor) }.getOrDefault(Color.LTGRAY))
                // The listener is read at tap time, so it can be set before or after the images.
                setOnClickListener { onClickResult?.invoke(pattern.image_url) }
            }
            addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { bottomMargin = gap })
            ImageLoaderUtils.loadImage(context, pattern.image_url, image)
        }
    }

    fun setOnClickResultlistener(listener: (String?) -> Unit) {
        onClickResult = listener
    }
}
