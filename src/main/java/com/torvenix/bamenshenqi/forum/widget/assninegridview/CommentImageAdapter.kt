package com.torvenix.bamenshenqi.forum.widget.assninegridview

import android.content.Context
import android.widget.ImageView
import app.common.ImageLoaderUtils

/** The images of one comment for a CommentAssNineGridView: up to nine, loaded by address. */
class CommentImageAdapter(val context: Context, val imageInfo: List<AssImageInfo>) {

    fun getCount(): Int = minOf(imageInfo.size, 9)

    fun createImageView(context: Context): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun bindImage(view: ImageView, position: Int) {
        ImageLoaderUtils.loadImage(context, imageInfo[position].url, view)
    }
}
