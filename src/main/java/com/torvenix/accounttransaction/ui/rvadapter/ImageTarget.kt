/*
 * Glide target that reads a decoded bitmap only for its shape. It sizes the image view and its
 * card for the banner row, then has ImageLoaderUtils load the same url into the view. Landscape
 * images get a wide slot and all others a narrow one. A failed load falls back to the wide layout
 * with the error drawable.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.torvenix.accounttransaction.bean.ImageBean
import app.common.DisplayUtils
import app.common.ImageLoaderUtils

/**
 * 判断图片宽高比例
 * @param imageView ImageView
 * @param cardView CardView
 */
class ImageTarget(
    private val imageView: ImageView,
    private val cardView: CardView,
    private val adapter: ImageBannerAdapter,
    private val bean: ImageBean,
) :
    CustomTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // These casts require the image view to sit inside a FrameLayout and the card to sit
        // directly in a RecyclerView.
        val margin = imageView.layoutParams as FrameLayout.LayoutParams
        val cardParams = cardView.layoutParams as RecyclerView.LayoutParams
        margin.width = DisplayUtils.dip2pxRounded(adapter.context, 298f)
        cardParams.rightMargin = DisplayUtils.dip2pxRounded(adapter.context, 12f)
        margin.height = DisplayUtils.dip2pxRounded(adapter.context, 167f)
        imageView.layoutParams = margin
        cardView.layoutParams = cardParams
        imageView.setImageDrawable(errorDrawable)
    }

    override fun onResourceReady(
        bitmap: Bitmap,
        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?,
    ) {
        val imgWidth = bitmap.width
        val imgHeight = bitmap.height
        val margin = imageView.layoutParams as FrameLayout.LayoutParams
        val cardParams = cardView.layoutParams as RecyclerView.LayoutParams
        // Square images take the else branch. For example, 800x600 gets a 298dp width and a 12dp
        // margin, while 600x800 gets 107dp and 8dp.
        if (imgWidth > imgHeight) {
            margin.width = DisplayUtils.dip2pxRounded(adapter.context, 298f)
            cardParams.rightMargin = DisplayUtils.dip2pxRounded(adapter.context, 12f)
        } else {
            cardParams.rightMargin = DisplayUtils.dip2pxRounded(adapter.context, 8f)
            margin.width = DisplayUtils.dip2pxRounded(adapter.context, 107f)
        }
        // Height stays 167dp for both shapes.
        margin.height = DisplayUtils.dip2pxRounded(adapter.context, 167f)
        cardView.layoutParams = cardParams
        imageView.layoutParams = margin
        // The decoded bitmap only sets the sizes above; the displayed image comes from this
        // separate load of the url.
        ImageLoaderUtils.loadImage(adapter.context, bean.url, imageView)
    }

    /**
     * Nothing to release, because this target never places the bitmap in a view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
