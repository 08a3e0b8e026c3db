/*
 * RecyclerView whose measured height is capped by the maxHeight styleable attribute. When the
 * value is above 0, onMeasure swaps the incoming height spec for AT_MOST of that value.
 */
package com.torvenix.bamenshenqi.basecommons.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.bamenshenqi.basecommons.R

class MaxHeightRecyclerView : RecyclerView {
    private var maxHeight = 0

    /**
     * Without attrs, maxHeight stays 0 and no cap applies.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // getLayoutDimension also accepts match_parent and wrap_content, which come back as
        // negative values and so leave the cap off.
        maxHeight = array.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight)
        array.recycle()
    }


    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpecs = heightSpec
        if (maxHeight > 0) {
            // The parent's height spec is discarded entirely. With maxHeight 300 px, 500 px of
            // content measures at most 300, while 100 px of content measures 100.
            heightSpecs = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightSpecs)
    }

}
