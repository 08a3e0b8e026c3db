/*
 * Shows a large rounded app icon. It inflates a layout holding a main icon inside a CardView plus
 * four corner mark image views, and loads every image through ImageLoaderUtils. setTagImage maps
 * corner mark entries by position onto the left, right, top and bottom marks. The radius setters
 * change the card's corner radius and then load the icon. Loading by URL falls back to a plain
 * color resource when the URL is null or empty.
 */
package com.torvenix.bamenshenqi.basecommons.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import app.common.ImageLoaderUtils

//APP大图标
class BmRoundCardBigImageView : FrameLayout {
    private var iconView  : ImageView? = null
    private var leftIconView: ImageView? = null
    private var rightIconView: ImageView? = null
    private var topIconView: ImageView? = null
    private var bottomIconView: ImageView? = null
    private var cardView: CardView? = null
    private var mContext: Context

    constructor(context: Context) : super(context) {
        this.mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.mContext = context
        initViews()
    }

    private fun initViews() {
        inflate(mContext, R.layout.bm_item_app_bigicon,this)
        iconView = findViewById(R.id.app_icon)
        leftIconView = findViewById(R.id.app_left_icon)
        rightIconView = findViewById(R.id.app_right_icon)
        topIconView = findViewById(R.id.app_top_icon)
        bottomIconView = findViewById(R.id.app_buttom_icon)
        cardView = findViewById(R.id.cardviewImage)
    }

    fun getIconImageView(): ImageView? {
        return iconView
    }

    fun setIconImage(url: String?){
        // A null or empty URL shows the color_f4f4f4 resource as a placeholder.
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderUtils.displayPicture(mContext, url, iconView)
        } else {
            ImageLoaderUtils.displayPictureRes(mContext, R.color.color_f4f4f4, iconView)
        }
    }

    fun setIconImage(resId:Int){
        ImageLoaderUtils.displayPictureRes(mContext,resId, iconView)
    }

    fun setIconCenterCrop(url: String?){
        // Unlike setIconImage, there is no empty check here; the URL goes straight to the
        // center-crop loader.
        ImageLoaderUtils.displayPictureCenterCrop(mContext,url, iconView, -1)
    }

    /**
     * Entries map by index: 0 to left, 1 to right, 2 to top and 3 to bottom; entries past the
     * fourth are ignored. With two entries, left and right show their marks while top and bottom
     * stay GONE. A null or empty list hides all four marks.
     */
    fun setTagImage(entities: List<AppCornerMarkEntity>?) {
        if (entities.isNullOrEmpty()) {
            leftIconView?.visibility=View.GONE
            rightIconView?.visibility=View.GONE
            topIconView?.visibility=View.GONE
            bottomIconView?.visibility=View.GONE
            return
        }
        // Left is not hidden here because a non-empty list always has index 0, which makes it
        // visible in the loop below.
        rightIconView?.visibility=View.GONE
        topIconView?.visibility=View.GONE
        bottomIconView?.visibility=View.GONE
        for (i in entities.indices) {
            when (i) {
                0 -> {
                    leftIconView?.visibility=View.VISIBLE
                    ImageLoaderUtils.displayCornerMark(mContext, entities[i].cornerMarkUrl, leftIconView)
                }
                1 -> {
                    rightIconView?.visibility=View.VISIBLE
                    ImageLoaderUtils.displayCornerMark(mContext, entities[i].cornerMarkUrl, rightIconView)
                }
                2 -> {
                    topIconView?.visibility=View.VISIBLE
                    ImageLoaderUtils.displayCornerMark(mContext, entities[i].cornerMarkUrl, topIconView)
                }
                3 -> {
                    bottomIconView?.visibility=View.VISIBLE
                    ImageLoaderUtils.displayCornerMark(mContext, entities[i].cornerMarkUrl, bottomIconView)
                }
                else -> {}
            }
        }
    }
    fun setIconResWithRadius(resId:Int,radius:Int){
        // The int is applied as the CardView corner radius in pixels before the image loads.
        cardView?.radius = radius.toFloat()
        setIconImage(resId)
    }

    fun setIconUrlWithRadius(url:String?,radius:Int){
        cardView?.radius = radius.toFloat()
        setIconImage(url)
    }

}
