/*
 * A search-page row that inflates the label list layout into itself and shows one label string in
 * its tv_label_name text view, which callers set through setTvLabel.
 */
package com.torvenix.bamenshenqi.appcenter.widget.searchpage

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.torvenix.bamenshenqi.appcenter.R

class BmSearchLabelItem : RelativeLayout {
    private var tvLabelName: TextView? = null
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.adapter_label_list, this)
        tvLabelName = findViewById(R.id.tv_label_name)
    }

    /**
     * The text view is looked up once in initView; a null label leaves it showing no text.
     */
    fun setTvLabel(label : String?){
        tvLabelName?.text = label
    }
}
