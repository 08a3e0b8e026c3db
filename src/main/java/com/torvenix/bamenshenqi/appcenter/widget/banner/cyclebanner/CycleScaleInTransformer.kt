package com.torvenix.bamenshenqi.appcenter.widget.banner.cyclebanner

import android.view.View
import androidx.viewpager.widget.ViewPager

/** Scales the side pages of a banner down to minScale; the centre page is full size. */
class CycleScaleInTransformer(private val minScale: Float) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = kotlin.math.abs(position).coerceAtMost(1f)
        val scale = 1f - (1f - minScale) * offset
        page.scaleX = scale
        page.scaleY = scale
    }
}
