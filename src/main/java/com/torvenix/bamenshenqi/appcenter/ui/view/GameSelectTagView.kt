/*
 * A removable tag chip. Each constructor inflates a data-binding layout into this FrameLayout;
 * callers then set the label text and a click listener on the close image.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ViewGameSelectTagBinding

class GameSelectTagView : FrameLayout {

    /**
     * Set by inflateLayout in every constructor. Both setters reach the child views only through
     * it, with safe calls.
     */
    var binding: ViewGameSelectTagBinding? = null

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        // With attachToParent set to true, the inflated root is added as a child of this view.
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_game_select_tag,
            this,
            true
        )
    }

    /**
     * 删除标签的点击事件.
     */
    fun setOnCloseListener(listener: View.OnClickListener?) {
        // A null listener is ignored, so a listener set earlier stays attached.
        listener?.let {
            binding?.gameTagImage?.setOnClickListener(it)
        }
    }

    /**
     * 设置标签上的文本.
     */
    fun setText(str: String?) {
        // Passing null clears the label.
        binding?.gameTagText?.text = str
    }

}
