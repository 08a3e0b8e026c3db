/*
 * Lets a ViewPager loop through a short list of banner entries. It reports a count far larger than
 * the list and maps each pager position back to an entry with modulo. CycleViewPager reads
 * realCount through CycleAdapter to pick its starting page. Subclasses override only createPage to
 * change a page's look, while instantiateItem keeps the index mapping and the click listener.
 */
package com.torvenix.bamenshenqi.appcenter.widget.banner.cyclebanner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.common.ImageLoaderUtils
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity

/**
 * The banner's pages: one image a entry, repeated so the pager can cycle. A click reports the
 * entry's position in the list.
 */
open class CyclePagerAdapter(
    protected val context: Context,
    protected val list: List<BmHomeAppInfoEntity>?
) : PagerAdapter(), CycleViewPager.CycleAdapter {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override val realCount: Int get() = list?.size ?: 0

    /**
     * With two or more entries the pager sees realCount * REPEAT positions; for example, 3 entries
     * give 600. With one entry or none it sees the real count, so a single entry does not cycle.
     */
    override fun getCount(): Int = if (realCount > 1) realCount * REPEAT else realCount

    /**
     * The page view itself is the key object that instantiateItem returns.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Example: with 3 entries, position 301 maps to index 1. A count of 0 creates no pages, so
        // realCount is never 0 here.
        val index = position % realCount
        val view = createPage(container, index)
        // The listener is read at click time, so setting it after pages exist still takes effect.
        view.setOnClickListener { listener?.onItemClick(index) }
        container.addView(view)
        return view
    }

    protected open fun createPage(container: ViewGroup, index: Int): View =
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            contentDescription = list?.get(index)?.name
            ImageLoaderUtils.loadImage(context, list?.get(index)?.imgUrl, this, R.color.color_f4f4f4)
        }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    companion object {
        const val REPEAT = 200
    }
}
