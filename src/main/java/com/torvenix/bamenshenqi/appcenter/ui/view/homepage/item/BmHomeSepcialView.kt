/*
 * An image view that crops the topic picture to fill its bounds and hands the URL to the shared
 * image loader with the color_f4f4f4 resource.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.common.ImageLoaderUtils
import com.torvenix.bamenshenqi.appcenter.R

/** A topic card of the home feed: the topic's picture. */
class BmHomeSepcialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        // Set once here, the crop scale makes the picture fill the card and cuts the edges that
        // overflow.
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun setSepecialImg(url: String?) {
        ImageLoaderUtils.loadImage(context, url, this, R.color.color_f4f4f4)
    }
}
