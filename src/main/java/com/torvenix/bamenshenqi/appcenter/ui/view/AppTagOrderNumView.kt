/*
 * Shows a ranking badge with a category label and a tag label, inflated from its own layout into
 * this LinearLayout when it is constructed. initView looks up the two text views once, and the
 * setters then write to them. AppDetailsHeaderView.setKeywordTags fills it.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.bamenshenqi.appcenter.R

/**
 * 上榜角标View
 */
class AppTagOrderNumView : LinearLayout {
    var tvCategoryName: TextView? = null
    var tvTagName: TextView? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.view_app_tag_order_num, this)
        // Cast to nullable, so a missing id leaves the field null and the setters' safe calls do
        // nothing.
        tvCategoryName = this.findViewById<View>(R.id.tv_item_app_tag_top_category) as TextView?
        tvTagName = this.findViewById<View>(R.id.tv_item_app_tag_top_name) as TextView?
    }


    /**
     *  设置分类名称
     */
    fun setCategoryName(name: String?) {
        // A null or empty category hides its label entirely.
        if (!TextUtils.isEmpty(name)) {
            tvCategoryName?.visibility = VISIBLE
            tvCategoryName?.text = name
        } else {
            tvCategoryName?.visibility = GONE
        }
    }

    /**
     *  设置Tag名称
     */
    fun setTagName(name: String?) {
        // Unlike the category setter, an empty name leaves both the old text and the visibility
        // unchanged.
        if (!TextUtils.isEmpty(name)) {
            tvTagName?.text = name
        }
    }
}
