/*
 * A header row whose three texts are all set in one call, with the middle and right ones hidden
 * when they have no text, and a click listener that only the right text receives.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.torvenix.bamenshenqi.appcenter.R

/** The title row of a home block: the title on the left, a note, and "more" on the right. */
class BmHomepageTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val leftTitle: TextView
    private val middleTitle: TextView
    private val rightTitle: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.bm_homepage_title_view, this, true)
        leftTitle = findViewById(R.id.tv_left_title)
        middleTitle = findViewById(R.id.tv_middle_title)
        rightTitle = findViewById(R.id.tv_right_title)
    }

    fun setTitles(left: String?, middle: String?, right: String?) {
        leftTitle.text = left
        middleTitle.text = middle
        // GONE rather than INVISIBLE, so an empty note takes no space in the row; the left title
        // stays shown even when empty.
        middleTitle.visibility = if (TextUtils.isEmpty(middle)) View.GONE else View.VISIBLE
        rightTitle.text = right
        rightTitle.visibility = if (TextUtils.isEmpty(right)) View.GONE else View.VISIBLE
    }

    /**
     * A right title hidden for lack of text cannot be tapped.
     */
    fun setRightTitleClickListener(listener: OnClickListener?) {
        rightTitle.setOnClickListener(listener)
    }
}
