/*
 * Hands a ViewPager a growing list of page views, with each view serving as its own page key.
 */
package com.torvenix.bamenshenqi.usercenter.dialog

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the privilege dialog: one view a page, in the order they were added.
 */
class PrivilegedPagerAdapter : PagerAdapter() {

    private val views = ArrayList<View>()

    fun addView(view: View) {
        views.add(view)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = views.size

    /**
     * The identity check works because instantiateItem returns the view itself.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The view is only detached here; it stays in the list for when its page is instantiated
        // again.
        container.removeView(item as View)
    }
}
