package com.torvenix.bamenshenqi.appcenter.widget.banner.cyclebanner

import android.view.View
import androidx.viewpager.widget.ViewPager

/** Fades the banner pages as they slide: a page off centre is drawn lighter. */
class CyclePageTransformer(private val pager: ViewPager) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = kotlin.math.abs(position).coerceAtMost(1f)
        page.alpha = 1f - offset * 0.5f
    }
}
