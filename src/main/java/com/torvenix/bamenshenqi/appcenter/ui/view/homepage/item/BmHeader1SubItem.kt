/*
 * A menu entry that inflates its own layout into itself, then takes an icon URL, a name and a
 * click listener through setters; nothing is kept beyond the three child views.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.ImageLoaderUtils
import com.torvenix.bamenshenqi.appcenter.R

/** One entry of a home menu: its icon over its name. */
class BmHeader1SubItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val container: View
    private val icon: ImageView
    private val name: TextView

    init {
        // Attaching to this makes the inflated views children of this LinearLayout, which the
        // lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.bm_header1_sub_item, this, true)
        container = findViewById(R.id.ll_classify_container)
        icon = findViewById(R.id.iv_classify_icon)
        name = findViewById(R.id.tv_classify_name)
    }

    fun setClassifyIcon(url: String?) {
        ImageLoaderUtils.loadImage(context, url, icon, R.color.color_f4f4f4)
    }

    fun setClassifyName(text: String?) {
        name.text = text
    }

    /**
     * The listener goes on the inner container, not on this view, so only taps on the container
     * reach it.
     */
    fun setClassifyContainerOnClickLisenter(listener: OnClickListener?) {
        container.setOnClickListener(listener)
    }
}
