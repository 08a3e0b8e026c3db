/*
 * Shows a main icon inside a CardView with up to four corner-mark images over it, all taken from
 * one inflated layout. Each constructor inflates the layout and caches the child views, and every
 * setter then works on those cached references. If an id is not in the layout, findViewById
 * returns null and the matching setter quietly does nothing. Images are loaded through
 * ImageLoaderUtils. The radius setters change the card's corner radius before loading the icon.
 */
package com.torvenix.bamenshenqi.basecommons.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.common.ImageLoaderUtils
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity

class BmRoundCardImageView : FrameLayout {

    private var iconView: ImageView? = null
    private var leftIconView: ImageView? = null
    private var rightIconView: ImageView? = null
    private var topIconView: ImageView? = null
    private var bottomIconView: ImageView? = null

    private var cardView: CardView? = null


    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        // Passing this as the root attaches the inflated views to this FrameLayout, so the
        // findViewById calls below search its new children.
        View.inflate(context, R.layout.common_bm_item_appicon, this)
        iconView = findViewById(R.id.app_icon)
        leftIconView = findViewById(R.id.app_left_icon)
        rightIconView = findViewById(R.id.app_right_icon)
        topIconView = findViewById(R.id.app_top_icon)
        bottomIconView = findViewById(R.id.app_buttom_icon)
        cardView = findViewById(R.id.cardviewImage)
    }

    val iconImageView: ImageView?
        get() = iconView

    fun setIconSize(width: Int, height: Int) {
        val layoutParams = FrameLayout.LayoutParams(width, height)
        // The icon's layout params are replaced as a whole, so any margins or gravity set in the
        // XML for it are lost.
        iconView?.layoutParams = layoutParams
    }

    fun setIconCenterCrop(url: String?) {
        ImageLoaderUtils.loadCenterCropImage(context, url, iconView, -1)
    }

    fun setIconImage(url: String?) {
        // A null or empty URL loads the color resource color_f4f4f4 in place of an image.
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderUtils.loadImage(context, url, iconView)
        } else {
            ImageLoaderUtils.loadResImage(context, R.color.color_f4f4f4, iconView)
        }
    }

    fun setIconImage(resId: Int) {
        ImageLoaderUtils.loadResImage(context, resId, iconView)
    }

    fun setTagImage(appCornerMarkEntityList: List<AppCornerMarkEntity>?) {
        // A null or empty list hides all four corner views.
        if (null == appCornerMarkEntityList || appCornerMarkEntityList.isEmpty()) {
            leftIconView?.visibility = GONE
            rightIconView?.visibility = GONE
            topIconView?.visibility = GONE
            bottomIconView?.visibility = GONE
            return
        }
        // The left view is left alone here because a non-empty list always shows it at index 0.
        // The other three are reset so marks from an earlier, longer list do not linger. For
        // example, a 3-item list followed by a 1-item list leaves only the left mark visible.
        rightIconView?.visibility = GONE
        topIconView?.visibility = GONE
        bottomIconView?.visibility = GONE
        var index = 0
        //按顺序把角标放到左、右、上、下四个位置
        appCornerMarkEntityList.forEach {
            // Entries at index 4 and beyond match no branch and are ignored.
            when (index) {
                0 -> {
                    leftIconView?.visibility = VISIBLE
                    ImageLoaderUtils.loadCornerMarkImage(context, it.cornerMarkUrl, leftIconView)
                }
                1 -> {
                    rightIconView?.visibility = VISIBLE
                    ImageLoaderUtils.loadCornerMarkImage(context, it.cornerMarkUrl, rightIconView)
                }
                2 -> {
                    topIconView?.visibility = VISIBLE
                    ImageLoaderUtils.loadCornerMarkImage(context, it.cornerMarkUrl, topIconView)
                }
                3 -> {
                    bottomIconView?.visibility = VISIBLE
                    ImageLoaderUtils.loadCornerMarkImage(context, it.cornerMarkUrl, bottomIconView)
                }
            }
            index++
        }

    }

    fun setIconImageAndRadius(resId: Int, radius: Int) {
        cardView?.radius = radius.toFloat()
        setIconImage(resId)
    }

    fun setIconImageAndRadius(url: String?, radius: Int) {
        cardView?.radius = radius.toFloat()
        setIconImage(url)
    }
}
